/*
 * Stand-in for com.smaato.soma.BaseView of the Smaato SOMA SDK (not served). The SOMA ad service
 * of this SDK generation is gone, so every banner request answers NO_AD_AVAILABLE.
 */
package com.smaato.soma;

import android.content.Context;
import android.widget.FrameLayout;

import com.smaato.soma.internal.requests.settings.UserSettings;

import java.util.ArrayList;
import java.util.List;

public class BaseView extends FrameLayout {

    private final AdSettings adSettings = new AdSettings();
    private final UserSettings userSettings = new UserSettings();
    private final List<AdListenerInterface> adListeners = new ArrayList<AdListenerInterface>();
    private BannerStateListener bannerStateListener;
    private boolean autoReloadEnabled = true;

    public BaseView(Context context) {
        super(context);
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    public void setAutoReloadEnabled(boolean autoReloadEnabled) {
        this.autoReloadEnabled = autoReloadEnabled;
    }

    public void addAdListener(AdListenerInterface listener) {
        adListeners.add(listener);
    }

    public void setBannerStateListener(BannerStateListener bannerStateListener) {
        this.bannerStateListener = bannerStateListener;
    }

    /**
     * Unlike the SOMA SDK, no server is contacted: a posted task hands each ad listener, from a
     * copy of the list, a NO_AD_AVAILABLE banner and a null downloader.
     */
    public void asyncLoadNewBanner() {
        post(new Runnable() {
            @Override
            public void run() {
                ReceivedBannerInterface banner = new ReceivedBannerInterface() {
                    @Override
                    public ErrorCode getErrorCode() {
                        return ErrorCode.NO_AD_AVAILABLE;
                    }
                };
                for (AdListenerInterface listener : new ArrayList<AdListenerInterface>(adListeners)) {
                    listener.onReceiveAd(null, banner);
                }
            }
        });
    }
}
