// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no Maven repository
// serves. No ad network is reached: every load ends with a NO_FILL error, delivered on the main
// thread after the call returns.
package com.amazon.device.ads;

import android.os.Handler;
import android.os.Looper;

/** Reports the NO_FILL outcome of a load to a listener. */
final class NoFill {

    private NoFill() {
    }

    static boolean report(final Ad ad, final AdListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdFailedToLoad(ad, new AdError(AdError.ErrorCode.NO_FILL, "no ad available"));
                }
            });
        }
        return true;
    }
}
