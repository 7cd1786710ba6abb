/*
 * Supplies the Domob listener callback method names for the generic ad events: ad returned,
 * request failed, overlay presented, overlay dismissed and leaving the application. Each name has
 * to match the SDK's listener method exactly.
 */
package com.torroza.android.sdks;

import com.torroza.android.sdkmanager.SDKListenerProtocol;

/**
 * Domob listener call back method names.
 */
final class DomobListenerProtocol implements SDKListenerProtocol {
	
	@Override
	public String getOnReceiveAdMethodName() {
		return "onDomobAdReturned";
	}

	@Override
	public String getOnFailedToReceiveAdMethodName() {
		return "onDomobAdFailed";
	}

	@Override
	public String getOnFullScreenMethodName() {
		return "onDomobAdOverlayPresented";
	}

	@Override
	public String getOnDismissScreenMethodName() {
		return "onDomobAdOverlayDismissed";
	}	
	
	@Override
	public String getOnLeaveApplicationMethodName() {
		return "onDomobLeaveApplication";
	}	
}
