/*
 * Subclass of DeepLinkEvent that adds no state; only its distinct type sets it apart.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.utils.QeepLink;

public class InAppHighPriorityDeepLinkEvent extends DeepLinkEvent{

    public InAppHighPriorityDeepLinkEvent(QeepLink qeepLink) {
        super(qeepLink);
    }
}
