/*
 * Bridges mediation interstitial requests to the VunglePub singleton. The first request on an
 * instance initializes the SDK with the server parameter and auto-rotate orientation. Each request
 * then sets an event listener that forwards ad availability, start and end to the current
 * mediation listener. showInterstitial plays an ad only when one is cached.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.vungle.publisher.EventListener;
import com.vungle.publisher.Orientation;
import com.vungle.publisher.VunglePub;

public class VungleInterstitial implements CustomEventInterstitial {
	static final Logger LOGGER = new Logger(VungleInterstitial.class);

	/**
	 * Per-instance flag, so init runs once for each instance of this class, not once for the whole
	 * process.
	 */
	private boolean initialized;

	@Override
	public void destroy() {
	}

	@Override
	public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity, String label, String server_parameter, MediationAdRequest mediationAdRequest, Object customEventExtra) {

		if (!initialized) {
			LOGGER.debug("initializing vungle...");
			VunglePub.getInstance().init(activity, server_parameter);
			VunglePub.getInstance().getGlobalAdConfig().setOrientation(Orientation.autoRotate);
			initialized = true;
		}
		// Set on every request, after init on the first one, so callbacks reach the listener
		// passed to this request.
		VunglePub.getInstance().setEventListener(new EventListener() {

			@Override
			public void onVideoView(boolean wasSuccessfulView, int watchedMillis, int videoDurationMillis) {
			}

			@Override
			public void onAdUnavailable(String reason) {
				listener.onFailedToReceiveAd();
			}

			@Override
			public void onAdStart() {
				LOGGER.debug("present screen.");
				listener.onPresentScreen();
			}

			@Override
			public void onAdEnd() {
				listener.onDismissScreen();
			}

			@Override
			public void onCachedAdAvailable() {
				// An ad becoming cached is what counts as the ad being received.
				listener.onReceivedAd();
			}
		});
		LOGGER.debug("requesting vungle ad");

	}

	@Override
	public void showInterstitial() {
		LOGGER.debug("request vungle ad display");
		// If no cached ad is available, nothing plays and the listener gets no callback.
		if (VunglePub.getInstance().isCachedAdAvailable()) {
			LOGGER.debug("request vungle ad display success");
			VunglePub.getInstance().playAd();
		}
	}
}
