/*
 * Stand-in for com.millennialmedia.android.RequestListener of the Millennial Media SDK 5 (not
 * served).
 */
package com.millennialmedia.android;

public interface RequestListener {
    void MMAdOverlayLaunched(MMAd mmAd);

    void MMAdOverlayClosed(MMAd mmAd);

    void MMAdRequestIsCaching(MMAd mmAd);

    void requestCompleted(MMAd mmAd);

    void requestFailed(MMAd mmAd, MMException error);

    void onSingleTap(MMAd mmAd);
}
