/*
 * Stand-in for com.google.analytics.tracking.android.GAServiceManager of the Google Analytics SDK
 * v3 for Android (not served): holds the local hit queue and its dispatch period. There is no
 * analytics server to dispatch to, so the queue only keeps the latest hits.
 */
package com.google.analytics.tracking.android;

import java.util.LinkedList;
import java.util.Map;

public class GAServiceManager {

    private static final int MAX_QUEUED_HITS = 100;
    private static GAServiceManager instance;

    private final LinkedList<Map<String, String>> hits = new LinkedList<Map<String, String>>();
    private int dispatchPeriodInSeconds = 1800;

    public static synchronized GAServiceManager getInstance() {
        if (instance == null) {
            instance = new GAServiceManager();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int dispatchPeriodInSeconds) {
        this.dispatchPeriodInSeconds = dispatchPeriodInSeconds;
    }

    synchronized void queue(Map<String, String> hit) {
        hits.add(hit);
        if (hits.size() > MAX_QUEUED_HITS) {
            hits.removeFirst();
        }
    }
}
