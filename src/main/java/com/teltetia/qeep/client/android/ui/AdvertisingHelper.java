/*
 * Keeps one standard banner and one native-size ad view, moving each between parent layouts.
 * attachAdView decides which kind a parent gets. The attach methods then create the view on first
 * use, rebuild it after an ad was opened or left the app, or move the existing view to the new
 * parent. Ad requests carry gender, an estimated birthday and the last network location when these
 * are known, and a nested listener reports displays and clicks to Google Analytics.
 */
package com.teltetia.qeep.client.android.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.util.DisplayMetrics;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.ads.BuzzcityAdBanner;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.Calendar;

public class AdvertisingHelper {

	private static final Logger LOGGER = new Logger(AdvertisingHelper.class);
	/**
	 * Created lazily by get(); because the instance is static, its views and flags are shared by
	 * every screen that attaches ads.
	 */
	private static AdvertisingHelper instance;
	private Activity currentAdContext;
	private RelativeLayout currentParent;
	private AdView currentAdView;
	
	private Activity currentNativeAdContext;
	private RelativeLayout currentNativeParent;
	private AdView currentNativeAdView;
	private double nativeAdProbability;
	
	/**
	 * Set by the listener. The next attach of that kind then destroys and rebuilds the view and
	 * clears the flag.
	 */
	private boolean invalidated;
	private boolean invalidatedNative;
	private Location location;
	private boolean locationFetched;
	
	public static AdvertisingHelper get(){
		if(instance == null){
			instance = new AdvertisingHelper();
		}
		return instance;
	}

	private AdvertisingHelper(){
		String sProb = Registry.get().get("advertising-android-native-ad-probability", "0");
		// The setting is a percentage, so "25" becomes 0.25. A non-numeric value makes the
		// constructor throw NumberFormatException.
		this.nativeAdProbability = Double.parseDouble(sProb) / 100.0d;
	}
	
	public boolean isAdvertisingEnabled(){
		// Only "true", in any letter case, enables ads; a missing setting defaults to false.
		return Boolean.parseBoolean(Registry.get().get("androidAdmobMediationActive", "false"));		
	}
	
	public void onResume(){
		if(currentAdView != null){
		}
	}
	
	public void onPause(){
		if(currentAdView != null){
		}
	}
	
	private void fetchLocation(AbstractActivity context) {
		try {
			LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
			// Gives null when the network provider has no fix. A thrown exception, such as a
			// SecurityException without location permission, is logged and reported.
			location = locationManager.getLastKnownLocation("network");
		} catch (Exception e) {
			LOGGER.error("error setting location: " + location, e);
			Tools.sendException("location-udpate-failed", e, "ads", context);
		}
		// Set even after a failure, so the lookup runs at most once and location may stay null.
		this.locationFetched = true;
		
	}

	public void attachAdView(AbstractActivity context, RelativeLayout parent, boolean forceNormalAd){
		// native ads are only drawn on screens at least 540dp high
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		// Example: 1080x1920 pixels at density 3.0 is 640 dp high, so a random value in [0,1) is
		// drawn. A shorter screen gets 2.0, which no probability up to 1 can beat.
		double randValue = metrics.heightPixels / metrics.density >= 540.0f ? Math.random() : 2.0d;
    	// Native is chosen when the roll wins, or when this parent already hosts the native view,
    	// which keeps a screen's ad kind stable. It is never chosen for the parent holding the
    	// banner or when forceNormalAd is set.
    	if((randValue < nativeAdProbability || parent == currentNativeParent) && parent != currentParent && !forceNormalAd){
    		attachNativeAdView(context, parent);
    		return;
    	}
    	
    	attachNormalAdView(context, parent);
	}
	
	
	public void attachNormalAdView(AbstractActivity context, RelativeLayout parent){	
		if(!locationFetched){
			fetchLocation(context);
		}
		// Reattaching to the same parent without invalidation does nothing, so the loaded ad is
		// kept.
		if(parent != currentParent || invalidated){
			// Must be set before createAdView, which passes currentAdContext to the new listener.
			currentAdContext = context;
			if(currentParent != null){
				// The view has to leave its old parent first, because Android refuses to add a
				// view that already has one.
				currentParent.removeView(currentAdView);
				if(invalidated){
					LOGGER.info("Ads: adView invalidated!");
					currentAdView.destroy();
					currentAdView = createAdView(context, parent);
					invalidated = false;
		    	}else{
					addViewToLayout(currentAdView, parent, context);
		    	}
			}else{
				currentAdView = createAdView(context, parent);
			}
			currentParent = parent;
			currentAdView.invalidate();
		}
	}

	public void attachNativeAdView(AbstractActivity context, RelativeLayout parent){
		if(!locationFetched){
			fetchLocation(context);
		}
		// Same steps as attachNormalAdView, applied to the native view, its parent and its own
		// flag.
		if(parent != currentNativeParent || invalidatedNative){
			currentNativeAdContext = context;
			if(currentNativeParent != null){
				currentNativeParent.removeView(currentNativeAdView);
				if(invalidatedNative){
					LOGGER.info("Ads: adView invalidated!");
					currentNativeAdView.destroy();
					currentNativeAdView = createNativeAdView(context, parent);
					invalidatedNative = false;
				}else{
					addViewToLayout(currentNativeAdView, parent, context);
				}
			}else{
				currentNativeAdView = createNativeAdView(context, parent);
			}
			currentNativeParent = parent;
			currentNativeAdView.invalidate();
		}
	}

	public Activity getCurrentAdContext() {
		return currentAdContext;
	}

