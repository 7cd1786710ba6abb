/*
 * Stand-in for com.nokia.push.PushRegistrar of the Nokia Notifications client library for Nokia X
 * devices (not served). Registration goes to the Nokia push service on the device; the id arrives
 * later in PushBaseIntentService and is kept in the library's preferences.
 */
package com.nokia.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

public final class PushRegistrar {

    static final String SERVICE_PACKAGE = "com.nokia.pushnotifications.service";
    static final String PREFERENCES = "com.nokia.push";
    static final String PROPERTY_REG_ID = "regId";

    private PushRegistrar() {
    }

    /** Throws UnsupportedOperationException when the device has no Nokia push service. */
    public static void checkDevice(Context context) {
        try {
            context.getPackageManager().getPackageInfo(SERVICE_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new UnsupportedOperationException("Device does not have package " + SERVICE_PACKAGE);
        }
    }

    /** Throws IllegalStateException when the app declares no receiver for push messages. */
    public static void checkManifest(Context context) {
        Intent intent = new Intent("com.nokia.pushnotifications.intent.RECEIVE").setPackage(context.getPackageName());
        if (context.getPackageManager().queryBroadcastReceivers(intent, 0).isEmpty()) {
            throw new IllegalStateException("No receiver for action com.nokia.pushnotifications.intent.RECEIVE");
        }
    }

    /** The stored registration id, "" when there is none. */
    public static String getRegistrationId(Context context) {
        return getPreferences(context).getString(PROPERTY_REG_ID, "");
    }

    public static void register(Context context, String senderId) {
        Intent intent = new Intent("com.nokia.pushnotifications.intent.REGISTER").setPackage(SERVICE_PACKAGE);
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        intent.putExtra("sender", senderId);
        context.startService(intent);
    }

    public static void unregister(Context context) {
        setRegistrationId(context, "");
        Intent intent = new Intent("com.nokia.pushnotifications.intent.UNREGISTER").setPackage(SERVICE_PACKAGE);
        intent.putExtra("app", PendingIntent.getBroadcast(context, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE));
        try {
            context.startService(intent);
        } catch (RuntimeException e) {
            // no push service on this device: nothing is registered there
        }
    }

    static void setRegistrationId(Context context, String regId) {
        getPreferences(context).edit().putString(PROPERTY_REG_ID, regId).apply();
    }

    private static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
