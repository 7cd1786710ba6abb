/*
 * Supplies Madvertise banners to Google ads mediation as a custom event banner. initStaticContext
 * copies age and gender from the Registry into MadvertiseView's static targeting and builds one
 * shared set of layout params. requestBannerAd then creates a fresh view for each request, applies
 * those params and forwards the view's load, error and click callbacks to the mediation listener.
 * initStaticContext has to run before the first request; otherwise adsParams is still null when it
 * is set on the view.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import de.madvertise.android.sdk.MadvertiseView;
import de.madvertise.android.sdk.MadvertiseView.MadvertiseViewCallbackListener;

public class MadvertiseAdBanner implements CustomEventBanner{
	
	/***********************************************************
	 * static fields
	 **********************************************************/
	
	/**
	 * logger
	 */
	final static Logger LOGGER = new Logger(MadvertiseAdBanner.class);
	/**
	 * Shared by every banner this class creates and written only by initStaticContext, so all
	 * Madvertise views get the same size.
	 */
	private static FrameLayout.LayoutParams adsParams;
	
	
	/************************************************************
	 * static code
	 ************************************************************/
	
	public static void initStaticContext(Context context){		
		
		// set age 
		if(Registry.get().get("age", null)!=null){
			MadvertiseView.setAge(Registry.get().get("age", null));
		}
		
		// set gender
		if(Registry.get().get("gender", null)!=null){
			MadvertiseView.setGender(Registry.get().get("gender", null));
		}
		
		///////////////////
		// configure ads //
		///////////////////
		
        // define ad size
        final float scale = context.getResources().getDisplayMetrics().density;
        int adWidth = context.getResources().getDisplayMetrics().widthPixels;
        // The height is 53 density-independent pixels turned into physical pixels, e.g. density
        // 1.5 gives (int) 79.5 = 79. The width is the full screen width in pixels.
        int adHeight = (int) (scale * Float.valueOf(53f));
        adsParams = new FrameLayout.LayoutParams(adWidth, adHeight, Gravity.CENTER_HORIZONTAL);		
	}

	
	/**
	 * Nothing to release here, because the view built in requestBannerAd is not kept by this
	 * object.
	 */
	public void destroy() {
	}


	public void requestBannerAd(final CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter, AdSize adSize,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		// Each request gets its own view; the static layout params are the only thing shared
		// between requests.
		final MadvertiseView madView = new MadvertiseView(activity);
		madView.setLayoutParams(adsParams);		
			
		// start ad
		LOGGER.info("requesting madvertise ad");
		madView.setMadvertiseViewCallbackListener(new MadvertiseViewCallbackListener() {			
			
			// On success the captured madView is handed to mediation as the ad. A false result is
			// reported as a plain failure.
			public void onLoaded(boolean succeed, MadvertiseView view) {
				if(succeed){
					listener.onReceivedAd(madView);
					LOGGER.info("received madvertise ad!");
				} else {
					listener.onFailedToReceiveAd();
					LOGGER.info("failed loading madvertise ad!");
				}
			}
			
			public void onError(Exception e) {
				// error loading the ad
				listener.onFailedToReceiveAd();
				LOGGER.info("failed loading madvertise ad, "+e);
			}

			@Override
			public void onIllegalHttpStatusCode(int statusCode, String message) {
				// A non-success HTTP status counts as a failure, the same as onError, with the
				// code and message kept in the log.
				listener.onFailedToReceiveAd();
				LOGGER.info("failed loading madvertise ad, illegal Http Status Code: "+statusCode+"  "+message);				
			}
			
			@Override
			public void onApplicationPause() {
				// nothing to do
			}
			
			@Override
			public void onApplicationResume() {
				// nothing to do
			}
			
			// Forwards the click so mediation can count it.
			@Override
			public void onAdClicked() {
				// track click
				listener.onClick();
			}
		});
	}

}