	private AdView createAdView(AbstractActivity context, RelativeLayout parent) {
		AdView adView = null;
		try {
			BuzzcityAdBanner.initStaticContext(context);
			adView = new AdView(context);
			adView.setAdSize(AdSize.SMART_BANNER);
			adView.setAdUnitId(context.getString(R.string.admob_banner_id));
			adView.setAdListener(new AdmobBannerAdListener(currentAdContext));
			adView.setBackgroundResource(R.color.bg_700);
			addViewToLayout(adView, parent, context);
			loadAd(adView, context);
		}catch (Exception e) {
			// On failure the error is logged and reported, and adView is returned as far as it was
			// built; it is null if the constructor threw.
			LOGGER.error("error: " + e , e);
			Tools.sendException("(error initializing advertising)", e, null, context);
		}
		
		return adView;
	}

	private AdView createNativeAdView(AbstractActivity context, RelativeLayout parent) {
		AdView adView = null;
		try {
			DisplayMetrics metrics = context.getResources().getDisplayMetrics();
			// Full screen width in dp, truncated: 1080 pixels at density 3.0 gives AdSize(360,
			// 132).
			float dpWidth = metrics.widthPixels / metrics.density;
			adView = new AdView(context);
			adView.setAdSize(new AdSize((int)dpWidth, 132));
			adView.setAdUnitId(context.getString(R.string.admob_native_id));
			adView.setAdListener(new AdmobBannerAdListener(currentNativeAdContext));
			adView.setBackgroundResource(R.color.bg_700);
			addViewToLayout(adView, parent, context);
			loadAd(adView, context);
		}catch (Exception e) {
			LOGGER.error("error: " + e , e);
			Tools.sendException("(error initializing advertising)", e, null, context);
		}
		return adView;
	}

	private void addViewToLayout(AdView adView, RelativeLayout parent, AbstractActivity context) {
		// The view fills the parent's width, wraps its height and is centered. Every add,
		// including a move, replays the fade-in.
		RelativeLayout.LayoutParams adsParams =
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		adsParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
	    parent.addView(adView, adsParams);
	    Animation fadeInAnimation = AnimationUtils.loadAnimation(context, R.anim.fade_in);
	    adView.startAnimation(fadeInAnimation);
	}

	private void loadAd(AdView adView, AbstractActivity context) {
		// Overrides the background resource set earlier. The color must be hex digits without "#",
		// or parseColor throws, and the caller's catch handles that.
		int color = Color.parseColor("#" + context.getDefaultBackgroundColor());
		adView.setBackgroundColor(color);
		
		AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
		String sGender = Registry.get().get("gender", null);
		if (sGender != null){
			// Only the exact string "M" maps to male; any other non-null value maps to female.
			adRequestBuilder.setGender("M".equals(sGender) ? AdRequest.GENDER_MALE : AdRequest.GENDER_FEMALE);
		}
		
		String sAge =  Registry.get().get("age", null);
		if (sAge != null) {
			Calendar cal = Calendar.getInstance();
			// The birthday is today minus the age in years, so age "30" gives this date 30 years
			// back. A non-numeric age throws NumberFormatException.
			cal.add(Calendar.YEAR, Integer.valueOf(sAge) * -1);
			adRequestBuilder.setBirthday(cal.getTime());
		}
		
		if(location != null){
			LOGGER.debug("setting location: " + location);
			adRequestBuilder.setLocation(location);
		}
		
		AdRequest request = adRequestBuilder.build();
		adView.loadAd(request);
	}

	

	private class AdmobBannerAdListener extends AdListener{
		
		private Tracker tracker;
		private boolean clickTracked;

		public AdmobBannerAdListener(Activity context){
			String server = "server.example";
			String trackerName;
			if(server != null && server.startsWith("test64.")){
				trackerName = "GOOGLE_ANALYTICS_TRACKER_ID_TESTENV";
			}else{
				trackerName = "GOOGLE_ANALYTICS_TRACKER_ID";
			}
			GoogleAnalytics gaInstance = GoogleAnalytics.getInstance(context);
			tracker = gaInstance.newTracker(Tools.getPropertyFromMetaData(context, trackerName));
		}

		@Override
		public void onAdOpened() {
			super.onAdOpened();
			invalidateCurrentAdView();
			trackClick();
			// Marks the click as counted, so the following onAdLeftApplication does not send it
			// again.
			clickTracked = true;
		}

		@Override
		public void onAdLeftApplication() {
			invalidateCurrentAdView();
			// Counts the click only if onAdOpened has not already done so, then resets the flag.
			// An open followed by a leave therefore sends one click.
			if(!clickTracked){
				trackClick();
			}
			clickTracked = false;
		}
		
		private void trackClick(){
			try {
				// The label is the currently rendered URL. Any failure, including a null along
				// this chain, is only logged, so the ad callback never throws.
				String currentUrl = ConnectionService.get().getContext().getCurrentRenderedData().getUrl();
				tracker.send(new HitBuilders.EventBuilder().setCategory("bannerAd").
									setAction("click").
									setLabel(currentUrl).build());
			} catch (Exception e) {
				LOGGER.error("couldn't report click for ad: " + e, e);
			}
		}

		@Override
		public void onAdLoaded() {
			try {
				String currentUrl = ConnectionService.get().getContext().getCurrentRenderedData().getUrl();
				tracker.send(new HitBuilders.EventBuilder().setCategory("bannerAd").
						setAction("display").setLabel(currentUrl).build());
			} catch (Exception e) {
				LOGGER.error("couldn't report view for ad: " + e, e);
			}
		}

		@Override
		public void onAdFailedToLoad(int errorCode) {
		}
	};
	
	
	/**
	 * Sets both flags, so the next attach of either kind recreates its view even for the same
	 * parent.
	 */
	private void invalidateCurrentAdView(){
		invalidated = true;
		invalidatedNative = true;
	}
}
