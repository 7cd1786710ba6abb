/*
 * Holds one progress integer; any value, negative included, is accepted without a range check.
 */
package com.teltetia.qeep.client.android.events;

public class RegistrationProcessEvent {

    private int progress = 0;

    public RegistrationProcessEvent(int progress) {
        this.progress = progress;
    }

    public int getProgress() {
        return progress;
    }

}
