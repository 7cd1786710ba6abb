/*
 * Follows the same pattern for MoPub banners. onBannerLoaded and onBannerFailed set adActive and
 * pass it to the activity's setAdVisible. Click, expand and collapse callbacks do nothing.
 * isAdActive returns the last outcome and is false before the first load.
 */
package com.teltetia.qeep.client.android.lib.ads;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

public class MoPubBannerAdListener implements BannerAdListener {


	/*************************************************************
	 * instance fields
	 *************************************************************/

	private AbstractQeepActivity context;
	/**
	 * Reflects only the latest load or failure callback.
	 */
	private boolean adActive;


	/**
	 * constructor
	 * @param context
	 */
	public MoPubBannerAdListener(AbstractQeepActivity context) {
		super();
		this.context = context;
	}

	/*************************************************************
	 * implementations
	 *************************************************************/

	@Override
	public void onBannerClicked(MoPubView banner) { }

	@Override
	public void onBannerCollapsed(MoPubView banner) { }

	@Override
	public void onBannerExpanded(MoPubView banner) { }

	@Override
	public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
		// A failure hides the ad area in the activity.
		adActive = false;
		context.setAdVisible(adActive);
	}

	@Override
	public void onBannerLoaded(MoPubView banner) {
		adActive = true;
		context.setAdVisible(adActive);		
	}



	/*************************************************************
	 * getter
	 *************************************************************/

	public boolean isAdActive() {
		return adActive;
	}
}
