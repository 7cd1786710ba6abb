/*
 * Stand-in for com.google.analytics.tracking.android.GoogleAnalytics of the Google Analytics SDK v3
 * for Android (not served). Only the members the old client calls.
 */
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private final Map<String, Tracker> trackers = new HashMap<String, Tracker>();

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Logger getLogger() {
        return logger;
    }

    /** One tracker per property id. */
    public synchronized Tracker getTracker(String trackingId) {
        Tracker tracker = trackers.get(trackingId);
        if (tracker == null) {
            tracker = new Tracker(trackingId, logger);
            trackers.put(trackingId, tracker);
        }
        return tracker;
    }
}
