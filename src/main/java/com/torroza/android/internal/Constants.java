/*
 * Fixed settings shared by the SDK. These include the test flag, server base URL, request timeout,
 * log tag, version and build strings, ad refresh intervals, and the default ad format and
 * animation.
 */
package com.torroza.android.internal;

public final class Constants {
	
	public static final boolean TEST_MODE = true;
	
	/**
	 * Unlike the other values, this one is not final, so code can change the server base at run
	 * time.
	 */
	public static String ADMAX_SDK_URL_BASE = "http://ads.example";
	
	public static final int AD_REQUEST_TIMEOUT = 30000;	
	
	public static final String SDK_LOG = "TorrozaSDK";

	// Ad Settings
	public static final String ADMAX_SDK_VERSION = "5.2";
	public static final String ADMAX_SDK_BUILDNUMBER = "51";
	public static final String ADMAX_DEFAULT_POS = "default";

	public static final int DEFAULT_AD_REFRESH_INTERVAL = 30000; // in milliseconds
	public static final int MIN_AD_REFRESH_INTERVAL = 10000;
	public static final long FROZEN = 504403158265495552L;
	public static final long INFINITE = 576460752303423487L;
	
	public static final String DEFAULT_FORMAT = "html";	
	public static final String DEFAULT_ANIMATION_TYPE = "fade_in_out";			
}
