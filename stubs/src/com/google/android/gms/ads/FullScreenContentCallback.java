// Stand-in for the play-services-ads v20+ class FullScreenContentCallback, which the served 19.0.1
// lacks: callbacks of a full-screen ad, empty unless overridden.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
