/*
 * Supplies the AdMob AdListener callback method names for the generic ad events.
 * GoogleAdMobProvider returns this one instance for both banners and interstitials, since both use
 * the same listener type.
 */
package com.torroza.android.sdks;

import com.torroza.android.sdkmanager.SDKListenerProtocol;

/**
 * AdMob listener call back method names.
 */
final class GoogleAdMobListenerProtocol implements SDKListenerProtocol {
	
	@Override
	public String getOnReceiveAdMethodName() {
		return "onReceiveAd";
	}

	@Override
	public String getOnFailedToReceiveAdMethodName() {
		return "onFailedToReceiveAd";
	}

	@Override
	public String getOnFullScreenMethodName() {
		return "onPresentScreen";
	}

	@Override
	public String getOnDismissScreenMethodName() {
		return "onDismissScreen";
	}	
	
	@Override
	public String getOnLeaveApplicationMethodName() {
		return "onLeaveApplication";
	}	
}
