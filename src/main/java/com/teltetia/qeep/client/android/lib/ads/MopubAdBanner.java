/*
 * Bridges MoPub banners into Google ads mediation as a custom event banner. requestBannerAd builds
 * a MoPubView for the given ad unit id, adds age and gender keywords from the Registry and the
 * request's location, and registers itself as the activity's event listener. It also forwards the
 * banner callbacks to the mediation listener before loading. The view is kept in a field so that
 * either destroy, from mediation, or onDestroy, from the activity, can release it.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity.ActivityEventListener;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;
import com.mopub.mobileads.MoPubView.BannerAdListener;

public class MopubAdBanner implements ActivityEventListener, CustomEventBanner {
	
	/************************************************************
	 * instance fields
	 ************************************************************/

	/** logger */
	final static Logger LOGGER = new Logger(MopubAdBanner.class);

	/** the mopub ad view */
	private MoPubView moPubView;

	/************************************************************
	 * methods
	 ************************************************************/


	@Override
	public void destroy() {
		// Null if no request has been made or the request failed before the view was created.
		if(moPubView!=null){
			moPubView.destroy();
			LOGGER.debug("MopubAdBanner destroyed!");
		}
	}

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, Activity activity, String label, String adUnitId, AdSize adSize,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		try{			
			LOGGER.info("request MopubAdBanner!");

			// init mopub view
			moPubView = new MoPubView(activity);
			
			// add this as lifecycle listener :-)
			((AbstractQeepActivity)activity).setActivityEventListener(this);
			
			// this sets the generated ad unit id as the MoPubView's ad unit id.
			moPubView.setAdUnitId(adUnitId);	

			// set mopub keywords
			String keywords = "";

			// set mopub age
			String age = Registry.get().get("age",null);		
			// For example, age "25" and gender "F" produce "m_age:25,m_gender:f". A non-numeric
			// age makes Integer.valueOf throw, and the catch below then takes over, so no ad is
			// loaded.
			if(age!=null){	
				keywords=keywords+ "m_age:"+Integer.valueOf(age)+",";
			}

			// set mopub gender
			String gender = Registry.get().get("gender",null);		
			if(gender!=null){
				keywords=keywords+ "m_gender:"+gender.toLowerCase();
			}

			// Keywords are set only when at least one of age or gender was found.
			if(!"".equals(keywords)){					
				// set mopub keywords
				LOGGER.debug("MopubAdBanner keywords: "+keywords);
				moPubView.setKeywords(keywords);
			}

			// set location from the mediation request
			if(mediationAdRequest.getLocation()!=null){
				moPubView.setLocation(mediationAdRequest.getLocation());
			}
			moPubView.setBannerAdListener(new BannerAdListener(){

				@Override
				public void onBannerLoaded(MoPubView banner) {
					LOGGER.info("MopubAdBanner received!");
					// The banner passed to the callback is handed to mediation as the ad view.
					listener.onReceivedAd(banner);
				}

				@Override
				public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {
					listener.onFailedToReceiveAd();
					LOGGER.info("MopubAdBanner failed!");
					if(errorCode!=null){
						LOGGER.error("MopubAdBanner error code: "+errorCode.toString());
					}

				}

				@Override
				public void onBannerClicked(MoPubView banner) {
					listener.onClick();
				}

				@Override
				public void onBannerExpanded(MoPubView banner) {
				}

				@Override
				public void onBannerCollapsed(MoPubView banner) {
				}			
			});
			// Loading starts last so that the ad unit, keywords, location and listener are all in
			// place first.
			moPubView.loadAd();			
		} catch(Exception e){
			// Any failure during setup is reported and logged, including the cast when the
			// activity is not an AbstractQeepActivity. The mediation listener gets no failure
			// callback from this path.
			Tools.sendException("MopubAdBanner failed!", e, "");
			LOGGER.error("MopubAdBanner failed!",e);
		}	
	}


	@Override
	public void onDestroy() {
		// Called through the activity's lifecycle, so the view is destroyed even if mediation
		// never calls destroy.
		if(moPubView!=null){
			moPubView.destroy();
			LOGGER.debug("MopubAdBanner destroyed via activity onDestroy!");
		}
	}	
}
