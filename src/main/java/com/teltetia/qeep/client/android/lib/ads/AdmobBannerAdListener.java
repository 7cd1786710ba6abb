/*
 * Tracks whether the AdMob banner holds a loaded ad and mirrors that state into the activity's ad
 * area.
 */
package com.teltetia.qeep.client.android.lib.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;

/**
 * Same role for AdMob banners: a load shows the ad area and a failure hides it.
 */
public class AdmobBannerAdListener extends AdListener {

	private final AbstractQeepActivity context;
	private final AdView adView;
	/**
	 * True from the last successful load until the next failure.
	 */
	private boolean adActive;

	public AdmobBannerAdListener(final AbstractQeepActivity context, final AdView adView) {
		super();
		this.context = context;
		this.adView = adView;
	}

	/**
	 * The view is made visible before the activity is told.
	 */
	@Override
	public void onAdLoaded() {
		adActive = true;
		adView.setVisibility(android.view.View.VISIBLE);
		context.setAdVisible(adActive);
	}

	/**
	 * Only the activity's ad area is hidden; the view's own visibility stays as it was.
	 */
	@Override
	public void onAdFailedToLoad(final int errorCode) {
		adActive = false;
		context.setAdVisible(adActive);
	}

	public boolean isAdActive() {
		return adActive;
	}
}
