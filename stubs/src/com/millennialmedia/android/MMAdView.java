/*
 * Stand-in for com.millennialmedia.android.MMAdView of the Millennial Media SDK 5 (not served).
 * Millennial Media's ad server is gone, so every request fails without fill.
 */
package com.millennialmedia.android;

import android.content.Context;
import android.widget.FrameLayout;

public class MMAdView extends FrameLayout implements MMAd {

    private MMRequest request;
    private RequestListener listener;

    public MMAdView(Context context) {
        super(context);
    }

    public void setMMRequest(MMRequest request) {
        this.request = request;
    }

    /** Requests an ad for the listener given last. */
    public void getAd() {
        getAd(listener);
    }

    public void getAd(final RequestListener listener) {
        this.listener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.requestFailed(MMAdView.this, new MMException(MMException.NO_FILL));
                }
            }
        });
    }
}
