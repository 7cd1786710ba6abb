/*
 * Stand-in for com.smaato.soma.interstitial.InterstitialAdListener of the Smaato SOMA SDK (not
 * served).
 */
package com.smaato.soma.interstitial;

public interface InterstitialAdListener {
    void onReadyToShow();

    void onWillShow();

    void onWillOpenLandingPage();

    void onWillClose();

    void onFailedToLoadAd();
}
