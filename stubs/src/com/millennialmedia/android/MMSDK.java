/*
 * Stand-in for com.millennialmedia.android.MMSDK of the Millennial Media SDK 5 (not served).
 */
package com.millennialmedia.android;

import android.content.Context;
import android.view.View;

public final class MMSDK {

    private static boolean initialized;

    private MMSDK() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }

    /** A fresh view id for an ad view. */
    public static int getDefaultAdId() {
        return View.generateViewId();
    }
}
