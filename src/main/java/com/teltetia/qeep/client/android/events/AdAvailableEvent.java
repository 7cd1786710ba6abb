/*
 * Immutable holder for one AdType value; each of the four kinds pairs an app-install or content
 * native ad with a nearby or top placement.
 */
package com.teltetia.qeep.client.android.events;

public class AdAvailableEvent {

    private final AdType adType;

    public AdAvailableEvent(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }

    public enum AdType {
        NATIVE_APP_INSTALL_AD_NEARBY,
        NATIVE_CONTENT_AD_NEARBY,
        NATIVE_APP_INSTALL_AD_TOP,
        NATIVE_CONTENT_AD_TOP
    }
}
