/*
 * Bridges MoPub interstitials into Google ads mediation. requestInterstitialAd creates the
 * interstitial for the ad unit id and maps its shown, loaded, failed and dismissed callbacks to
 * the mediation listener. It then starts loading. showInterstitial displays the ad later, but only
 * once MoPub reports it as ready. destroy releases whichever interstitial the last request stored.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubInterstitial.InterstitialAdListener;

public class MopubQeepInterstitial  implements CustomEventInterstitial{
	
	/************************************************************
	 * instance fields
	 ************************************************************/

	/** logger */
	final static Logger LOGGER = new Logger(MopubQeepInterstitial.class);

	/** the mopub interstitial */
	private MoPubInterstitial interstitial;
	
	/************************************************************
	 * methods
	 ************************************************************/


	@Override
	public void destroy() {
		// Null before any request, or if creating the interstitial threw.
		if(interstitial!=null){
			interstitial.destroy();
			LOGGER.debug("MoPubInterstitial destroyed! "+this.toString());
		}
	}
	
	@Override
	public void requestInterstitialAd(
			final CustomEventInterstitialListener listener,
			Activity activity, String label, String adUnitId,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		try{			
			LOGGER.info("request MoPubInterstitial");
			interstitial = new MoPubInterstitial(activity, adUnitId);			
			LOGGER.debug("create MoPubInterstitial banner "+this.toString());
			interstitial.setInterstitialAdListener(new InterstitialAdListener() {				
				@Override
				public void onInterstitialShown(MoPubInterstitial ad) {
					listener.onPresentScreen();
				}				
				@Override
				public void onInterstitialLoaded(MoPubInterstitial ad) {
					LOGGER.info("MoPubInterstitial received!");
					// Telling mediation that an ad was received is what lets it call
					// showInterstitial later.
					listener.onReceivedAd();
				}				
				@Override
				public void onInterstitialFailed(MoPubInterstitial ad, MoPubErrorCode code) {
					listener.onFailedToReceiveAd();
					LOGGER.info("MoPubInterstitial failed!");
					if(code!=null){
						LOGGER.error("MoPubInterstitial error code: "+code.toString());
					}
				}				
				@Override
				public void onInterstitialDismissed(MoPubInterstitial ad) {
					listener.onDismissScreen();
				}				
				// Clicks are not forwarded to the mediation listener.
				@Override
				public void onInterstitialClicked(MoPubInterstitial ad) {
				}
			});
			interstitial.load();
		} catch(Exception e){
			// Setup errors are reported and logged, but the mediation listener is not told of a
			// failure from here.
			Tools.sendException("MoPub Interstitial failed",e,"");
			LOGGER.error("MoPub Interstitial failed",e);
		}	
	}

	@Override
	public void showInterstitial() {
		// If nothing is loaded or the ad is not ready yet, the call does nothing, and no listener
		// callback follows.
		if(interstitial!=null && interstitial.isReady()){
			LOGGER.debug("MoPubInterstitial showned! "+this.toString());
			interstitial.show();
		}		
	}
}
