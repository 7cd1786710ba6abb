// Stand-in for the play-services-ads v20+ class InterstitialAdLoadCallback, which the served 19.0.1
// lacks: the outcome of InterstitialAd.load, empty unless overridden.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

public abstract class InterstitialAdLoadCallback {

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
