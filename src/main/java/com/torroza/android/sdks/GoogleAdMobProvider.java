/*
 * Resolves the AdMob SDK's request, gender, extras, size, view, interstitial and listener types by
 * reflection, and stores the constructors and methods that GoogleAdMobAdapter invokes. Every
 * member is null until initAPI completes, so adapters rely on it having run. Each getAdapter call
 * returns a new adapter tied to this provider. Banners and interstitials share one listener class
 * and one callback-name protocol.
 */
package com.torroza.android.sdks;

import android.app.Activity;
import android.content.Context;
import android.location.Location;

import com.torroza.android.sdkmanager.SDKAdapterBase;
import com.torroza.android.sdkmanager.SDKListenerProtocol;
import com.torroza.android.sdkmanager.SDKProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.Map;
import java.util.Set;

/**
 * <pre>
 * Google Ad Mob Provider<br/>
 *  
 *  NOTE: The ad network tag specified in the ad manager is used as the publisher id.
 * </pre>
 */
public class GoogleAdMobProvider extends SDKProvider {
    public final static String LOG_LABEL = "GoogleAdMobProvider";
    
    /**
     * Holds no state and is shared by all instances; it is returned for both banner and
     * interstitial listeners.
     */
    static private SDKListenerProtocol sdkListenerProtocol = new GoogleAdMobListenerProtocol(); 

    
    protected Class<?> NetworkExtrasClass;
    protected Class<?> AdMobAdapterExtrasClass;
    protected Class<?> AdListenerClass;
    protected Class<?> AdRequestGenderClass;
    protected Class<?> AdRequestClass;
    protected Class<?> AdSizeClass;
    protected Class<?> AdViewClass;
    protected Class<?> InterstitialListenerClass;
    protected Class<?> InterstitialViewClass;
    
    protected Constructor<?> AdMobAdapterExtrasConstructor;
    protected Constructor<?> AdRequestConstructor;
    protected Constructor<?> AdSizeConstructor;
    protected Constructor<?> AdViewConstructor;
    protected Constructor<?> InterstitialConstructor;

    /**
     * Resolved on the Gender enum and static, so it is invoked with a null target.
     */
    protected Method valueOfGenderMethod;
    protected Method setExtrasMethod;
    protected Method SetInterstitialListenerMethod;
    protected Method ShowInterstitialMethod;
    protected Method setAdListenerMethod;
    protected Method loadAdMethod;
    protected Method LoadInterstitialMethod;
    
    protected Method setBirthdayMethod;
    protected Method setGenderMethod;
    protected Method setKeywordsMethod;
    protected Method setLocationMethod;
    protected Method setNetworkExtrasMethod;
    protected Method addTestDeviceMethod;    
    
    protected Object events[];

    /**
     * Resolves the AdMob classes, constructors and methods by reflection. 
     */
    @Override
	protected void initAPI() throws ClassNotFoundException, NoSuchMethodException, InvocationTargetException, IllegalAccessException {
       
        // Each lookup throws on a missing class or member, so one absent piece stops initAPI and
        // leaves every later member unset.
        NetworkExtrasClass = Class.forName("com.google.ads.mediation.NetworkExtras");

        AdMobAdapterExtrasClass = Class.forName("com.google.ads.mediation.admob.AdMobAdapterExtras");
        AdMobAdapterExtrasConstructor = AdMobAdapterExtrasClass.getConstructor();
        setExtrasMethod = AdMobAdapterExtrasClass.getDeclaredMethod("setExtras", Map.class);
        
        AdListenerClass = Class.forName("com.google.ads.AdListener");

        AdRequestGenderClass = Class.forName("com.google.ads.AdRequest$Gender");
        // valueOf is the standard static method on every Java enum; here it turns a gender name
        // into an AdRequest.Gender constant.
        valueOfGenderMethod = AdRequestGenderClass.getDeclaredMethod("valueOf", String.class);
            
        AdRequestClass = Class.forName("com.google.ads.AdRequest");
        AdRequestConstructor = AdRequestClass.getConstructor();
        addTestDeviceMethod = AdRequestClass.getDeclaredMethod("addTestDevice", String.class);
        setBirthdayMethod = AdRequestClass.getDeclaredMethod("setBirthday", Date.class);
        setGenderMethod = AdRequestClass.getDeclaredMethod("setGender", AdRequestGenderClass);
        setKeywordsMethod = AdRequestClass.getDeclaredMethod("setKeywords", Set.class);
        // Takes android.location.Location, the type the adapter gets from TorrozaAdManager's
        // location awareness.
        setLocationMethod = AdRequestClass.getDeclaredMethod("setLocation", Location.class);
        setNetworkExtrasMethod = AdRequestClass.getDeclaredMethod("setNetworkExtras",  NetworkExtrasClass);
        
        AdSizeClass = Class.forName("com.google.ads.AdSize");
        AdSizeConstructor = AdSizeClass.getConstructor(int.class, int.class);
 
        AdViewClass = Class.forName("com.google.ads.AdView");
        // Takes an Activity, an AdSize and a string; the adapter passes its context, the built
        // size and the networkId.
        AdViewConstructor = AdViewClass.getConstructor(Activity.class, AdSizeClass,  String.class);
        
        setAdListenerMethod = AdViewClass.getDeclaredMethod("setAdListener", AdListenerClass);
        loadAdMethod = AdViewClass.getDeclaredMethod("loadAd", AdRequestClass);
        
        // Interstitials use the same AdListener type, so both listener getters return the same
        // class.
        InterstitialListenerClass = Class.forName("com.google.ads.AdListener");
        
        Class<?> InterstitialViewClass = Class.forName("com.google.ads.InterstitialAd"); 
        // Takes an Activity and the network id string that the adapter passes.
        InterstitialConstructor = InterstitialViewClass.getConstructor(Activity.class, String.class);                               
        LoadInterstitialMethod = InterstitialViewClass.getDeclaredMethod("loadAd",  AdRequestClass);
        // show takes no arguments and is invoked on the stored interstitial.
        ShowInterstitialMethod = InterstitialViewClass.getDeclaredMethod("show");
        SetInterstitialListenerMethod = InterstitialViewClass.getDeclaredMethod("setAdListener", AdListenerClass);
    }
    
	@Override
	public SDKAdapterBase getAdapter( Context context, int adWidth, int adHeight, 
			String networkId, String spaceId ) {
		// A new adapter is created on every call, as for Domob.
		return new GoogleAdMobAdapter( this, context, adWidth, adHeight, networkId, spaceId );
	}

	@Override
	protected Class<?> getBannerListenerClass() {
		return AdListenerClass;
	}
	
	@Override
	protected Class<?> getInterstiatialListenerClass() {
		return InterstitialListenerClass;
	}
	@Override
	public SDKListenerProtocol getAdListenerProtocol() {
		return GoogleAdMobProvider.sdkListenerProtocol;
	}
	@Override
	public SDKListenerProtocol getInterstitialListenerProtocol() {
		return GoogleAdMobProvider.sdkListenerProtocol;
	}    
}
