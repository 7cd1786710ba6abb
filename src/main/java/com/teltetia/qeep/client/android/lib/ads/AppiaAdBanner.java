/*
 * Mediation custom event banner that downloads an HTML ad on a background thread and shows it in a
 * transparent WebView. initStaticContext must run first, because it fills the static site id, user
 * agent and layout parameters that every later requestBannerAd reads. requestBannerAd issues an
 * HTTP GET, wraps the body through parseResponse, and posts each listener callback, success or
 * failure, to the activity's UI thread. An exception during the fetch is logged, reported through
 * Tools.sendException and turned into onFailedToReceiveAd.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;
import org.xml.sax.SAXException;

import java.net.URI;

/**
 * CustomEvent banner that fetches an HTML ad from Appia and shows it in a WebView.
 */
public class AppiaAdBanner implements CustomEventBanner {
	final static Logger LOGGER = new Logger(AppiaAdBanner.class);
	/**
	 * Read from manifest meta-data as an int and kept as text for the query string.
	 */
	static String siteId = null;
	static String userAgent = null;
	private static ConnectivityManager cm = null;
	/**
	 * Shared by every banner this class builds; null until initStaticContext runs.
	 */
	static FrameLayout.LayoutParams adsParams = null;


	/**
	 * Initializes the context-specific stuff (site id, user agent and layout)
	 *
	 * @param context android context for reading the siteID from the manifest
	 */
	public static void initStaticContext (Context context) {
		siteId = String.valueOf(Tools.getPropertyFromMetaDataAsInt(context, "AD_SDK_APPIA_SITEID"));
		userAgent = Registry.get().get("userAgent", null);
		cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		float mDp = context.getResources().getDisplayMetrics().density;
		int mWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Fixed 53dp height converted to pixels and truncated, so density 2.0 gives 106 px; the
		// width wraps the content.
		int mHeight = (int) ((Float.valueOf(53) * mDp));
		adsParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				mHeight, Gravity.CENTER_HORIZONTAL);


	}

	@Override
	public void requestBannerAd (final CustomEventBannerListener listener, final Activity activity, String label, String parameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) {
		// This class assigns userAgent only in initStaticContext, so a request before
		// initialization fails at once without touching the network.
		if (userAgent == null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run () {
					listener.onFailedToReceiveAd();
				}
			});
			return;
		}
		// Network work runs off the UI thread, and every listener call is sent back with
		// runOnUiThread.
		new Thread(new Runnable() {
			@Override
			public void run () {
				String json = null;
				HttpClient client = null;
				try {
					String uriStr = "http://ads.appia.com/getAds.jsp?siteId=" + siteId + "&adTypeId=1";
					URI uri = new URI(uriStr);
					if (LOGGER.isDebugEnabled())
						LOGGER.debug("fetching appia ad from  "+uri.toString());
					BasicHttpParams params = new BasicHttpParams();
					// Connect and read both time out after 3000 ms, so a stalled server ends in
					// the catch block and a failure callback.
					HttpConnectionParams.setConnectionTimeout(params, 3000);
					HttpConnectionParams.setSoTimeout(params, 3000);
					client = new DefaultHttpClient(params);
					HttpGet get = new HttpGet();
					get.setHeader("User-Agent", userAgent);
					get.setURI(uri);
					HttpResponse resp = client.execute(get);
					if (resp.getStatusLine().getStatusCode()==HttpStatus.SC_OK) {
						// Kept in the outer variable so the exception report can include the body
						// if a later step throws.
						json = EntityUtils.toString(resp.getEntity());
						final CustomEventBannerResponse xmlResp = parseResponse(json);
						if (xmlResp.isSuccess()) {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run () {
									WebView w = new WebView(activity);
									// The raw response body is rendered as HTML with an empty base
									// URL.
									w.loadDataWithBaseURL("", xmlResp.getAdText(), "text/html", "UTF-8", null);
									w.setLayoutParams(adsParams);
									w.setBackgroundColor(Color.TRANSPARENT);
									// A tap reports click, full-screen presentation and leaving
									// the app, in that order.
									w.setOnClickListener(new View.OnClickListener() {
										public void onClick (View v) {
											try {
												listener.onClick();
												listener.onPresentScreen();
												listener.onLeaveApplication();
											} catch (Exception e) {
												LOGGER.error("failed to execute click" + e, e);
											}
										}
									});
									listener.onReceivedAd(w);
								}
							});
						}
						else {
							LOGGER.info("failed loading appia ad, returncode: "+resp.getStatusLine().getStatusCode()+" - "+resp.getStatusLine().getReasonPhrase());
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run () {
									listener.onFailedToReceiveAd();
								}
							});
						}
					}
					else {
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run () {
								listener.onFailedToReceiveAd();
							}
						});
					}
				}
				catch (Exception e) {
					LOGGER.debug("couldn't fetch appia ad " + e, e);
					Tools.sendException("(failed to fetch appia ad)", e, json);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run () {
							listener.onFailedToReceiveAd();
						}
					});
				}
				finally {
					// Shutting down the connection manager releases the connection on every path;
					// the null check covers failures before the client exists.
					if (client != null)
						client.getConnectionManager().shutdown();
				}
			}
		}).start();
	}

	/**
	 * Both URLs passed are non-null, so the five-argument constructor marks the result successful
	 * whenever it is built; the body becomes the ad text of an Html-type response.
	 */
	final CustomEventBannerResponse parseResponse (String json) throws IOException, ParserConfigurationException, SAXException {
		if (LOGGER.isDebugEnabled())
			LOGGER.debug("appia response is " + json);
		return new CustomEventBannerResponse("http://dummy/", "http://dummy/", null, CustomEventBannerResponse.Type.Html,json);
	}

	@Override
	public void destroy () {
	}

}
