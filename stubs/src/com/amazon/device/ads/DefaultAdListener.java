// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no Maven repository
// serves. No ad network is reached: every load ends with a NO_FILL error, delivered on the main
// thread after the call returns.
package com.amazon.device.ads;

/** An AdListener that does nothing on each event; subclasses override what they need. */
public class DefaultAdListener implements AdListener {

    @Override
    public void onAdLoaded(Ad ad, AdProperties adProperties) {
    }

    @Override
    public void onAdFailedToLoad(Ad ad, AdError error) {
    }

    @Override
    public void onAdExpanded(Ad ad) {
    }

    @Override
    public void onAdCollapsed(Ad ad) {
    }

    @Override
    public void onAdDismissed(Ad ad) {
    }
}
