/*
 * Drives one AdMob banner or interstitial request through the reflected members of
 * GoogleAdMobProvider. initAdapter builds a single AdRequest carrying a test-device id, birthday,
 * gender, keywords, location and extra parameters from TorrozaAdManager. loadAd and
 * loadInterstitial both send whatever request initAdapter stored, which is null if it has not run.
 * createBannerView builds the AdView from the width, height and networkId. The interstitial
 * methods keep the created InterstitialAd in a field that load and show then use. Every method
 * catches and logs reflection errors instead of throwing.
 */
package com.torroza.android.sdks;

import android.content.Context;
import android.location.Location;
import android.view.View;

import com.torroza.android.TorrozaAdManager;
import com.torroza.android.internal.TorrozaContext;
import com.torroza.android.internal.TorrozaLog;
import com.torroza.android.sdkmanager.SDKAdapterBase;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 
 * Adapter for Google AdMob ad engine. 
 * 
 */
public class GoogleAdMobAdapter extends SDKAdapterBase {
	/**
	 * Built once in initAdapter and reused by every banner and interstitial load from this
	 * adapter.
	 */
	private Object adRequest;
	
	final GoogleAdMobProvider provider;
	
	public GoogleAdMobAdapter ( GoogleAdMobProvider provider, Context context, int adWidth, int adHeight, 
			String networkId ) {
		// Without a spaceId, the networkId is passed for both.
		super(context, adWidth, adHeight, networkId, networkId);
		this.provider = provider;
	}

	public GoogleAdMobAdapter ( GoogleAdMobProvider provider, Context context, int adWidth, int adHeight, 
			String networkId,String spaceId ) {
		super(context, adWidth, adHeight, networkId,spaceId);
		this.provider = provider;
	}

	@Override
	protected void initAdapter() {
		try {
			Object adarray = null;
			Location locationArg = null;
			
			adRequest = provider.AdRequestConstructor.newInstance();
			
			// in test mode, register this device as a test device
			if (TorrozaAdManager.isTestMode()) {
				TorrozaLog.i(GoogleAdMobProvider.LOG_LABEL, "setting test mode");
				// The value from TorrozaContext.getMD5Uuid is registered as the test device id.
				String hashedId = TorrozaContext.getMD5Uuid();
				provider.addTestDeviceMethod.invoke(adRequest, hashedId);
			}
			
	    	GregorianCalendar birthday = TorrozaAdManager.getBirthday();
	    	if (birthday != null) {
	        	// AdMob takes a Date, so the calendar is converted with getTime.
	        	provider.setBirthdayMethod.invoke(adRequest, birthday.getTime());	    		
	    	}
	    	
	    	// set user gender
	    	if (TorrozaAdManager.getGender() != null) {	    		    
	    		// NOTE: Admob enum: com.google.ads.AdRequest.Gender
	    		String val = TorrozaAdManager.getGender().toString().toUpperCase();
                // The upper-cased name is looked up as an enum constant, e.g. a gender printing as
                // male becomes MALE. A name with no matching constant throws inside valueOf, which
                // skips keywords, location and extras for this request.
                Object o = provider.valueOfGenderMethod.invoke(null, val);
	        	provider.setGenderMethod.invoke(adRequest, o);	    			    	    		
	    	}        	
	
	    	// set keywords
	    	String keywords = TorrozaAdManager.getKeywords();
	    	if (keywords != null) {	  
	    		// Split on commas without trimming and collected into a set, so "a,b,a" sends {a,
	    		// b} and "a, b" keeps the leading space in " b".
	    		String[] keywordsArray = keywords.split (",");
	    		adarray = Arrays.asList( keywordsArray );
	    		Set<String> kw = new HashSet<String>((List<String>)adarray);
	        	provider.setKeywordsMethod.invoke(adRequest, kw);	    		
	    	}

	    	// set location, null when there is no LocationAwareness
	    	if (TorrozaAdManager.getLocationAwareness() != null) {	
	    		locationArg = TorrozaAdManager.getLocationAwareness().getLocation();
	    	}	    	
        	// Called even when no location is available, in which case null is passed.
        	provider.setLocationMethod.invoke(adRequest, locationArg);	    		
    		
        	// add extra parameters
        	Object extras = provider.AdMobAdapterExtrasConstructor.newInstance();
        	Hashtable<String, String> parameters = TorrozaAdManager.getExtraParameters();
        	// Without extra parameters, the extras object is built but never attached to the
        	// request.
        	if (parameters != null) {
        		Map<String, String> p = new HashMap<String, String>();
        		Enumeration<String> keys = parameters.keys();
        		// Copies the Hashtable into a HashMap to match the Map parameter setExtras was
        		// resolved with.
        		while (keys.hasMoreElements()) {
        			String key  =  keys.nextElement();
        			p.put(key, parameters.get(key));
        		}

        		provider.setExtrasMethod.invoke(extras, p);
        		provider.setNetworkExtrasMethod.invoke(adRequest, extras);  
        	}

		} catch (Exception e) {
        	TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "error starting Google Ad Mob SDK integration:", e);
		}		
	}
		
	@Override
    protected View createBannerView(Object ad) {
		View view = null;
		try {
			// The width and height go to AdSize unscaled, and networkId is passed as the publisher
			// id.
			Object adSize = provider.AdSizeConstructor.newInstance(adWidth, adHeight);
			// The constructor was resolved with Activity as its first parameter, so a non-Activity
			// context throws IllegalArgumentException, which is logged and leaves the view null.
			view = (View)(provider.AdViewConstructor.newInstance(context, adSize, networkId));
		} catch(Exception e) {
			TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "createBannerView:", e);
		}		
		return view;
	}
		
	/**
	 * Associate a listener with the banner view.
	 * 
	 * @param banner type of AdView 
	 * @param listener type of AdListener
	 */
	@Override
	protected void setBannerViewListener(Object banner, Object listener) {
		try {
			provider.setAdListenerMethod.invoke(banner, listener);
		} catch(Exception e) {
			TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "setBannerViewListener:", e);
		}
	}
	
	@Override
	protected void loadAd(Object banner) {
		try {
			provider.loadAdMethod.invoke(banner,  adRequest);
		} catch(Exception e) {
			TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "loadAd:", e);
		}
	}

	/**
	* Interstitial handle.
	*/
	Object interstitial;

    @Override
    protected Object createInterstitial(int timeout, Object listener) {
        try {
            // Kept in the field so loadInterstitial and showInterstitial can reach it; the ad
            // argument those methods receive is not used.
            interstitial = provider.InterstitialConstructor.newInstance(context, networkId);
            provider.SetInterstitialListenerMethod.invoke(interstitial, listener);
        } catch (Exception e) {
            TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "createInterstitial:", e);
        }

        // If the constructor throws, the field keeps its earlier value, which is null on first
        // use.
        return (Object)interstitial;
    }

    @Override
    protected Object loadInterstitial(Object ad) {
        try {
            provider.LoadInterstitialMethod.invoke(interstitial, adRequest);
        } catch (Exception e) {
            TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "createInterstitial:", e);
        }

        // Always returns null, as does showInterstitial.
        return (null);
    }

    @Override
    protected Object showInterstitial(Object ad) {
        try {
            provider.ShowInterstitialMethod.invoke(interstitial);
        } catch (Exception e) {
            TorrozaLog.e(GoogleAdMobProvider.LOG_LABEL, "showInterstitial:", e);
        }

        return (null);
    }

    @Override
    protected boolean isInterstitialReady() {
        // Always false, whether or not an interstitial has loaded.
        return false;
    }
}
