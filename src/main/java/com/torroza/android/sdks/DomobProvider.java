/*
 * Resolves the Domob SDK's ad view and listener types, and the view's constructor and setter
 * methods, by reflection in initAPI. DomobAdapter instances reach them through package-visible
 * fields. Because every lookup uses Class.forName and getDeclaredMethod, the SDK JAR need not be
 * present at compile time. A missing class or method makes initAPI throw one of its declared
 * exceptions. Only banners are supported, so the interstitial listener class and protocol are
 * null.
 */
package com.torroza.android.sdks;

import android.content.Context;

import com.torroza.android.internal.TorrozaLog;
import com.torroza.android.sdkmanager.SDKAdapterBase;
import com.torroza.android.sdkmanager.SDKListenerProtocol;
import com.torroza.android.sdkmanager.SDKProvider;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Domob reflection provider. 
 * 
 * The Domob SDK classes and methods are resolved by reflection, and each
 * request gets its own DomobAdapter.
 */
public class DomobProvider extends SDKProvider {
	final static public String TAG = "DomobProvider";
	/**
	 * Holds no state, so one instance is shared by every provider.
	 */
	private static SDKListenerProtocol sdkListenerProtocol = new DomobListenerProtocol(); 

	/**
	 * Package-visible so DomobAdapter can read it; set only by initAPI and null before it runs.
	 */
	Class<?> DomobAdViewClass;
	private Class<?> DomobAdEventListenerClass;	

	Constructor<?> DomobAdViewConstructor;

	/**
	 * Unlike the other members, this is not resolved in initAPI: DomobAdapter.createBannerView
	 * sets it on each banner it builds.
	 */
	Field sizeField;
	Method requestRefreshAdMethod;
	Method setAdEventListenerMethod;
	Method setKeywordMethod;
	Method setRefreshableMethod;
	Method setUserBirthdayStrMethod;
	Method setUserGenderMethod;
	Method setUserPostcodeMethod;

    @Override
    protected void initAPI() throws ClassNotFoundException,
            IllegalAccessException, InvocationTargetException,
            NoSuchMethodException {
		TorrozaLog.d(TAG, "entering initAPI");
		
	    DomobAdEventListenerClass = Class.forName("cn.domob.android.ads.DomobAdEventListener");
		DomobAdViewClass = Class.forName("cn.domob.android.ads.DomobAdView");
		
		// The five-argument constructor takes a context, publisher id, space id, size string and a
		// boolean, and DomobAdapter passes its arguments in this order.
		DomobAdViewConstructor = DomobAdViewClass.getConstructor(Context.class, String.class, String.class, String.class, boolean.class);
		
		// getDeclaredMethod finds only methods declared on DomobAdView itself, not inherited ones,
		// so each of these names must be declared by that class.
		requestRefreshAdMethod = DomobAdViewClass.getDeclaredMethod("requestRefreshAd");
		
		setAdEventListenerMethod = DomobAdViewClass.getDeclaredMethod("setAdEventListener", DomobAdEventListenerClass);
		setKeywordMethod = DomobAdViewClass.getDeclaredMethod("setKeyword", String.class);
		setRefreshableMethod = DomobAdViewClass.getDeclaredMethod("setRefreshable", boolean.class);
		setUserBirthdayStrMethod = DomobAdViewClass.getDeclaredMethod("setUserBirthdayStr", String.class);
		setUserGenderMethod = DomobAdViewClass.getDeclaredMethod("setUserGender", String.class);
		setUserPostcodeMethod = DomobAdViewClass.getDeclaredMethod("setUserPostcode", String.class);
        
		TorrozaLog.d(TAG, "initialization succeeded");
	}

	@Override
	protected Class<?> getBannerListenerClass() {
		return DomobAdEventListenerClass;
	}
	
	@Override
	protected Class<?> getInterstiatialListenerClass() {
		// Null because no interstitial listener class is resolved for Domob.
		return null;
	}
	@Override
	public SDKAdapterBase getAdapter( Context context, int adWidth, int adHeight, 
			String networkId, String spaceId ) {
		// Each call builds its own adapter with that call's context, size, networkId and spaceId.
		TorrozaLog.i(TAG, "getAdapter, width:" + adWidth + " adHeight:" + adHeight);
		return new DomobAdapter( this, context, adWidth, adHeight, networkId,spaceId );
	}
	@Override
	public SDKListenerProtocol getAdListenerProtocol() {
		return DomobProvider.sdkListenerProtocol;		 
	}
	@Override
	public SDKListenerProtocol getInterstitialListenerProtocol() {
		return null;
	}
}
