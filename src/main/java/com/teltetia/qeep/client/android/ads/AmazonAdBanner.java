/*
 * Custom mediation banner adapter that lets Google Mobile Ads serve Amazon banner ads.
 * requestBannerAd builds a 320x50 Amazon ad layout on the activity from AdvertisingHelper and
 * registers the server parameter as the app key. It relays the Amazon listener's callbacks to the
 * mediation listener and translates Amazon error codes into AdRequest codes. Any exception during
 * setup is logged, reported and turned into an internal-error failure. The lifecycle methods do
 * nothing.
 */
package com.teltetia.qeep.client.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdLayout;
import com.amazon.device.ads.AdListener;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.AdTargetingOptions;
import com.teltetia.qeep.client.android.ui.AdvertisingHelper;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

public class AmazonAdBanner implements CustomEventBanner {
	private static final Logger LOGGER = new Logger( AmazonAdBanner.class );

	@Override
	public void onDestroy() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void requestBannerAd( final Context context, final CustomEventBannerListener listener,
											 final String serverParameter, AdSize adSize,
											 MediationAdRequest mediationAdRequest, Bundle bundle) {

		try {
			LOGGER.info( "request amazon ad!" );

			// The layout is built on AdvertisingHelper's current ad activity, not on the context
			// passed in; that context is used only for exception reporting.
			final Activity activity = AdvertisingHelper.get().getCurrentAdContext();

			final AdLayout adLayout = new AdLayout( activity, com.amazon.device.ads.AdSize.SIZE_320x50 );

			final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(

					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
			);
			// Full width, wrapped height, anchored bottom centre inside a FrameLayout parent.
			adLayout.setLayoutParams( layoutParams );
			LOGGER.debug( "appKey " + serverParameter );
			// The mediation server parameter is used directly as the Amazon app key.
			AdRegistration.setAppKey( serverParameter );
			AdRegistration.enableTesting( false ); // enable, before you test
			AdRegistration.enableLogging( false ); // enable, before you test

			// An AdListener allows a developer to react to the different stages of the ad request.
			adLayout.setListener( new AdListener() {
				@Override
				public void onAdLoaded(Ad ad, AdProperties props) {
					LOGGER.info( "received amazon ad!" );
					// The loaded layout itself is handed to the mediation listener as the banner
					// view.
					listener.onAdLoaded( adLayout );
				}

				@Override
				public void onAdFailedToLoad(Ad ad, AdError error) {
					LOGGER.error( "failed to load amazon ad! " + ( error != null ? error.getMessage() : "" ) );
					// Network error or timeout maps to ERROR_CODE_NETWORK_ERROR, request error to
					// ERROR_CODE_INVALID_REQUEST and no fill to ERROR_CODE_NO_FILL; any other code
					// stays ERROR_CODE_INTERNAL_ERROR.
					int errorCode = AdRequest.ERROR_CODE_INTERNAL_ERROR;
					if (error.getCode() == AdError.ErrorCode.NETWORK_ERROR
							|| error.getCode() == AdError.ErrorCode.NETWORK_TIMEOUT) {
						errorCode = AdRequest.ERROR_CODE_NETWORK_ERROR;
					} else if (error.getCode() == AdError.ErrorCode.REQUEST_ERROR) {
						errorCode = AdRequest.ERROR_CODE_INVALID_REQUEST;
					} else if (error.getCode() == AdError.ErrorCode.NO_FILL) {
						errorCode = AdRequest.ERROR_CODE_NO_FILL;
					}
					listener.onAdFailedToLoad( errorCode );
				}

				@Override
				public void onAdDismissed( Ad ad ) {
					listener.onAdClosed();
				}

				// Expansion is reported as a click, while both dismissal and collapse report the
				// ad as closed.
				@Override
				public void onAdExpanded( Ad ad ) {
					listener.onAdClicked();
				}

				@Override
				public void onAdCollapsed( Ad ad ) {
					listener.onAdClosed();
				}
			} );

			AdTargetingOptions adOptions = new AdTargetingOptions();
			// Geolocation targeting is enabled on every request.
			adOptions.enableGeoLocation( true );
			adLayout.loadAd( adOptions );



		} catch( final Exception ex ) {
			LOGGER.error( "cannot load amazon ad", ex );
			Tools.sendException( "cannot load amazon ad ", ex, "", context );
			// The mediation listener still gets a failure result when setup throws, with the
			// internal-error code.
			listener.onAdFailedToLoad( AdRequest.ERROR_CODE_INTERNAL_ERROR );
		}

	}
}
