package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.torroza.android.TorrozaAdManager;
import com.torroza.android.TorrozaAdView;
import com.torroza.android.TorrozaAdViewListener;

/**
 * Mediation custom event banner for Torroza, used only on API level 8 and up. Below that, setup is
 * skipped and every request fails at once.
 */
public class TorrozaAdBannerAPILevel8 implements CustomEventBanner {

	/** position of the torroza ad view */
	private static final String AD_POSITION = "footer";

	/** logger */
	final static Logger LOGGER = new Logger(TorrozaAdBannerAPILevel8.class);
	/**
	 * Stays null unless initStaticContext ran on API level 8 or higher. Requests apply it as is.
	 */
	private static FrameLayout.LayoutParams adsParams;

	public static void initStaticContext(Context context) {

		// check if its an api level 8 device
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){

			// set age 
			String age = Registry.get().get("age", null);
			if(age!=null){
				// Integer.valueOf throws NumberFormatException for a non-numeric age, and nothing
				// here catches it.
				TorrozaAdManager.setAge(Integer.valueOf(age));
			}

			// set gender
			String gender = Registry.get().get("gender", null);
			if(gender!=null){
				// Matches "F" or "M" regardless of case. Any other stored value, including an
				// empty one, maps to Other.
				if(gender.equalsIgnoreCase("F")){
					TorrozaAdManager.setGender(TorrozaAdManager.Gender.Female);
				} else if(gender.equalsIgnoreCase("M")){
					TorrozaAdManager.setGender(TorrozaAdManager.Gender.Male);
				} else {
					TorrozaAdManager.setGender(TorrozaAdManager.Gender.Other);
				}
			}

			///////////////////
			// configure ads //
			///////////////////

			// define ad size
			final float scale = context.getResources().getDisplayMetrics().density;
			int adWidth = context.getResources().getDisplayMetrics().widthPixels;
			// 53 dp in pixels; for example, density 1.5 gives 79 px, with 79.5 truncated.
			int adHeight = (int) (scale * Float.valueOf(53f));
			adsParams = new FrameLayout.LayoutParams(adWidth, adHeight, Gravity.CENTER_HORIZONTAL);
		} else {
			LOGGER.debug("Torroza 2.1 device, no init context");
		}
	}


	@Override
	public void destroy() {		
		// nothing to do for torroza 
	}


	public void requestBannerAd(final CustomEventBannerListener listener,
			Activity activity, String label, String serverParameter, AdSize adSize,
			MediationAdRequest mediationAdRequest, Object customEventExtra) {
		
		// check if its an api level 8 device
		if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.FROYO){
			final TorrozaAdView adsView = new TorrozaAdView(AD_POSITION, activity);		
			adsView.setLayoutParams(adsParams);		

			// start ad
			LOGGER.info("requesting torroza ad");
			adsView.setListener(new TorrozaAdViewListener() {
				@Override
				public void onResize(TorrozaAdView adview, int width, int height) { }

				@Override
				public void onReceiveAd(TorrozaAdView adview) {
					LOGGER.info("received torroza ad!");
					// The callback's view is the adsView created for this request.
					listener.onReceivedAd(adview);
				}

				@Override
				public void onPresentScreen(TorrozaAdView adview) {
					// track screen changes
					listener.onPresentScreen();					
				}

				@Override
				public void onHide(TorrozaAdView adview) { }

				@Override
				public void onFailedToReceiveAd(TorrozaAdView adview) {
					LOGGER.info("failed to receive torroza ad!");
					listener.onFailedToReceiveAd();					
				}

				@Override
				public void onDismissScreen(TorrozaAdView adview) {
					listener.onDismissScreen();					
				}
			});
			adsView.setRefreshInterval(0); // refresh never automatically
			adsView.rollover(); // start ad call
		} else {
			LOGGER.debug("torroza 2.1 device, send no request");
			// Fails immediately so the mediation listener is not left waiting for a result.
			listener.onFailedToReceiveAd();
		}
	}
}
