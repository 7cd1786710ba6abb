/*
 * Forwards app install and registration events to the Google Tag Manager data layer and serves the
 * container's URLCALLBACK function. Until notifyContainerOpened has run, notifyEvent only sets a
 * pending flag for each event type. The opening call registers the callback handler, detects a
 * debug device, pushes device-wide values and then flushes the pending flags. pushEventData pushes
 * each recruitment and event pair once per install, remembering this in the Registry. When a tag
 * calls URLCALLBACK, CustomTagHandler fills the URL's placeholders from the call's parameters or
 * from the stored referrer and requests that URL through runHTTPClient.
 */
package com.teltetia.qeep.client.android.lib.tracker;

import android.content.Context;

import com.teltetia.qeep.client.android.utils.LogTag;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.tagmanager.Container;
import com.google.tagmanager.Container.FunctionCallTagHandler;
import com.google.tagmanager.DataLayer;
import com.google.tagmanager.TagManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GoogleTagEventHandler {

	final static private String DEVICE_ID_MACRO = "device id";
	final static private String DEVICE_IMEI_MACRO = "device id imei";
	final static private String DEBUG_DEVICE_IDS_MACRO = "debug device ids";
	final static private String INSTALL_ID_MACRO = "install id";
	final static private String QEEP_APP_NAME_MACRO = "qeep app name";
	final static private String QEEP_UID_MACRO="qeep uid";
	final static private String RECRUITMENT_MACRO = "recruitment";
	final static private String EVENT_MACRO = "event";
	final static private String REFERRER_MACRO = "referrer";
	final static private String USER_AGENT_MACRO="user agent";
	final static private String CALLBACK_FUNCTION_NAME = "URLCALLBACK";
	final static private String FUNCTION_ARGUMENT_KEY_URL = "URL";
	final static Logger LOGGER = new Logger (GoogleTagEventHandler.class);
	public enum EventType {APP_INSTALL, APP_REGISTRATION};
	/**
	 * Created eagerly, so get() normally returns this object; its null check only matters if this
	 * public, non-final field is reset.
	 */
	public static GoogleTagEventHandler instance = new GoogleTagEventHandler();

	private Container container;
	/**
	 * Pending flags set while no container is stored. Each holds at most one queued event, so
	 * repeated notifications before opening lead to a single push.
	 */
	private boolean installTrackerToBeFired;
	private boolean registrationTrackerToBeFired;
	/**
	 * Set only when the container's debug id list contains this device's id. It turns on verbose
	 * logging of URLs, referrers and skipped pushes.
	 */
	boolean isDebugDevice;


	private GoogleTagEventHandler() {
	}

	public static GoogleTagEventHandler get() {
		if (instance == null) instance = new GoogleTagEventHandler();
		return instance;
	}

	/**
	 * Called when the container is ready to be used
	 */
	public synchronized void notifyContainerOpened (Container container, Context context) {
		try {
			// Registered before anything is pushed below, so tags fired by those pushes can
			// already reach the handler.
			container.registerFunctionCallTagHandler (CALLBACK_FUNCTION_NAME, new CustomTagHandler ());

			this.container = container;

			// for debugging and testing:
			String debugDeviceId = container.getString (DEBUG_DEVICE_IDS_MACRO);
			String androidId = container.getString (DEVICE_ID_MACRO);
			if (Registry.get() != null) {
				Registry.get().set("androidDeviceId", androidId);
			}
			LOGGER.info (LogTag.GOOGLETAG,"androidid " + androidId);
			// This is a substring test: with a debug list "abc,def" and androidId "def", the
			// device counts as a debug device. Empty ids are excluded because every string
			// contains the empty string.
			if (debugDeviceId != null && !debugDeviceId.equals("") && androidId != null && !androidId.equals("") && debugDeviceId.contains(androidId)) {
				isDebugDevice = true;
			}


			// global data, available to every trigger
			pushCustomData(context);

			// A flag is cleared only after its push returns. If pushing throws, the catch logs the
			// error and the flag stays set.
			if (installTrackerToBeFired) {
				pushEventData(context, EventType.APP_INSTALL);
				installTrackerToBeFired = false;
			}
			if (registrationTrackerToBeFired) {
				pushEventData(context, EventType.APP_REGISTRATION);
				registrationTrackerToBeFired = false;
			}

		} catch (Exception e) {
			String msg = "cannot open google tag container";
			LOGGER.error (LogTag.GOOGLETAG,msg, e);
			Tools.sendException(msg,e,"");
		}
	}

	public synchronized void notifyEvent(Context context, EventType eventType) {
		try {
			// Nothing in this class clears the container once it is stored, so after opening every
			// event goes straight to pushEventData.
			if (container == null) {
				// queue the event
				if (eventType == EventType.APP_INSTALL) {
					installTrackerToBeFired = true;
				} else if (eventType == EventType.APP_REGISTRATION) {
					registrationTrackerToBeFired = true;
				}
			}else {
				pushEventData(context, eventType);
			}


		} catch (Exception e) {
			String msg = "cannot notify custom event";
			LOGGER.error(LogTag.GOOGLETAG,msg, e);
			Tools.sendException(msg,e,"");
		}
	}

    private void pushCustomData (Context context){
        DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
        dataLayer.push (DEVICE_IMEI_MACRO, Tools.getDeviceId (context));
        dataLayer.push (QEEP_APP_NAME_MACRO, Tools.getQeepAppName (context));
        dataLayer.push (INSTALL_ID_MACRO, Tools.getUUID());
    }
    private void pushEventData(Context context, GoogleTagEventHandler.EventType eventType) {
        Registry registry = Registry.get();
        if (registry == null) {
            Registry.init(context);
            registry = Registry.get();
        }

		// Upper-casing makes recruitment values that differ only in case share one persistence
		// key.
		String recruitment = registry.get ("recruitment", "").toUpperCase();

		// only push the same recruitment once per app install
		String persistenceKey = recruitment + "-" + eventType.name();
		// For recruitment "abc" and an install event the key is "ABC-APP_INSTALL". With no
		// recruitment stored the key is "-APP_INSTALL", so that event still fires only once.
		if (registry.getBoolean(persistenceKey,false) == false) {
			if (isDebugDevice) LOGGER.info (LogTag.GOOGLETAG,"push recruitment "+ recruitment +" on " + eventType.name());

			DataLayer dataLayer = TagManager.getInstance(context).getDataLayer();
			// mapOf takes alternating keys and values; the entry for the event type is added to
			// this map below.
			Map<Object, Object> macros = DataLayer.mapOf(EVENT_MACRO, eventType.name(), RECRUITMENT_MACRO, recruitment);

			if (eventType == EventType.APP_INSTALL) {
				macros.put(REFERRER_MACRO, registry.get("androidReferrer", ""));
			} else if (eventType == eventType.APP_REGISTRATION) {
				macros.put(QEEP_UID_MACRO, registry.get("uid", ""));
			}
			dataLayer.push(macros);
			// Marked after the push, so a push that throws leaves the key unset and a later call
			// tries again.
			registry.set (persistenceKey, true);
		}else {
			if (isDebugDevice) LOGGER.info (LogTag.GOOGLETAG,"recruitment "+ recruitment +" is already fired on " + eventType.name());
		}
    }

    /**
     * this function has to run NOT in the ui Thread
     */
    final HttpResponse runHTTPClient (final String callBackUrl){
        // Returns null if the URI is malformed or the request fails, so callers must check for
        // null. The body is drained before returning, so only the status and headers stay usable.
        HttpResponse response = null;
        DefaultHttpClient httpClient = null;

        try {
            URI uri = new URI (callBackUrl);
			if(isDebugDevice)LOGGER.info(LogTag.GOOGLETAG,"callBackUrl: " + callBackUrl);

            httpClient = new  DefaultHttpClient();
            httpClient.getParams().setBooleanParameter("http.protocol.allow-circular-redirects", true);
            HttpGet get = new HttpGet();
            get.setURI(uri);

            // The connection timeout is 20000 ms (20 seconds) and is set on the client before
            // execute.
            httpClient.getParams().setIntParameter("http.connection.timeout", 20000);
            response = httpClient.execute(get);
            if (response.getEntity() != null) response.getEntity().consumeContent();

        } catch (IOException e) {
            LOGGER.error (LogTag.GOOGLETAG,"", e);
        }catch (Exception e) {
            LOGGER.error (LogTag.GOOGLETAG,"couldn't call install tracker", e);
        } finally {
            // httpClient is still null when the URI fails to parse.
            if (httpClient != null) httpClient.getConnectionManager().shutdown();
        }
        return response;
    }

    final String encodeValue(String val) {
        try {
            // Form encoding turns spaces into '+' and reserved characters into percent escapes, so
            // "a b&c" becomes "a+b%26c". If encoding fails, the raw value is returned.
            val = URLEncoder.encode(val,"UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error (LogTag.GOOGLETAG,"couldn't encode input value", e);
        }
        return val;
    }

    class CustomTagHandler implements FunctionCallTagHandler {

	    /**
		 * Handles the URLCALLBACK function call configured in google tag manager web:
		 * fills the placeholders of the callback URL and calls it.
		 */
	    @Override
	    public void execute(String functionName, Map<String, Object> parameters) {
		    // parameters contain the callback URL under "URL"; every other parameter key is a placeholder
		    // in that URL and gets replaced by its (encoded) value.
		    // a value starting with "#referrer=" names a referrer parameter whose value is taken instead;
		    // if the referrer doesn't contain it, the "<key>-DEFAULT" parameter is used, else an empty value.

			if(parameters!= null &&!parameters.isEmpty()) {

				String referrer  = Registry.get().get("androidReferrer","");

		        String callBackUrl = (String) parameters.get(FUNCTION_ARGUMENT_KEY_URL);
				if(isDebugDevice)LOGGER.info (LogTag.GOOGLETAG,"url is " + callBackUrl + "\nreferrer is " + referrer);

				if (callBackUrl != null) {
					// A referrer without '&' is treated as one encoded string and decoded once, so
					// "utm_source%3Dx%26c%3Dy" becomes "utm_source=x&c=y". A referrer that already
					// has '&' is used as it is.
					if (!referrer.contains("&")) {
						try {
							referrer = URLDecoder.decode(referrer, "UTF-8");
						} catch (UnsupportedEncodingException e) {
							LOGGER.error(LogTag.GOOGLETAG,"couldn't decode referrer", e);
						}
					}

					// Each key is matched as literal text and every occurrence in the URL is
					// replaced. The URL key and the -DEFAULT fallbacks are skipped because they
					// are not placeholders.
					for (String key : parameters.keySet()) {
						// handle all provided parameters

						if (!FUNCTION_ARGUMENT_KEY_URL.equals(key) && !key.contains("-DEFAULT")) {
							String val = (String) parameters.get (key);

		                    // values taken from the referrer
		                   if (val.startsWith("#referrer=")) {
			                   // For val "#referrer=utm_source" and referrer "utm_source=x&c=y",
			                   // the pattern (?:^|&)utm_source=(.*?)& runs on "utm_source=x&c=y&".
			                   // The appended '&' lets the last pair match too, and the lazy group
			                   // captures "x".
			                   Matcher matcher = Pattern.compile("(?:^|&)" + val.replace("#referrer=","") + "=(.*?)&").matcher(referrer + "&");
		                       if (matcher.find()) {
			                	   String newVal = matcher.group(1); // that's our match result
			                	   callBackUrl = callBackUrl.replace(key, encodeValue(newVal));
		                       } else {
			                       // search for default
			                       String newValDefault = (String) parameters.get(key + "-DEFAULT");
			                       // For placeholder "#SRC#" the fallback comes from the parameter
			                       // named "#SRC#-DEFAULT".
			                       if (newValDefault!= null) {
				                       callBackUrl =  callBackUrl.replace(key, encodeValue(newValDefault));
			                       } else {
			                    	   // in case no default is defined, send empty value
			                    	   callBackUrl =  callBackUrl.replace(key, "");
				                       if (isDebugDevice) LOGGER.info(LogTag.GOOGLETAG,"no referrer value found and no default defined, sending empty for placeholder " + key);
		                       	   }
		                       }
		                   } else {
		                	   callBackUrl = callBackUrl.replace(key, encodeValue(val));
		                   }
						}
	                }

					// Blocks this call until the request completes or fails. A null result means
					// it failed, and this is only logged.
					HttpResponse r = runHTTPClient(callBackUrl);
					LOGGER.info (LogTag.GOOGLETAG,"callback status=" + (r == null ? "response is null" : r.getStatusLine()));

	            }
	        } else {
				if (isDebugDevice) LOGGER.info (LogTag.GOOGLETAG,"no parameter in URLCALLBACK function name");
	        }
	    };
    }
}
