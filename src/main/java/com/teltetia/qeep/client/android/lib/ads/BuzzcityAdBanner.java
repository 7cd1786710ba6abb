/*
 * Mediation custom event banner that downloads an image ad on a background thread and shows it in
 * an ImageView spanning the screen width. initStaticContext must run first to set the static user
 * agent and layout parameters. The fetched bitmap is handed to the UI thread, where a null bitmap
 * becomes a failure and anything else becomes a clickable view passed to onReceivedAd. Exceptions
 * on either thread are logged, reported and answered with onFailedToReceiveAd.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.lib.utils.Registry;
import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;

import java.io.UnsupportedEncodingException;

/**
 * CustomEvent banner that fetches an image ad from Buzzcity and shows it in an ImageView.
 */
public class BuzzcityAdBanner implements CustomEventBanner {
	static final private String PARTNER_ID = "YOUR_BUZZCITY_PARTNER_ID";
	/**
	 * The fetch and click URLs share the same partner id and are built once when the class loads.
	 */
	private static final String FETCH_URL = "http://ads.buzzcity.net/show.php?partnerid=" + PARTNER_ID + "&get=mweb&imgsize=5&browser=app_android";
	private static final String CLICK_URL = "http://click.buzzcity.net/click.php?partnerid=" + PARTNER_ID + "&browser=app_android";

	static String userAgent = null;
	static FrameLayout.LayoutParams adsParams = null;

	final Logger LOGGER = new Logger(BuzzcityAdBanner.class);

	/**
	 * Initializes the context-specific stuff (user agent and layout)
	 *
	 * @param context android context for reading the display metrics
	 */
	public static void initStaticContext (Context context) throws UnsupportedEncodingException {
		userAgent = Registry.get().get("userAgent", null);
		float mDp = context.getResources().getDisplayMetrics().density;
		int mWidth = context.getResources().getDisplayMetrics().widthPixels;
		// Height is 50dp in pixels, truncated, so density 1.5 gives 75 px; the width is
		// widthPixels.
		int mHeight = (int) ((Float.valueOf(50) * mDp));
		adsParams = new FrameLayout.LayoutParams(
				mWidth,
				mHeight, Gravity.CENTER_HORIZONTAL);
	}

	@Override
	public void requestBannerAd (final CustomEventBannerListener listener, final Activity activity, String label, String parameter,
			AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) {
		// Without initialization userAgent stays null here, so the request fails at once on the UI
		// thread.
		if (userAgent == null) {
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run () {
					listener.onFailedToReceiveAd();
				}
			});
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run () {
				try {
					if (LOGGER.isDebugEnabled()) LOGGER.debug("fetching buzzcity ad from  "+FETCH_URL);
					// Blocks on the network and yields null when the body cannot be decoded as an
					// image.
					final Bitmap bm = CustomEventUtils.getBitmapFromURL(FETCH_URL, userAgent);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run () {
							try {
								// The null check runs on the UI thread so the failure callback
								// arrives there like every other callback.
								if (bm == null) {
									listener.onFailedToReceiveAd();
									return;
								}
								// make image view with bm as content
								View w = new ImageView(activity);
								w.setLayoutParams(adsParams);
								((ImageView)w).setImageBitmap(bm);
								w.setOnClickListener(new View.OnClickListener() {
									public void onClick (View v) {
										try {
											listener.onClick();
											listener.onPresentScreen();
											listener.onLeaveApplication();
											// After the three listener callbacks, the click URL is
											// opened by whichever activity handles ACTION_VIEW.
											Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(CLICK_URL));
											activity.startActivity(browserIntent);
										}
										catch (Exception e) {
											LOGGER.error("failed to execute click on buzzcity" + e, e);
										}
									}
								});
								listener.onReceivedAd(w);
							}
							catch (Exception e) {
								LOGGER.debug("couldn't fetch buzzcity ad " + e, e);
								Tools.sendException("(failed to fetch buzzcity ad)", e, null);
								// Already on the UI thread here, so runOnUiThread runs the failure
								// callback immediately.
								activity.runOnUiThread(new Runnable() {
									@Override
									public void run () {
										listener.onFailedToReceiveAd();
									}
								});
							}
						}
					});
				}
				catch (Exception e) {
					LOGGER.debug("couldn't fetch buzzcity ad " + e, e);
					Tools.sendException("(failed to fetch buzzcity ad)", e, null);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run () {
							listener.onFailedToReceiveAd();
						}
					});
				}
			}
		}).start();
	}

	@Override
	public void destroy () {
	}

}
