/*
 * Fetches a banner for mediation on a background thread. It builds a Plus1BannerRequest from the
 * server parameter as application id plus the stored gender, age and the request location. The
 * request goes out as a hand-built HTTP GET carrying a user agent, a session cookie and display
 * headers, and the reply is routed by its X-Adtype header. Only a 200 response of type "plus1"
 * whose body is not NO_BANNER is loaded into an AdView on the UI thread and passed on. "mraid"
 * ads, other types, non-200 responses and exceptions report failure through notifyFailed.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.net.URI;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

import ru.wapstart.plus1.sdk.AdView;
import ru.wapstart.plus1.sdk.Plus1BannerRequest;
import ru.wapstart.plus1.sdk.Plus1Helper;

public class WapStartAdBanner implements CustomEventBanner {
	final Logger LOGGER = new Logger(WapStartAdBanner.class);

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, final Activity activity, String label, final String server_parameter, AdSize adSize, final MediationAdRequest mediationAdRequest, Object customEventExtra) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				HttpClient httpClient = null;
				try {
					LOGGER.info("wapstart request ad!");
					// A non-numeric server parameter throws NumberFormatException, which the outer
					// catch reports as failure.
					int applicationID = Integer.valueOf(server_parameter);
					final Plus1BannerRequest request = Plus1BannerRequest.create().setApplicationId(applicationID);
					String gender = Registry.get(activity).get("gender", null);
					if (gender != null) {
						// "m" in any case maps to male; any other stored value maps to female.
						if (gender.toLowerCase().equals("m")) {
							request.setGender(Plus1BannerRequest.Gender.Male);
						} else {
							request.setGender(Plus1BannerRequest.Gender.Female);
						}
					}
					String age = Registry.get(activity).get("age", null);
					if (age != null) {
						// The stored age must be numeric, otherwise the outer catch reports
						// failure.
						request.setAge(Integer.valueOf(age));
					}
					if (mediationAdRequest.getLocation() != null) {
						request.setLocation(mediationAdRequest.getLocation());
					}
					String uriString = request.getRequestUri();
					URI uri = new URI(uriString);
					LOGGER.debug("fetching wapstart ad from  " + uri.toString());
					HttpParams httpParams = new BasicHttpParams();
					HttpConnectionParams.setConnectionTimeout(httpParams, 3000);
					HttpConnectionParams.setSoTimeout(httpParams, 3000);
					httpClient = new DefaultHttpClient(httpParams);
					HttpGet httpGet = new HttpGet();
					// A stored user agent is preferred; the SDK's default is used when none is
					// stored.
					String userAgent = Registry.get(activity).get("userAgent", Plus1Helper.getUserAgent());
					httpGet.setHeader("User-Agent", userAgent);
					httpGet.setHeader("Cookie", "wssid=" + Plus1Helper.getClientSessionId(activity));
					DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
					// Sent as height then width, e.g. "1280x720" for a 720-pixel-wide portrait
					// screen.
					httpGet.setHeader("x-display-metrics", metrics.heightPixels + "x" + metrics.widthPixels);
					httpGet.setHeader("x-application-type", "android");
					httpGet.setURI(uri);
					// Headers are listed only when debug logging is on.
					if (LOGGER.isDebugEnabled()) {

						Header[] allHeaders = httpGet.getAllHeaders();
						for (Header header : allHeaders) {
							LOGGER.debug("wapstart header: " + header.getName() + "-" + header.getValue());
						}
					}
					HttpResponse response = httpClient.execute(httpGet);
					if (response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
						Header header = response.getFirstHeader("X-Adtype");
						// A missing header becomes an empty string, which falls through to the
						// generic failure branch.
						String adType = header == null ? "" : header.getValue();
						if ("plus1".equals(adType)) {
							final String html = EntityUtils.toString(response.getEntity());
							// A body equal to NO_BANNER means the server had no ad to return.
							if (html == null || html.equals(NO_BANNER)) {
								notifyFailed(activity, listener);
							} else {
								// The AdView is built on the UI thread; any exception while
								// building or loading it is reported as failure and sent to
								// Tools.sendException.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										try {
											final AdView adView = new AdView(activity);
											adView.loadHtmlData(html);

											LOGGER.info("wapstart received ad!");
											listener.onReceivedAd(adView);
										} catch (Exception e) {
											notifyFailed(activity, listener);
											Tools.sendException("(failed to fetch wapstart ad)", e, "");
										}
									}
								});

							}
						} else if ("mraid".equals(adType)) {
							// Rich media ads are not displayed; the case is logged with a fresh
							// Exception and then handled as no fill.
							Tools.sendException("ignore displaying wapstart rich media ad", new Exception(), "");
							notifyFailed(activity, listener);
						} else {
							notifyFailed(activity, listener);
						}
					} else {
						notifyFailed(activity, listener);
					}
				} catch (Exception e) {
					LOGGER.debug("couldn't fetch wapstart ad " + e, e);
					Tools.sendException("(failed to fetch wapstart ad)", e, "");
					notifyFailed(activity, listener);
				} finally {
					// httpClient stays null if an exception happens before it is created, so the
					// shutdown is guarded.
					if (httpClient != null) {
						httpClient.getConnectionManager().shutdown();
					}
				}
			}

		}).start();
	}

	@Override
	public void destroy() {

	}

	/**
	 * Logs the failure and posts onFailedToReceiveAd to the UI thread, so the background thread
	 * can call it.
	 */
	final void notifyFailed(Activity activity, final CustomEventBannerListener listener) {
		LOGGER.info("wapstart failed to received ad!");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				listener.onFailedToReceiveAd();
			}
		});
	}

	/**
	 * Response body that the "plus1" branch treats as no banner being available.
	 */
	private static final String NO_BANNER = "<!-- i4jgij4pfd4ssd -->";
}
