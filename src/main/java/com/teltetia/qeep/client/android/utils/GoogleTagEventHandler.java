/*
 * Connects Google Tag Manager to the app. Once a container opens, it pushes device values into the
 * data layer and pushes install and registration events at most once for each recruitment value
 * and event type. It also serves the URLCALLBACK function tag by filling URL placeholders and
 * sending a GET request. Events notified before the container opens are held as two flags and
 * replayed inside notifyContainerOpened. Both public entry points are synchronized on the shared
 * instance, which holds the container, the pending flags and the debug flag; the debug flag only
 * gates extra info logging.
 */
package com.teltetia.qeep.client.android.utils;

import android.content.Context;

import com.teltetia.qeep.client.android.rest.RestApiClient;
import com.google.android.gms.tagmanager.Container;
import com.google.android.gms.tagmanager.DataLayer;
import com.google.android.gms.tagmanager.TagManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class GoogleTagEventHandler {
    private static final String RECRUITMENT_MACRO = "recruitment";
    /**
     * Data layer key for the known-device value; REGISTRY_IS_DEVICE_KNOWN is the registry key
     * under which the same value is stored.
     */
    private static final String IS_DEVICE_KNOWN = "isDeviceKnown";
    private static final String REGISTRY_IS_DEVICE_KNOWN = "tagManager.isDeviceKnown";
    private static final String DEVICE_ID_MACRO = "device id";
    private static final String DEBUG_DEVICE_IDS_MACRO = "debug device ids";
    private static final String EVENT_MACRO = "event";
    private static final String USER_AGENT_MACRO = "user agent";
    private static final String QEEP_APP_NAME_MACRO = "qeep app name";
    private static final String INSTALL_ID_MARCO = "install id";
    private static final String ADVERTISING_ID_MACRO = "advertising id";
    private static final Logger LOGGER = new Logger(GoogleTagEventHandler.class);
    private static final String REFERRER_MACRO = "referrer";
    private static final String QEEP_UID_MARCO = "qeep uid";
    /**
     * Name of the function-call tag handled by CustomTagCallback; FUNCTION_ARGUMENT_KEY_URL names
     * the parameter carrying the URL template.
     */
    private static final String CALLBACK_FUNCTION_NAME = "URLCALLBACK";
    private static final String FUNCTION_ARGUMENT_KEY_URL = "URL";
    /**
     * Created eagerly; get() only builds a new one if this public field has been set to null.
     */
    public static GoogleTagEventHandler instance = new GoogleTagEventHandler();
    /**
     * Null until notifyContainerOpened stores it; notifyEvent checks it to choose between pushing
     * now and deferring.
     */
    private Container container;
    /**
     * Set by notifyEvent while no container is open and cleared after the deferred push, so
     * repeated notifies of one type before opening still give one replay.
     */
    private boolean installTrackerToBeFired;
    private boolean registrationTrackerToBeFired;
    /**
     * True when this device id appears in the container's debug id string; it only enables extra
     * info logging.
     */
    private boolean isDebugDevice;

    public static GoogleTagEventHandler get() {
        if (instance == null)
            instance = new GoogleTagEventHandler();
        return instance;
    }

    private GoogleTagEventHandler() {

    }

    public enum EventType {
        APP_INSTALL,
        APP_REGISTRATION;
    }

    public synchronized void notifyContainerOpened(final Container container, final Context context, final String advertisingId) {
        try {
            // The callback is registered before the container is stored, so if registration
            // throws, container stays null and later events keep being deferred.
            container.registerFunctionCallTagCallback(CALLBACK_FUNCTION_NAME, new CustomTagCallback());
            this.container = container;
            String debugIds = container.getString(DEBUG_DEVICE_IDS_MACRO);
            String deviceId = container.getString(DEVICE_ID_MACRO);
            // Substring check: id "abc" counts as debug for a list "x,abc,y", and also for any
            // list text that merely contains "abc".
            if ((debugIds != null && !debugIds.equals("")) && (deviceId != null && !deviceId.equals("") && debugIds.contains(deviceId))) {
                this.isDebugDevice = true;
            }
            Registry r = getRegistry(context);
            // The server is asked only while no value is stored; notifyServerAboutAdvertisingId
            // returns true on failure, so an error also stores the device as known.
            String isKnown = r.get(REGISTRY_IS_DEVICE_KNOWN, null);
            if (isKnown == null) {
                r.set(REGISTRY_IS_DEVICE_KNOWN, "" + notifyServerAboutAdvertisingId(advertisingId));
            }

            // isKnown is the stored text "true" or "false"; "true" is used when the entry is
            // absent.
            pushCustomData(context, advertisingId, r.get(REGISTRY_IS_DEVICE_KNOWN, "true"));
            // Replays events deferred by notifyEvent; pushEventData's own registry key still
            // prevents duplicate pushes.
            if (this.installTrackerToBeFired) {
                pushEventData(context, EventType.APP_INSTALL);
                this.installTrackerToBeFired = false;
            }
            if (this.registrationTrackerToBeFired) {
                pushEventData(context, EventType.APP_REGISTRATION);
                this.registrationTrackerToBeFired = false;
            }
        } catch (Exception e) {
            LOGGER.error(LogTag.GOOGLETAG, "cannot open google tag container", e);
            Tools.sendException("cannot open google tag container", e, "" , context);
        }
    }

    /**
     * Without an open container only the flag for the event type is set; otherwise the event is
     * pushed at once.
     */
    public synchronized void notifyEvent(final Context context, EventType eventType) {
        try {
            if (container == null) {
                // call this one later
                if (eventType == EventType.APP_INSTALL) {
                    this.installTrackerToBeFired = true;
                }
                else if (eventType == EventType.APP_REGISTRATION) {
                    this.registrationTrackerToBeFired = true;
                }
            } else {
                pushEventData(context, eventType);
            }
        } catch (Exception e) {
            LOGGER.error(LogTag.GOOGLETAG, "cannot notify custom event", e);
            Tools.sendException("cannot notify custom event", e, "" , context);
        }
    }

    /**
     * Pushes the app name, install id, advertising id and known-device text into the data layer so
     * tags can read them as macros; runs on each container opening.
     */
    private void pushCustomData(final Context appContext, final String advertisingId, final String isKnown) {
        TagManager tagManager = TagManager.getInstance(appContext);
        DataLayer dataLayer = tagManager.getDataLayer();
        // push basic informations
        dataLayer.push(QEEP_APP_NAME_MACRO, "qeep");
        dataLayer.push(INSTALL_ID_MARCO, Tools.getUUID());
        dataLayer.push(ADVERTISING_ID_MACRO, advertisingId);
        dataLayer.push(IS_DEVICE_KNOWN, isKnown);
    }

    /**
     * Initialises the Registry with the given context when it has no instance yet.
     */
    private Registry getRegistry(final Context appContext) {
        Registry r = Registry.get();
        if (r == null) {
            Registry.init(appContext);
            r = Registry.get();
        }
        return r;
    }

    /**
     * Deduplicates by recruitment and event: the registry key joins the upper-cased recruitment
     * value and the event name, e.g. "fb" with APP_INSTALL gives "FB-APP_INSTALL", and an empty
     * recruitment gives "-APP_INSTALL". The key is set only after the push, so if the push throws,
     * a later call tries again.
     */
    private void pushEventData(final Context appContext, EventType eventType) {
        Registry r = getRegistry(appContext);
        String recruitmentData = r.get(RECRUITMENT_MACRO, "");
        recruitmentData = recruitmentData.toUpperCase();
        String key = recruitmentData + "-" + eventType.name();
        boolean isDataPushed = r.getBoolean(key, false);
        if (!isDataPushed) {
            if(isDebugDevice){
                LOGGER.info(LogTag.GOOGLETAG, "push recruitment " + recruitmentData + " on " +
                        eventType.name());
            }
            TagManager tagManager = TagManager.getInstance(appContext);
            DataLayer dataLayer = tagManager.getDataLayer();
            // Install events add the stored referrer and registration events the stored uid; both
            // default to an empty string.
            Map<String, Object> data = DataLayer.mapOf(EVENT_MACRO, eventType.name(), RECRUITMENT_MACRO, recruitmentData);
            if (eventType == EventType.APP_INSTALL) {
                data.put(REFERRER_MACRO, r.get("androidReferrer", ""));
            } else if (eventType == EventType.APP_REGISTRATION) {
                data.put(QEEP_UID_MARCO, r.get("uid", ""));
            }
            dataLayer.push(data);
            r.set(key, true);
        } else if (isDebugDevice) {
            LOGGER.info(LogTag.GOOGLETAG, "recruitment " + recruitmentData + " is already fired on "
                    + eventType.name());
        }
    }

    private void processCallback(String functionName, Map<String, Object> paramterMap) {
        if (paramterMap != null && !paramterMap.isEmpty()) {
            String referrer = Registry.get().get("androidReferrer", "");
            String url = (String) paramterMap.get(FUNCTION_ARGUMENT_KEY_URL);
            if (isDebugDevice)
                LOGGER.info(LogTag.GOOGLETAG, "url is " + url + "\nreferrer is " + referrer);
            if (url != null) {
                // A referrer without "&" is treated as still URL-encoded and decoded once, so
                // "a%3D1%26b%3D2" becomes "a=1&b=2"; one that already has "&" is left unchanged.
                if (!referrer.contains("&")) {
                    try {
                        referrer = URLDecoder.decode(referrer, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        LOGGER.error(LogTag.GOOGLETAG, "couldn't decode referrer", e);
                    }
                }
                for (String key : paramterMap.keySet()) {
                    // The URL itself and the "-DEFAULT" fallback entries are not placeholders, so
                    // they are skipped.
                    if(FUNCTION_ARGUMENT_KEY_URL.equals(key) || key.contains("-DEFAULT"))
                        continue;
                    String value = (String) paramterMap.get(key);
                    if (!value.startsWith("#referrer=")){
                        // key is the placeholder in the url, value is a static value
                        String encodedValue = encodeValue(value);
                        // String.replace substitutes every occurrence of the placeholder, not only
                        // the first.
                        url = url.replace(key, encodedValue);
                    }

                    else {

                        // key is the placeholder in the url, value names a key in the referrer
                        String referrerKeyInReferrer = value.replace("#referrer=", "");

                        // just append a "&" for searching
                        Pattern pattern = Pattern.compile("(?:^|&)" + referrerKeyInReferrer + "=(.*?)" + "&");
                        // The added "&" lets the lazy group also end at the last parameter: for
                        // "a=1&b=2", the pattern for "b" yields "2". The referrer key is used
                        // as regex text.
                        Matcher matcher = pattern.matcher(referrer + "&");

                        // replace the placeholder with the value found in the referrer
                        if (matcher.find()) {
                            // The group may be empty, e.g. "b=&c=1" gives "" for b; this still
                            // counts as found and skips the default.
                            String substitute = matcher.group(1);
                            String encodedSubstitute = encodeValue(substitute);

                            url = url.replace(key, encodedSubstitute);
                        }
                        else {
                            // here default value handling
                            String defaultValue = (String) paramterMap.get(key + "-DEFAULT");

                            if (defaultValue != null) {
                                // default value available
                                String encodedValue = encodeValue(defaultValue);
                                url = url.replace(key, encodedValue);
                            } else {
                                url = url.replace(key, "");
                                if (isDebugDevice) {
                                    LOGGER.info(LogTag.GOOGLETAG, "no referrer value found and no default defined, " +
                                            "sending empty for placeholder " + key);
                                }
                            }
                        }
                    }
                }

                // The GET runs on the calling thread; CustomTagCallback keeps it off the main
                // thread.
                HttpResponse response = runHTTPClient(url);
                LOGGER.info(LogTag.GOOGLETAG, "callback status=" + ((response == null) ? "response is null" :
                        response.getStatusLine()));
            }
        } else if(isDebugDevice){
            LOGGER.info(LogTag.GOOGLETAG, "no parameter in " + CALLBACK_FUNCTION_NAME + " function name");
        }
    }

    /**
     * Calls the given callback url with a GET request.
     */
    private HttpResponse runHTTPClient(String callbackUrl) {
        HttpClient httpClient = null;
        HttpResponse response = null;
        HttpGet request;

        try {
            // A malformed URL throws URISyntaxException, which the generic handler logs, and null
            // is returned.
            URI callbackUri = new URI(callbackUrl);

            if (isDebugDevice)
                LOGGER.info(LogTag.GOOGLETAG, "callBackUrl: " + callbackUrl);

            httpClient = new DefaultHttpClient();
            // Allows redirects that revisit an earlier address, which DefaultHttpClient rejects by
            // default.
            httpClient.getParams().setBooleanParameter("http.protocol.allow-circular-redirects", true);
            request = new HttpGet();
            request.setURI(callbackUri);

            // Connection timeout of 20000 ms, i.e. 20 seconds.
            httpClient.getParams().setIntParameter("http.connection.timeout", 20000);
            response = httpClient.execute(request);

        } catch (IOException e) {
            LOGGER.error(LogTag.GOOGLETAG, "", e);
        } catch (Exception e) {
            LOGGER.error(LogTag.GOOGLETAG, "couldn't call install tracker", e);
        } finally {
            // The connection manager is shut down on every path, so callers get only the response
            // object; here only its status line is read.
            if (httpClient != null) {
                httpClient.getConnectionManager().shutdown();
            }
        }

        return response;
    }

    /**
     * Form-encodes with UTF-8, so a space becomes "+" and "&" becomes "%26"; the raw value is
     * returned if the encoding is unsupported.
     */
    private String encodeValue(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            LOGGER.error(LogTag.GOOGLETAG, "couldn't encode input value", e);
            return value;
        }
    }

    /**
     * On the main thread the callback is processed on a new background thread; on any other thread
     * it runs inline.
     */
    private class CustomTagCallback implements Container.FunctionCallTagCallback {

        @Override
        public void execute(final String functionName, final Map<String, Object> paramterMap) {
            boolean isMain = Tools.isMainThread();
            if (isMain) {
                // run in background
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        processCallback(functionName, paramterMap);
                    }

                }).start();
            } else {
              processCallback(functionName, paramterMap);
            }
        }
    }


    /**
     * Inverts the server answer: true from notifyAdvertisingId gives false, while false or any
     * exception gives true.
     */
    private boolean notifyServerAboutAdvertisingId(final String id) {
        RestApiClient restApiClient = RestApiClient.get();
        boolean isKnown = true;
        try {
            if(restApiClient.notifyAdvertisingId(id))
                isKnown = false;
        } catch (Exception e) {
            LOGGER.error("error during advertising id check: " + isKnown + ", ex: " + e, e);
        }
        return isKnown;
    }
}
