/*
 * Stand-in for com.smaato.soma.interstitial.Interstitial of the Smaato SOMA SDK (not served). No
 * ad is available, so loading fails and the interstitial is never ready.
 */
package com.smaato.soma.interstitial;

import android.app.Activity;

import com.smaato.soma.AdSettings;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class Interstitial {

    private final Activity activity;
    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private InterstitialAdListener listener;

    public Interstitial(Activity activity) {
        this.activity = activity;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the SOMA SDK, nothing is requested: the listener only gets onFailedToLoadAd on the UI
     * thread, and show() does nothing.
     */
    public void asyncLoadNewBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToLoadAd();
                }
            }
        });
    }

    public boolean isInterstitialReady() {
        return false;
    }

    public void show() {
    }
}
