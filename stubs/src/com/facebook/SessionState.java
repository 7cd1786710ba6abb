/*
 * Stand-in for com.facebook.SessionState of the Facebook SDK 3.x (its Session API is gone from the
 * served SDK 12, which owns the package com.facebook).
 */
package com.facebook;

public enum SessionState {
    CREATED, CREATED_TOKEN_LOADED, OPENING, OPENED, OPENED_TOKEN_UPDATED, CLOSED_LOGIN_FAILED, CLOSED;

    public boolean isOpened() {
        return this == OPENED || this == OPENED_TOKEN_UPDATED;
    }
}
