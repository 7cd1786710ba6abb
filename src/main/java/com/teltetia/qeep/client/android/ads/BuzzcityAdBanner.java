/*
 * Serves an ad-mediation custom-event banner built from a single downloaded image. requestBannerAd
 * fetches the image from a fixed fetch address on a background thread. It then moves to the
 * activity's UI thread, wraps the image in an ImageView sized by the static layout params, and
 * hands the view to the listener. initStaticContext must run first, because it sets the user agent
 * and layout params that every request reads. A click reports the click and the departure from the
 * app, then opens the fixed click address with an ACTION_VIEW intent.
 */
package com.teltetia.qeep.client.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import java.io.UnsupportedEncodingException;

/**
 * Render Buzzcity ad banner
 * 
 */
public class BuzzcityAdBanner implements CustomEventBanner {
    private static final String PARTNER_ID = "YOUR_PARTNER_ID";

    /**
     * Both addresses are built once, when the class loads, with PARTNER_ID concatenated into the
     * query string.
     */
    private static final String CLICK_URL = "http://click.buzzcity.net/click.php?partnerid=" + PARTNER_ID + "&browser=app_android";
    private static final String FETCH_URL = "http://ads.buzzcity.net/show.php?partnerid=" + PARTNER_ID + "&get=mweb&imgsize=5&browser=app_android";

    /**
     * Shared by all instances and null until initStaticContext reads it from the Registry;
     * requestBannerAd fails immediately while it is still null.
     */
    private static String userAgent = null;
    private final Logger LOGGER = new Logger(BuzzcityAdBanner.class);

    /**
     * Set only by initStaticContext and shared by every banner view this class creates: full
     * screen width, 50 dp high, centred horizontally.
     */
    private static FrameLayout.LayoutParams adsParams = null;

    public static void initStaticContext(Context context) throws UnsupportedEncodingException {
        userAgent = Registry.get().get("userAgent", null);
        float scale = context.getResources().getDisplayMetrics().density;
        int width = context.getResources().getDisplayMetrics().widthPixels;
        // Converts 50 dp to pixels with the cast truncating: density 2.0 gives 100 px, and density
        // 1.33 gives 66.5, which becomes 66.
        int height = (int) (50 * scale);
        adsParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER_HORIZONTAL);
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void requestBannerAd(Context context, final CustomEventBannerListener listener, String serverParameter,
                                AdSize adSize, MediationAdRequest mediationAdRequest, Bundle extras) {
        try {
            // The mediation context must be an Activity, because it is needed for runOnUiThread
            // and startActivity; a ClassCastException lands in the outer catch and is reported as
            // an internal error.
            final Activity activity = (Activity) context;

            if (userAgent == null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                return;
            }
            // The download blocks on the network, so it runs on a new thread; its outcomes reach
            // the listener through runOnUiThread.
            new Thread(new Runnable() {

                @Override
                public void run() {
                    try {
                        if (LOGGER.isDebugEnabled()) {
                            LOGGER.debug("fetching buzzcity ad from  " + FETCH_URL);
                        }
                        final Bitmap bannerImg = CustomEventUtils.getBitmapFromURL(FETCH_URL, userAgent);

                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    // BitmapFactory returns null when the response body cannot be
                                    // decoded as an image, and that case is reported as a failed
                                    // load.
                                    if (bannerImg == null) {
                                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                                        return;
                                    }

                                    final View adView = new ImageView(activity);
                                    adView.setLayoutParams(adsParams);
                                    ((ImageView) adView).setImageBitmap(bannerImg);
                                    adView.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                // The listener is told about the click and about
                                                // leaving the application before the activity is
                                                // started, so both are reported even if
                                                // startActivity throws.
                                                listener.onAdClicked();
                                                listener.onAdLeftApplication();
                                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(CLICK_URL));
                                                activity.startActivity(intent);
                                            } catch (Exception ex) {
                                                LOGGER.error("failed to execute click on buzzcity" + ex, ex);
                                            }
                                        }
                                    });
                                    listener.onAdLoaded(adView);

                                } catch (Exception ex) {
                                    LOGGER.debug("couldn't fetch buzzcity ad " + ex, ex);
                                    // A UI-thread failure, such as building the view, is logged,
                                    // sent through Tools.sendException and reported to the
                                    // listener as an internal error.
                                    Tools.sendException("(failed to fetch buzzcity ad)", ex, null, context);
                                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                                }
                            }
                        });
                    } catch (Exception ex) {
                        LOGGER.debug("couldn't fetch buzzcity ad " + ex, ex);
                        Tools.sendException("(failed to fetch buzzcity ad)", ex, null, context);
                        // Download failures are also delivered to the listener on the UI thread,
                        // matching the success path.
                        activity.runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                            }
                        });
                    }
                }
            }).start();
        } catch (Exception ex) {
            LOGGER.debug("couldn't fetch buzzcity ad " + ex, ex);
            Tools.sendException("(failed to fetch buzzcity ad)", ex, null, context);
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
        }

    }
}
