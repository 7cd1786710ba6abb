/*
 * Immutable holder of one token string, stored as given without checks.
 */
package com.teltetia.qeep.client.android.events;

public class FirebaseNewTokenEvent {
    private final String token;

    public FirebaseNewTokenEvent(final String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
