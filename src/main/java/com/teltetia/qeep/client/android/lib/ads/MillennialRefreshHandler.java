package com.teltetia.qeep.client.android.lib.ads;

import android.os.Handler;

import com.millennialmedia.android.MMAdView;

/**
 * Requests a new Millennial Media banner every refresh interval while resumed.
 */
public class MillennialRefreshHandler extends Handler {

	private final MMAdView adView;
	private final int refreshInterval;

	private final Runnable refresher = new Runnable() {
		@Override
		public void run() {
			adView.getAd();
			postDelayed(this, refreshInterval);
		}
	};

	/**
	 * @param refreshInterval milliseconds between two requests
	 */
	public MillennialRefreshHandler(final MMAdView adView, final int refreshInterval) {
		this.adView = adView;
		this.refreshInterval = refreshInterval;
	}

	public void onResume() {
		removeCallbacks(refresher);
		postDelayed(refresher, refreshInterval);
	}

	public void onPause() {
		removeCallbacks(refresher);
	}
}
