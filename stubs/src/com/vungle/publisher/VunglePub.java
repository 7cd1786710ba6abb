/*
 * Stand-in for com.vungle.publisher.VunglePub of the Vungle publisher SDK 3 (not served). The SDK
 * 3 ad service is gone: no video ad is ever cached, and playing reports it unavailable.
 */
package com.vungle.publisher;

import android.content.Context;

public class VunglePub {

    private static final VunglePub INSTANCE = new VunglePub();

    private final AdConfig globalAdConfig = new AdConfig();
    private EventListener eventListener;

    public static VunglePub getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId) {
    }

    public AdConfig getGlobalAdConfig() {
        return globalAdConfig;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public boolean isCachedAdAvailable() {
        return false;
    }

    public void playAd() {
        if (eventListener != null) {
            eventListener.onAdUnavailable("no cached ad");
        }
    }
}
