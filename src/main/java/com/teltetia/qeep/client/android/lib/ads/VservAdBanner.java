/*
 * Serves a mediation banner by calling an HTTP ad endpoint directly and showing the returned HTML
 * in a WebView. requestBannerAd reads the stored user agent and targeting values from the
 * Registry, builds a query URL, fetches it on a background thread with 3-second timeouts, and
 * parses the JSON body into a VservResponse. Only a status equal to STATUS_OK produces a WebView,
 * which is built on the UI thread and handed to the listener. Every other outcome, including a
 * missing user agent, bad JSON or any exception, goes through notifyFailed, which also reports on
 * the UI thread.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * vserv banner.
 * 
 */
public class VservAdBanner implements CustomEventBanner {
	/**
	 * Instance logger shared by the request, failure and parsing paths.
	 */
	final Logger LOGGER = new Logger(VservAdBanner.class);

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity, String label, final String server_parameter, AdSize adSize, final MediationAdRequest mediationAdRequest, Object customEventExtra) {
		final String userAgent = Registry.get(activity).get("userAgent", null);
		// Without a stored user agent no request is sent, and failure is reported at once.
		if (userAgent == null) {
			notifyFailed(activity, listener);
		} else {
			// Each request runs its network work on a new thread; listener callbacks are posted
			// back to the UI thread.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						LOGGER.info("vserv request ad!");

						DisplayMetrics display = activity.getResources().getDisplayMetrics();
						// The query is built by concatenation, and only the user agent is
						// URL-encoded; the server parameter is inserted raw, and screen width and
						// height are pixel values, e.g. "...&sw=720&sh=1280".
						String url = BASE_REQUEST_URL + "adspot=" + server_parameter + "&source=" + activity.getPackageName() + "&ua=" + URLEncoder.encode(userAgent, "UTF-8") + "&sw=" + display.widthPixels + "&sh=" + display.heightPixels;
						String age = Registry.get(activity).get("age", null);
						if (age != null) {
							url += "&ag=" + age;
						}
						String gender = Registry.get(activity).get("gender", null);
						if (gender != null) {
							// Only "m" or "M" is sent as male; any other stored value is sent as
							// F.
							if (gender.toUpperCase().equals("M")) {
								url += "&gn=M";
							} else {
								url += "&gn=F";
							}
						}
						if (mediationAdRequest.getLocation() != null) {
							url += "&lat=" + mediationAdRequest.getLocation().getLatitude();
							url += "&lon=" + mediationAdRequest.getLocation().getLongitude();
						}
						// Parsing fails with URISyntaxException if an unencoded part holds illegal
						// characters; that is caught below and reported as failure.
						URI uri = new URI(url);
						LOGGER.debug("fetching vserv ad from  " + uri.toString());
						HttpParams httpParams = new BasicHttpParams();
						HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
						HttpConnectionParams.setSoTimeout(httpParams, 3000);
						HttpClient httpClient = new DefaultHttpClient(httpParams);
						String result;
						try {
							HttpGet httpGet = new HttpGet();
							httpGet.setURI(uri);
							HttpResponse httpResponse = httpClient.execute(httpGet);
							result = EntityUtils.toString(httpResponse.getEntity());
						} finally {
							// The connection manager is shut down whether or not the request and
							// body read succeed, releasing this single-use client.
							httpClient.getConnectionManager().shutdown();
						}
						LOGGER.debug("vserv response: " + result);
						final VservResponse response = parseResponse(result);
						// parseResponse returns null when the JSON cannot be read, and that is
						// treated as failure.
						if (response != null) {
							if (STATUS_OK.equals(response.getStatus())) {
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										// The WebView has to be built on the UI thread; JavaScript
										// is enabled, while scrollbars and zoom are turned off so
										// the creative displays as a fixed block.
										WebView webview = new WebView(activity);
										RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
										params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
										webview.setLayoutParams(params);
										webview.setHorizontalScrollBarEnabled(false);
										webview.setHorizontalScrollbarOverlay(false);
										webview.setVerticalScrollBarEnabled(false);
										webview.setVerticalScrollbarOverlay(false);
										webview.getSettings().setSupportZoom(false);
										webview.getSettings().setJavaScriptEnabled(true);
										// The HTML passes through completeHtml, so bare fragments
										// arrive wrapped in a full page.
										webview.loadDataWithBaseURL(null, completeHtml(response.getHtml()), "text/html", "UTF-8", null);

										listener.onReceivedAd(webview);
										LOGGER.info("vserv received ad!");
									}
								});
							} else {
								notifyFailed(activity, listener);
							}
						} else {
							notifyFailed(activity, listener);
						}
					} catch (IOException e) {
						LOGGER.error("couldn't fetch vserv ad " + e, e);
						notifyFailed(activity, listener);
					} catch (ParseException e) {
						LOGGER.error("couldn't fetch vserv ad " + e, e);
						notifyFailed(activity, listener);
					} catch (URISyntaxException e) {
						LOGGER.error("couldn't fetch vserv ad " + e, e);
						notifyFailed(activity, listener);
					} catch (Exception e) {
						LOGGER.error("couldn't fetch vserv ad " + e, e);
						// Unexpected exceptions are also sent to Tools.sendException before
						// failure is reported.
						Tools.sendException("couldn't fetch vserv ad ", e, "");

						notifyFailed(activity, listener);
					}
				}
			}).start();
		}
	}

	@Override
	public void destroy() {
	}

	/**
	 * Logs the failure and posts onFailedToReceiveAd to the UI thread, so it can be called from
	 * the background thread.
	 */
	final void notifyFailed(Activity activity, final CustomEventBannerListener listener) {
		LOGGER.info("vserv failed to received ad!");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onFailedToReceiveAd();
			}
		});
	}

	/**
	 * Expects a JSON object with string fields "status" and "ad"; invalid JSON or a missing field
	 * logs the error and returns null.
	 */
	final VservResponse parseResponse(String response) {
		VservResponse vservResponse = null;
		try {
			JSONObject jsonObject = new JSONObject(response);
			String status = jsonObject.getString("status");
			String html = jsonObject.getString("ad");
			vservResponse = new VservResponse(status, html);
		} catch (JSONException e) {
			LOGGER.error("couldn't parse vserv ad " + e, e);
		}
		return vservResponse;
	}

	private static final String BASE_REQUEST_URL = "http://rq.vserv.mobi/getad.php?";
	/**
	 * Status value that marks a response carrying an ad.
	 */
	private static final String STATUS_OK = "000";

	/**
	 * Immutable holder for the parsed status and the ad HTML.
	 */
	class VservResponse {
		private final String status;
		private final String html;

		public VservResponse(String status, String html) {
			this.status = status;
			this.html = html;
		}

		public String getStatus() {
			return status;
		}

		public String getHtml() {
			return html;
		}
	}

	protected String completeHtml(String html) {
		// wrap html fragments in a page that centers the ad
		if (html.indexOf("<html>") == -1) {
			html = "<html><head></head><body style='margin-top:0;margin-bottom:0;margin-left:auto;margin-right:auto;padding:0;display:table-cell; text-align:center; vertical-align:middle;'>" + html
					+ "</body></html>";
		}
		return html;
	}
}
