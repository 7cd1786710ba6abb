/*
 * Stand-in for com.vungle.sdk.VunglePub of the Vungle SDK 1.x (not served): the activity lifecycle
 * calls the SDK used for its view metrics.
 */
package com.vungle.sdk;

public final class VunglePub {

    private static boolean resumed;

    private VunglePub() {
    }

    public static void onResume() {
        resumed = true;
    }

    public static void onPause() {
        resumed = false;
    }
}
