/*
 * Immutable wrapper around one QeepLink; InAppHighPriorityDeepLinkEvent reuses this constructor
 * and getter unchanged.
 */
package com.teltetia.qeep.client.android.events;

import com.teltetia.qeep.client.android.utils.QeepLink;

public class DeepLinkEvent {

    private final QeepLink qeepLink;

    public DeepLinkEvent(final QeepLink qeepLink) {
        this.qeepLink = qeepLink;
    }

    public QeepLink getQeepLink() {
        return qeepLink;
    }
}
