// Stand-in for the Amazon Mobile Ads SDK (com.amazon.device.ads), which no Maven repository
// serves. No ad network is reached: every load ends with a NO_FILL error, delivered on the main
// thread after the call returns.
package com.amazon.device.ads;

public interface AdListener {

    void onAdLoaded(Ad ad, AdProperties adProperties);

    void onAdFailedToLoad(Ad ad, AdError error);

    void onAdExpanded(Ad ad);

    void onAdCollapsed(Ad ad);

    void onAdDismissed(Ad ad);
}
