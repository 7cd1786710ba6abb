/*
 * Stand-in for com.smaato.soma.BannerStateListener of the Smaato SOMA SDK (not served).
 */
package com.smaato.soma;

import com.smaato.soma.exception.ClosingLandingPageFailed;

public interface BannerStateListener {
    void onWillOpenLandingPage(BaseView view);

    void onWillCloseLandingPage(BaseView view) throws ClosingLandingPageFailed;
}
