/*
 * Stand-in for com.torroza.android.TorrozaAdViewListener of the Torroza ad SDK (not served).
 */
package com.torroza.android;

public interface TorrozaAdViewListener {
    void onReceiveAd(TorrozaAdView adView);

    void onFailedToReceiveAd(TorrozaAdView adView);

    void onPresentScreen(TorrozaAdView adView);

    void onDismissScreen(TorrozaAdView adView);

    void onHide(TorrozaAdView adView);

    void onResize(TorrozaAdView adView, int width, int height);
}
