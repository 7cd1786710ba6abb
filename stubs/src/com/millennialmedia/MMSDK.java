// Stand-in for the Millennial Media SDK 6 (com.millennialmedia), which no Maven repository
// serves: it only records that it was initialized.
package com.millennialmedia;

import android.app.Activity;

public final class MMSDK {

    private static boolean initialized;

    private MMSDK() {
    }

    public static boolean isInitialized() {
        return initialized;
    }

    public static void initialize(Activity activity) {
        initialized = true;
    }
}
