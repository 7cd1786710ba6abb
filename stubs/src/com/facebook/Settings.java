/*
 * Stand-in for com.facebook.Settings of the Facebook SDK 3.x (not in the served SDK 12; install
 * events now go through the SDK 12 app events). Remembers that the install was published once.
 */
package com.facebook;

import android.content.Context;

public final class Settings {

    private Settings() {
    }

    public static void publishInstallAsync(Context context, String applicationId) {
        context.getSharedPreferences("com.facebook.sdk.attributionTracking", Context.MODE_PRIVATE).edit()
                .putBoolean(applicationId + "ping", true).apply();
    }
}
