/*
 * Wraps a Firebase RemoteMessage and answers questions about its data payload map.
 */
package com.teltetia.qeep.client.android.events;

import com.google.firebase.messaging.RemoteMessage;

public class RemoteMessageEvent {

    private final RemoteMessage remoteMessage;

    public RemoteMessageEvent(final RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
    }

    public RemoteMessage getRemoteMessage() {
        return remoteMessage;
    }

    public boolean hasData() {
        // True when the data map has at least one entry.
        return !remoteMessage.getData().isEmpty();
    }

    /**
     * A null id or a key absent from the data map yields an empty string instead of null.
     */
    public String getData(final String id) {
        if (id != null && this.remoteMessage.getData().containsKey(id)) {
            return this.remoteMessage.getData().get(id);
        }
        return "";
    }
}
