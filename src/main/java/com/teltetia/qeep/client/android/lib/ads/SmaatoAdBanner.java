/*
 * Fetches a banner ad from the Smaato XML ad endpoint and turns it into a view for the Google
 * mediation custom-event banner listener. initStaticContext must run first, because it fills the
 * static query fields that every instance shares; requestBannerAd fails at once while userAgent is
 * still null. Each request builds a query URL, downloads the XML on a worker thread and runs it
 * through parseResponse into a CustomEventBannerResponse. processBeacons then calls the tracking
 * URLs on that same thread. The UI thread builds an image or text view, wires clicks through
 * applyOnClickListener and reports the result to the listener.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.lib.ads.CustomEventBannerResponse.Type;
import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class SmaatoAdBanner implements CustomEventBanner {

    final static Logger LOGGER = new Logger(SmaatoAdBanner.class);

    /**
     * These statics are shared by all banner instances and are only set in initStaticContext, so a
     * value changed there affects every later request.
     */
    static String publisherId = null;
    static String userAgent = null;

    // Query part
    static String androidId;
    /**
     * This value is stored under "uuid" in the Registry and reused on later calls, so requests
     * keep the same value once one exists.
     */
    static String fattributionid;

    /**
     * Both values come from the Registry as stored strings and may stay null; gender is lowercased
     * before use.
     */
    static String gender;
    static String age;

    /**
     * These three values are URL-encoded once in initStaticContext, so the request URL can take
     * them as they are.
     */
    static String osversion;
    static String deviceModel;
    static String deviceBrand;

    /**
     * The same params object is given both to the image container and to the image view inside it.
     */
    static FrameLayout.LayoutParams adsParams = null;
    /**
     * needed to check connectivity
     */
    static ConnectivityManager cm = null;

    public static void initStaticContext(Context ctx) throws UnsupportedEncodingException {
        // The meta-data value is read as an int and kept as its decimal string for the query.
        publisherId = String.valueOf(Tools.getPropertyFromMetaDataAsInt(ctx, "AD_SDK_SMAATO_PUBID"));

        fattributionid = Registry.get().get("uuid", null);
        // A new random UUID is created only when none is stored, and it is saved so that later
        // calls reuse it.
        if (fattributionid == null) {
            fattributionid = UUID.randomUUID().toString();
            Registry.get().set("uuid", fattributionid);
        }
        // ANDROID_ID goes into the URL without encoding.
        androidId = Settings.Secure.getString(ctx.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        age = Registry.get().get("age", null);
        gender = Registry.get().get("gender", null);

        if (gender != null) {
            gender = gender.toLowerCase();
        }

        osversion = android.os.Build.VERSION.RELEASE;
        if (osversion != null) {
            osversion = java.net.URLEncoder.encode(osversion, "UTF-8");
        }
        deviceModel = android.os.Build.MODEL;
        if (deviceModel != null) {
            deviceModel = java.net.URLEncoder.encode(deviceModel, "UTF-8");
        }
        deviceBrand = android.os.Build.BRAND;
        if (deviceBrand != null) {
            deviceBrand = java.net.URLEncoder.encode(deviceBrand, "UTF-8");
        }

        // If no user agent was stored in the Registry, every banner request fails immediately.
        userAgent = Registry.get().get("userAgent", null);
        cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // the LayoutParams for the AdView
        adsParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL);
    }

    /**
     * The banner size in dp is turned into pixels with the display metrics before Picasso resizes
     * the image.
     */
    private static final int AD_BANNER_WIDTH_DP = 320;

    private static final int AD_BANNER_HEIGHT_DP = 50;

    @Override
    public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity, String label, final String serverParameter,
            AdSize adSize, final MediationAdRequest mediationAdRequest, Object additionalParams) {
        // Without a user agent no request is made, and failure is reported synchronously on the
        // caller's thread.
        if (userAgent == null) {
            listener.onFailedToReceiveAd();
            return;
        }

        // Network I/O runs on this worker thread, and each listener call made from it is posted
        // back with runOnUiThread.
        new Thread(new Runnable() {

            @Override
            public void run() {
                // It is declared outside the try so the outer catch can attach the raw body, or
                // null if the fetch failed first, to the exception report.
                String responseAsString = null;
                try {

                    String connection = "";
                    // getActiveNetworkInfo returns null when there is no active network, and the
                    // resulting exception only drops the connection parameter.
                    try {
                        if (cm != null) {
                            connection = "&connection=" + cm.getActiveNetworkInfo().getTypeName().toLowerCase();
                        }
                    } catch (Exception e) {
                        LOGGER.debug("couldn't fetch connection info: " + e, e);
                        connection = "";
                    }

                    String gps = "";
                    // Latitude and longitude are joined with a comma and then encoded, so 52.5 and
                    // 13.4 become "52.5%2C13.4".
                    if (mediationAdRequest.getLocation() != null) {
                        gps = "&gps=" + java.net.URLEncoder.encode(mediationAdRequest.getLocation().getLatitude() + ","
                                + mediationAdRequest.getLocation().getLongitude(), "UTF-8");
                    }

                    String url = "https://soma.smaato.net/oapi/reqAd.jsp?" + "pub=" + publisherId + "&adspace=" + serverParameter
                            + "&format=ALL&dimension=mma&height=54&modifyRM=true&beacon=true&response=XML" + "&user=900&androidid="
                            + androidId + "&formatstrict=true&offline=false&" + "gender=" + gender + "&age=" + age + "&client=sdkandroid_3-2-0"
                            + connection + gps + "&" + "osversion=" + osversion + "&devicemodel=" + deviceModel + "&devicebrand=" + deviceBrand
                            + "&osname=android&fattributionid=" + fattributionid;
                    // If any raw part makes the URL invalid, new URI throws, and the outer catch
                    // reports failure.
                    final URI uri = new URI(url);
                    LOGGER.info("fetching smaato ad from  " + uri.toString());

                    HttpClient httpClient = new DefaultHttpClient();
                    HttpGet get = new HttpGet();
                    get.setHeader("User-Agent", userAgent);
                    get.setURI(uri);

                    // The finally block shuts down this request's own connection manager even when
                    // execute or reading the body throws.
                    try {
                        HttpResponse response = httpClient.execute(get);
                        responseAsString = EntityUtils.toString(response.getEntity());
                    } finally {
                        httpClient.getConnectionManager().shutdown();
                    }

                    // Malformed XML makes parseResponse throw, which leads to the outer catch and
                    // a failure callback.
                    final CustomEventBannerResponse res = parseResponse(responseAsString);

                    // Beacons are called on this worker thread before any view is built, so
                    // tracking requests are finished before the UI work is posted.
                    if (res.isSuccess() && res.getType() != Type.Html) {
                        // let it call the beacons
                        if (res.getBeacons() != null) {
                            processBeacons(res);
                        }

                        // we got an ad back - we have to take care of it
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // Any exception while building the view is reported and turned
                                // into a failure callback.
                                try {
                                    if (res.getType() == Type.Image) {
                                        final ImageView imageView = new ImageView(activity);
                                        final FrameLayout layout = new FrameLayout(activity);
                                        layout.setLayoutParams(adsParams);

                                        layout.addView(imageView, adsParams);

                                        // The click handler is attached before the image loads, so
                                        // it is in place by the time the view reaches the
                                        // listener.
                                        applyOnClickListener(activity, listener, imageView, res.getClickUrl());

                                        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
                                        int pxWidth = Tools.dipToPixel(AD_BANNER_WIDTH_DP, metrics);
                                        int pxHeight = Tools.dipToPixel(AD_BANNER_HEIGHT_DP, metrics);
                                        // Picasso loads the image asynchronously, and onReceivedAd
                                        // is called only from onSuccess, after the image is in the
                                        // view.
                                        Picasso.get().load(res.getBannerUrl()).resize(pxWidth, pxHeight).into(imageView, new Callback() {

                                            @Override
                                            public void onSuccess() {
                                                LOGGER.info("received smaato ad");
                                                listener.onReceivedAd(layout);
                                            }

                                            @Override
                                            public void onError(Exception e) {
                                                LOGGER.info("failed to load smaato banner image");
                                                listener.onFailedToReceiveAd();
                                            }
                                        });
                                    } else if (res.getType() == Type.Html) {
                                        if (res.getHtml() == null || res.getHtml().length() == 0) {
                                            LOGGER.info("failed to parse smaato richmedia ad");
                                            listener.onFailedToReceiveAd();
                                            return;
                                        }
                                        LOGGER.info("received smaato richmedia ad");
                                        // try to display smaato html content
                                        WebView webView = new WebView(activity);
                                        webView.getSettings().setJavaScriptEnabled(true);
                                        webView.loadData(res.getHtml(), "text/html", "UTF-8");
                                        listener.onReceivedAd(webView);

                                    } else {
                                        // Text ads are accepted only when the text is present and
                                        // at most 200 characters long; a 201-character text is
                                        // reported as a failure.
                                        String adText = res.getAdText();
                                        if (adText != null && adText.length() <= 200) {
                                            CustomEventBannerTextView adLabel = new CustomEventBannerTextView(activity, adText);
                                            applyOnClickListener(activity, listener, adLabel, res.getClickUrl());

                                            listener.onReceivedAd(adLabel);
                                            LOGGER.info("received smaato text ad");

                                        } else {
                                            listener.onFailedToReceiveAd();
                                        }

                                    }

                                } catch (Exception e) {
                                    LOGGER.debug("couldn't fetch smaato ad " + e, e);
                                    Tools.sendException("(failed to fetch smaato ad)", e, null);
                                    listener.onFailedToReceiveAd();
                                }
                            }

                        });

                    } else {
                        LOGGER.info("didn't get a smaato ad.");
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onFailedToReceiveAd();
                            }
                        });

                    }

                } catch (Exception e) {
                    // This catch covers URL building, the HTTP call and parsing, and it reports
                    // failure on the UI thread.
                    LOGGER.debug("couldn't fetch smaato ad " + e, e);
                    Tools.sendException("(failed to fetch smaato ad)", e, responseAsString);
                    activity.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            listener.onFailedToReceiveAd();
                        }
                    });
                }

            }
        }).start();

    }

    /**
     * On a tap it reports click, present-screen and leave-application in that order, and only then
     * opens clickUrl with ACTION_VIEW. The three callbacks are therefore sent even when starting
     * the activity throws, for example with ActivityNotFoundException, which is only logged.
     */
    final void applyOnClickListener(final Activity activity, final CustomEventBannerListener listener, final View adView, final String clickUrl) {
        adView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    LOGGER.debug("clicked on smaato ad ");
                    listener.onClick();
                    listener.onPresentScreen();
                    listener.onLeaveApplication();

                    Intent actionView = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(clickUrl));
                    activity.startActivity(actionView);
                } catch (Exception e) {
                    LOGGER.error("smaato failed to execute click" + e, e);
                }
            }
        });
    }

    /**
     * It calls each beacon URL with one shared client and the stored user agent. Each response
     * body is consumed so the connection can serve the next beacon. Because the catch sits outside
     * the loop, the first failure stops the remaining beacons. Beacons come from a HashSet, so
     * duplicates are called once and in no set order.
     */
    final void processBeacons(final CustomEventBannerResponse res) {
        // let it call the beacons
        HttpClient httpClient = new DefaultHttpClient();
        try {
            for (String beacon : res.getBeacons()) {
                HttpGet httpGet = new HttpGet();
                httpGet.setHeader("User-Agent", userAgent);
                httpGet.setURI(new URI(beacon));
                HttpResponse beaconRes = httpClient.execute(httpGet);
                if (beaconRes.getEntity() != null) {
                    beaconRes.getEntity().consumeContent();
                }
                if (LOGGER.isDebugEnabled()) {
                    LOGGER.debug("smaato called beacon: " + beacon + ", status= " + beaconRes.getStatusLine());
                }
            }
        } catch (Exception e) {
            Tools.sendException("(smaato-error-beacons)", e, null);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    public void destroy() {
        // not needed
    }

    /**
     * Reads the text of the first status element, and ad data is parsed only when that text equals
     * "success" exactly. Otherwise it returns a response with null URLs and texts, an empty beacon
     * set and type Image.
     */
    final CustomEventBannerResponse parseResponse(String responseAsString) throws IOException, ParserConfigurationException, SAXException {
        LOGGER.debug("smaato response is " + responseAsString);

        Document dom = CustomEventUtils.getXMLfromString(responseAsString);
        // handle code
        boolean dataOK = false;
        String htmlAdText = null;
        String adText = null;

        // handle ads
        Set<String> beacons = new HashSet<String>();
        String bannerUrl = null;
        String clickUrl = null;
        Type adType = Type.Image;

        // handle code
        NodeList statuses = dom.getElementsByTagName("status");
        // Only the first child node of status is compared, so surrounding whitespace would make
        // the match fail.
        if (statuses.getLength() > 0 && statuses.item(0).hasChildNodes()
                && "success".equals(statuses.item(0).getChildNodes().item(0).getNodeValue())) {
            dataOK = true;
        }

        // handle ads
        if (dataOK) {
            NodeList ads = dom.getElementsByTagName("ad");
            // only handle the first one
            if (ads.getLength() > 0) {
                // Only the first ad element is used, and it must carry a type attribute.
                Node ad = ads.item(0);
                // get the type
                String type = ad.getAttributes().getNamedItem("type").getNodeValue();
                // RICHMEDIA maps to Html, TXT maps to Text, and any other value maps to Image.
                if ("RICHMEDIA".equals(type)) {
                    adType = Type.Html;
                } else if ("TXT".equals(type)) {
                    adType = Type.Text;
                } else {
                    // fall back to image
                    adType = Type.Image;
                }

                // The loop walks the ad's direct children; when a tag repeats, the later one
                // overwrites the earlier value.
                for (int i = 0; i < ad.getChildNodes().getLength(); i++) {
                    Node adChild = ad.getChildNodes().item(i);
                    if ("link".equals(adChild.getNodeName())) {
                        if (adChild.hasChildNodes()) {
                            bannerUrl = adChild.getChildNodes().item(0).getNodeValue();
                        }

                    } else if ("adtext".equals(adChild.getNodeName())) {
                        if (adChild.hasChildNodes()) {
                            adText = adChild.getChildNodes().item(0).getNodeValue();
                        }
                    } else if ("action".equals(adChild.getNodeName())) {
                        // The click URL comes from the target attribute of the action element.
                        clickUrl = adChild.getAttributes().getNamedItem("target").getNodeValue();

                    } else if ("beacons".equals(adChild.getNodeName())) {
                        NodeList beaconList = adChild.getChildNodes();
                        // Each child of beacons adds its first text node, and children with no
                        // content are skipped.
                        for (int i2 = 0; i2 < beaconList.getLength(); i2++) {
                            if (beaconList.item(i2).hasChildNodes()) {
                                beacons.add(beaconList.item(i2).getChildNodes().item(0).getNodeValue());
                            }
                        }
                    } else if ("mediadata".equals(adChild.getNodeName())) {
                        if (adChild.hasChildNodes()) {
                            // For rich media ads the HTML markup is taken from the first child of
                            // mediadata.
                            htmlAdText = adChild.getChildNodes().item(0).getNodeValue();
                        }
                    }

                }
            }
        }

        // The constructor arguments are passed in this order: clickUrl, bannerUrl, beacons, type,
        // adText, html.
        return new CustomEventBannerResponse(clickUrl, bannerUrl, beacons, adType, adText, htmlAdText);
    }

}
