package com.teltetia.qeep.client.android.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * Use this util-class to give the user haptic feedback (vibrating)
 */

public class VibrationUtil{


    private static final int GENTLY_TIMING_IN_MS = 20;

    /**
     * vibrates a little bit
     */
    public static void vibrateGently(Context context) {
        vibrate(context, GENTLY_TIMING_IN_MS);
    }

    /**
     * vibrates for desired time in millis
     * Make sure to add uses-permission VIBRATE to manifest
     */
    public static void vibrate(Context context, long timeInMs) {
        // A missing setting counts as enabled. Any stored value other than exactly "true" disables
        // vibration.
        boolean isVibrateEnable = "true".equals(Registry.get(context).get("vibrationSetting", "true"));

        if (isVibrateEnable) {
            Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            vibrator.vibrate(timeInMs);
        }
    }


}
