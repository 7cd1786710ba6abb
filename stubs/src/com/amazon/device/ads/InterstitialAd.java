// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no Maven repository
// serves. No ad network is reached: every load ends with a NO_FILL error, delivered on the main
// thread after the call returns.
package com.amazon.device.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

    private final Activity activity;
    private AdListener listener;
    private boolean ready;

    public InterstitialAd(Activity activity) {
        this.activity = activity;
    }

    public void setListener(AdListener listener) {
        this.listener = listener;
    }

    public boolean loadAd() {
        ready = false;
        return NoFill.report(this, listener);
    }

    /** Nothing was loaded, so there is nothing to show. */
    public boolean showAd() {
        return ready;
    }
}
