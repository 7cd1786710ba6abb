/*
 * Stand-in for com.google.analytics.tracking.android.Tracker of the Google Analytics SDK v3 for
 * Android (not served). No analytics service is reached: hits are handed to the dispatcher's
 * local queue (GAServiceManager) together with the fields set on the tracker.
 */
package com.google.analytics.tracking.android;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final String trackingId;
    private final Logger logger;
    private final Map<String, String> fields = new HashMap<String, String>();

    Tracker(String trackingId, Logger logger) {
        this.trackingId = trackingId;
        this.logger = logger;
    }

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(fields);
        hit.putAll(params);
        hit.put("&tid", trackingId);
        if (logger.isVerbose()) {
            Log.v("GAV3", "hit " + hit);
        }
        GAServiceManager.getInstance().queue(hit);
    }
}
