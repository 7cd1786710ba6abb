/*
 * Counts login attempts: every read increments the counter first, so the first call returns 1.
 */
package com.teltetia.qeep.client.android.model;

public class AppUserModel {

    private int loginTries = 0;

    public int getLoginTries() {
        return ++loginTries;
    }
}
