/*
 * Stand-in for com.torroza.android.TorrozaAdView of the Torroza ad SDK (not served). The Torroza ad
 * server is gone, so each ad call fails.
 */
package com.torroza.android;

import android.app.Activity;
import android.widget.FrameLayout;

public class TorrozaAdView extends FrameLayout {

    private final String position;
    private TorrozaAdViewListener listener;
    private int refreshInterval;

    public TorrozaAdView(String position, Activity activity) {
        super(activity);
        this.position = position;
    }

    public void setListener(TorrozaAdViewListener listener) {
        this.listener = listener;
    }

    /** Seconds between ad calls; 0 never refreshes. */
    public void setRefreshInterval(int refreshInterval) {
        this.refreshInterval = refreshInterval;
    }

    /** Starts an ad call. */
    public void rollover() {
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(TorrozaAdView.this);
                }
            }
        });
    }
}
