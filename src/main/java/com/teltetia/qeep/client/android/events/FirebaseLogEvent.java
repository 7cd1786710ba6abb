/*
 * Immutable pair of a log name and its parameter Bundle; neither is checked, and the Bundle is
 * kept by reference.
 */
package com.teltetia.qeep.client.android.events;

import android.os.Bundle;

public class FirebaseLogEvent {
    private final String logName;
    private final Bundle params;

    public FirebaseLogEvent(final String logName, Bundle params) {
        this.logName = logName;
        this.params = params;
    }

    public String getLogName() {
        return logName;
    }

    public Bundle getParams() {
        return params;
    }
}
