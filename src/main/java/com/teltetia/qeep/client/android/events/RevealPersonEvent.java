/*
 * Holds a public, non-final type string set at construction that callers may reassign.
 */
package com.teltetia.qeep.client.android.events;

public class RevealPersonEvent {
    public String type;

    public RevealPersonEvent(String type) {
        this.type = type;
    }
}
