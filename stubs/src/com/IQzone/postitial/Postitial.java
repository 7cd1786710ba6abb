/*
 * Stand-in for com.IQzone.postitial.Postitial of the IQzone postitial SDK (not served): the
 * lifecycle monitor that would show an ad after the app is left. No ad is shown.
 */
package com.IQzone.postitial;

import android.app.Activity;

public class Postitial {

    public static class Monitor {
        private boolean resumed;

        public void onResumed(Activity activity) {
            resumed = true;
        }

        public void onPaused(Activity activity) {
            resumed = false;
        }
    }

    private static Postitial instance;

    private final Monitor monitor = new Monitor();

    public static synchronized Postitial initialize(Activity activity) {
        if (instance == null) {
            instance = new Postitial();
        }
        return instance;
    }

    public Monitor getMonitor() {
        return monitor;
    }
}
