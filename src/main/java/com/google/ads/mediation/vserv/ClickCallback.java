package com.google.ads.mediation.vserv;

import android.app.Activity;
import android.webkit.JavascriptInterface;

/**
 * Script interface of the banner web view: the ad reports a click, which leaves the app.
 */
final class ClickCallback {

	private final VservAdapter adapter;
	private final Activity activity;

	ClickCallback(VservAdapter adapter, Activity activity) {
		this.adapter = adapter;
		this.activity = activity;
	}

	@JavascriptInterface
	public void onClick() {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (adapter.bannerListener != null) {
					adapter.bannerListener.onClick(adapter);
					adapter.bannerListener.onLeaveApplication(adapter);
				}
			}
		});
	}
}
