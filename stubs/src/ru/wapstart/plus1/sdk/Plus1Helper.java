/*
 * Stand-in for ru.wapstart.plus1.sdk.Plus1Helper of the WapStart Plus1 SDK (not served).
 */
package ru.wapstart.plus1.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class Plus1Helper {

    private Plus1Helper() {
    }

    public static String getUserAgent() {
        return System.getProperty("http.agent", "Android");
    }

    /** A session id kept per installation. */
    public static String getClientSessionId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("plus1", Context.MODE_PRIVATE);
        String id = prefs.getString("wssid", null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("wssid", id).apply();
        }
        return id;
    }
}
