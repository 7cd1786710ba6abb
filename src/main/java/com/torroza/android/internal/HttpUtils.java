/*
 * Builds the query string for ad requests from settings held by TorrozaAdManager and
 * TorrozaContext. It also carries cookies between HTTP connections and the WebView CookieManager,
 * keyed by the mediation URL. Optional values are added only when present and, where checked, in
 * range. loadCookies must run before saveCookies, because saveCookies syncs through the
 * CookieSyncManager that loadCookies stores.
 */
package com.torroza.android.internal;

import android.location.Location;
import android.text.format.DateFormat;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.torroza.android.TorrozaAdManager;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class HttpUtils {
	
	static final String TAG = "HttpUtils";
	/**
	 * The pattern is compiled lazily by initPattern and used to screen extra-parameter keys.
	 */
	private static Pattern s_KeyPattern = null;
	
	/**
	 * The value has three states: null omits the u(kids) parameter, and true or false send Y or N.
	 */
	public static Boolean s_HasKids = null;
	
	private static final String ADMAX_SDK_DEVICE = "ANDROID";
	
	private static CookieSyncManager s_SyncMgr = null;
	
	/**
	 * Null or empty values add nothing. Each pair starts with "&", and only the value is
	 * URL-encoded. Example: name u(city) and value "San Jose" give "&u(city)=San+Jose".
	 */
	public static void appendParams(StringBuilder sb, String name, String value) {
		if (value != null && value.length() > 0) {
			try {
				sb.append("&").append(name).append("=").append(URLEncoder.encode(value, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				TorrozaLog.e(TAG, "UTF-8 encoding exception: " + e);
			}
		}
	}
	
	/**
	 * The method is synchronized, so concurrent first calls compile the pattern once. The pattern
	 * accepts keys made only of word characters.
	 */
	public static synchronized Pattern initPattern() {
		if (s_KeyPattern == null) {
			s_KeyPattern = Pattern.compile("^\\w+$");
		}
		return s_KeyPattern;
	}
	
	public static StringBuilder getTorrozaRequestParams() {
		StringBuilder sb = new StringBuilder();
        
		try {
			// dcn opens the string without a leading "&". It is appended as is, with no encoding
			// or empty check.
			sb.append("dcn").append("=").append(TorrozaAdManager.getDCN());
			
			appendParams(sb, "cn", TorrozaAdManager.getCn());
	        
			appendParams(sb, "d(id)", TorrozaContext.getMD5Uuid());
			
			appendParams(sb, "d(id1)", TorrozaContext.getSHA1IMEI());
			
			appendParams(sb, "d(id2)", TorrozaContext.getSHA1Uuid());
			appendParams(sb, "d(id3)", TorrozaContext.getSHA1MAC());
			appendParams(sb, "d(id11)", TorrozaContext.getMD5IMEI());
			appendParams(sb, "d(id12)", TorrozaContext.getMD5Uuid());
			appendParams(sb, "d(id13)", TorrozaContext.getMD5MAC());
			
			appendParams(sb, "u(id)", TorrozaContext.getMD5Uuid());
			appendParams(sb, "mccmnc", TorrozaContext.getMccmnc());
			
			// The string concatenation means the value is never empty, so net is always sent.
			appendParams(sb, "net", "" + TorrozaContext.getNetType());			
	
			if (TorrozaAdManager.isTestMode()) {
				appendParams(sb, "mode", "test");				
			} 
			// A location is sent only when a location source is set and returns a fix, as
			// "lat,lon".
			if (TorrozaAdManager.getLocationAwareness() != null) {
				Location loc = TorrozaAdManager.getLocationAwareness().getLocation();
				if (loc != null) {
					appendParams(sb, "req(loc)", String.valueOf(loc.getLatitude()) + "," 
							+ String.valueOf(loc.getLongitude()));
				}
			}
					
			appendParams(sb, "req(ac)", TorrozaAdManager.getRequestAreaCode());
			appendParams(sb, "req(keywords)", TorrozaAdManager.getRequestKeywords());
			appendParams(sb, "req(zip)", TorrozaAdManager.getRequestPostalCode());
			
			appendParams(sb, "sdk", ADMAX_SDK_DEVICE);
			
			appendParams(sb, "v", Constants.ADMAX_SDK_VERSION);
			
			appendParams(sb, "ua", TorrozaContext.s_UserAgent);
			
			// Ages outside 1 to 119 are left out.
			if (TorrozaAdManager.getAge() > 0 && TorrozaAdManager.getAge() < 120) {
				appendParams(sb, "u(age)", TorrozaAdManager.getAge() + "");
			}
			
			appendParams(sb, "u(city)", TorrozaAdManager.getCity());
			
			appendParams(sb, "u(country)", TorrozaAdManager.getCountryCode());			
						
			appendParams(sb, "u(dma)", TorrozaAdManager.getDesignatedMarketArea());
		
			if (TorrozaAdManager.getBirthday() != null) {
				appendParams(sb, "u(dob)", DateFormat.format("yyyyMMdd", TorrozaAdManager.getBirthday()).toString());
			}
	
			if (TorrozaAdManager.getEthnicity() != null) {
				appendParams(sb, "u(eth)", TorrozaAdManager.getEthnicity().code() + "");
			}
			
			if (TorrozaAdManager.getGender() != null) {	
				appendParams(sb, "u(gender)", TorrozaAdManager.getGender().code());
			}
			
			// Household income is sent only when it is positive.
			if (TorrozaAdManager.getHouseholdIncome() > 0) {
				appendParams(sb, "u(hhi)", TorrozaAdManager.getHouseholdIncome() + "");
			}
			
			appendParams(sb, "u(keywords)", TorrozaAdManager.getKeywords());
	
			if (s_HasKids != null) {
				appendParams(sb, "u(kids)", s_HasKids ? "Y" : "N" );
			}
			
			if (TorrozaAdManager.getMarital() != null) {
				appendParams(sb, "u(marital)", TorrozaAdManager.getMarital().code());
			}
			
			appendParams(sb, "u(state)", TorrozaAdManager.getState());
			appendParams(sb, "u(zip)", TorrozaAdManager.getPostalCode());
			
			Hashtable<String,String> table = TorrozaAdManager.getExtraParameters();
			
			// Each extra entry becomes p(key). Entries with null values, or keys with spaces or
			// symbols, are skipped. Example: "level" is sent, "my key" is not.
			if (table != null) {
				// The call makes sure s_KeyPattern is set before it is used directly below.
				initPattern();
				Enumeration<String> it = table.keys();
				String key;
				Object val;
				while(it.hasMoreElements()) {
					key = it.nextElement();
					val = table.get(key);
					if (val != null) {
						if (s_KeyPattern.matcher(key).find()) {
							appendParams(sb, "p(" + key + ")", val.toString());
						}
					}
				}
			}
			
		} catch (Exception e) {
			// An exception stops further parameters, but whatever was built so far is still
			// returned.
			e.printStackTrace();
		}
		TorrozaLog.d(TAG, "request params: " + sb);		
		return sb;
	}
	
	/**
	 * Only the first call gets the sync manager, syncs and turns cookie acceptance on. Later calls
	 * do nothing.
	 */
	public static void loadCookies() {			
		if (s_SyncMgr == null) {
			s_SyncMgr = CookieSyncManager.getInstance();
			s_SyncMgr.sync();
			CookieManager.getInstance().setAcceptCookie(true);
		}		
	}
	
	public static void setCookies(HttpURLConnection connection) {
		CookieManager cm = CookieManager.getInstance();
		// Expired cookies are removed first, so only live ones are sent.
		cm.removeExpiredCookie();
        	String cookie = cm.getCookie(TorrozaAdManager.getMediationURL());
        	if ((cookie != null) && (cookie.length() > 0)) {
        		connection.setRequestProperty("Cookie",  cookie);
        	}
	}
	
	public static void saveCookies(HttpURLConnection connection, String tag) {
		Map<String, List<String>> map = null;
		try {
			map = connection.getHeaderFields();
		} catch (Exception e) {
		}
		// A failed header read leaves the map null, which is treated the same as receiving no
		// cookies.
		List<String> cookies = (map == null) ? null : map.get("set-cookie");
		if (cookies != null && cookies.size() != 0) {
	        	CookieManager cm = CookieManager.getInstance();
	        	for (String cookie : cookies) {
	        		cm.setCookie(TorrozaAdManager.getMediationURL(), cookie);
	        	}
	        	// s_SyncMgr is set only by loadCookies, so this call needs loadCookies to have run
	        	// first.
	        	s_SyncMgr.sync();
        } else {
        	TorrozaLog.v(tag, "Did not receive any COOKIE from the Server");
        }
	}
}
