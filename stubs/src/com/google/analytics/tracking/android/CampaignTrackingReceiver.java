/*
 * Stand-in for com.google.analytics.tracking.android.CampaignTrackingReceiver of the Google
 * Analytics SDK v3 for Android (not served): keeps the install referrer of the last
 * INSTALL_REFERRER broadcast for campaign attribution.
 */
package com.google.analytics.tracking.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent != null ? intent.getStringExtra("referrer") : null;
        if (referrer != null) {
            context.getSharedPreferences("gaInstallData", Context.MODE_PRIVATE).edit().putString("referrer", referrer).apply();
        }
    }
}
