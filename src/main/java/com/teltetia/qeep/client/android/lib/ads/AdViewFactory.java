package com.teltetia.qeep.client.android.lib.ads;

import com.millennialmedia.android.MMAdView;
import com.mopub.mobileads.MoPubView;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.utils.Tools;

/**
 * Builds the banner views of the fallback ad networks for an activity.
 */
public class AdViewFactory {

	private final AbstractQeepActivity activity;

	public AdViewFactory(final AbstractQeepActivity activity) {
		this.activity = activity;
	}

	public MMAdView createMillennialMediaAdView() {
		return new MMAdView(activity);
	}

	/**
	 * The ad unit comes from the AD_SDK_MOPUB_ID meta data of the app.
	 */
	public MoPubView createMoPubAdView() {
		final MoPubView view = new MoPubView(activity);
		view.setAdUnitId(Tools.getPropertyFromMetaData(activity, "AD_SDK_MOPUB_ID"));
		return view;
	}
}
