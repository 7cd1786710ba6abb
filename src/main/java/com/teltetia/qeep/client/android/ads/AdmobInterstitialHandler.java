/*
 * Manages one Google Mobile Ads interstitial: it loads ads, shows one on request and reports
 * displays and clicks to a Google Analytics tracker. The constructor creates the ad, its listener
 * and the tracker, and preloads an ad only when the registry's firstTimeStart value is "false".
 * displayAdIfAvailable shows a loaded ad or else requests a new one, and closing an ad requests
 * the next one. currentUrlRef, stored at display time, labels the analytics events the listener
 * sends.
 */
package com.teltetia.qeep.client.android.ads;

import android.location.Location;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Registry;
import com.teltetia.qeep.client.android.utils.Tools;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.jirbo.adcolony.AdColonyAdapter;
import com.jirbo.adcolony.AdColonyBundleBuilder;

public class AdmobInterstitialHandler implements InterstitialHandler {

    private static final Logger LOGGER = new Logger( AdmobInterstitialHandler.class );
    private AbstractActivity context;
    /**
     * Label for analytics events, written on the UI thread in displayAdIfAvailable and read by the
     * listener callbacks.
     */
    private String currentUrlRef;
    private InterstitialAd interstitialAd;
    private Tracker tracker;

    public AdmobInterstitialHandler(AbstractActivity context) {
        this.context = context;
        interstitialAd = new InterstitialAd( context );
        interstitialAd.setAdUnitId( context.getString( R.string.admob_interstitial_id ) );
        interstitialAd.setAdListener( new FullscreenListener() );
        // A missing value defaults to "true", so no ad is preloaded on a first start; the first
        // display attempt then finds nothing loaded and requests one.
        if ( "false".equals( Registry.get().get( "firstTimeStart", "true" ) ) ) {
            prepareAd();
        }

        final String server = Registry.get().get( "config.host", null );

        final String trackerIdKey;
        // A host starting with "qeep64." selects the test-environment tracker id key; any other
        // host, or no configured host, selects the regular key. Both are read through
        // Tools.getPropertyFromMetaData.
        if( server != null && server.startsWith( "qeep64." ) ) {
            trackerIdKey = "GOOGLE_ANALYTICS_TRACKER_ID_TESTENV";
        } else {
            trackerIdKey = "GOOGLE_ANALYTICS_TRACKER_ID";
        }

        final GoogleAnalytics analytics = GoogleAnalytics.getInstance( context );

        tracker = analytics.newTracker( Tools.getPropertyFromMetaData( context, trackerIdKey ) );
    }

    /**
     * Location is ignored; the empty body only satisfies InterstitialHandler.
     */
    @Override
    public void updateLocation(Location location) {

    }

    @Override
    public void displayAdIfAvailable( final String urlRef ) {
    if ( interstitialAd != null ) {
        LOGGER.info( "display intestitial if available..." );
        // The load check, show or reload all run on the UI thread, and currentUrlRef is updated in
        // both branches, even when no ad was shown.
        context.runOnUiThread( new Runnable() {
            @Override
            public void run() {
                if( interstitialAd.isLoaded() ) {
                    interstitialAd.show();
                } else {
                    LOGGER.warn( "requested to display admob interstitial ad, but none available currently, requesting a new one." );
                    prepareAd();
                }
                currentUrlRef = urlRef;
            }
        } );
    }
}

    private void prepareAd() {
        // Loads are always posted to the UI thread, and each request carries the AdColony network
        // extras built by AdColonyBundleBuilder.
        if ( interstitialAd != null ) {
            LOGGER.info( "request interstitial..." );
            context.runOnUiThread( new Runnable() {
                @Override
                public void run() {
	                final AdRequest adRequest = new AdRequest.Builder()
                            .addNetworkExtrasBundle(AdColonyAdapter.class,
                                    AdColonyBundleBuilder.build())
	                        .build();
	                interstitialAd.loadAd(adRequest);
                }
            } );
        }
    }

    @Override
    public void setContext(AbstractActivity context) {
        // Only the stored activity changes; the InterstitialAd keeps the context it was created
        // with.
        this.context = context;
    }

    private class FullscreenListener extends AdListener {

        public FullscreenListener() {

        }

        /**
         * A failure is only logged and not retried here; the next load comes from a later display
         * attempt or a close.
         */
        @Override
        public void onAdFailedToLoad(int errorCode) {
            super.onAdFailedToLoad( errorCode );
            LOGGER.info( "failed to load interstitial ad: " + errorCode );
        }

        @Override
        public void onAdLoaded() {
            super.onAdLoaded();
            LOGGER.info( "prepared interstitial ad..." );
        }

        /**
         * Each opened ad is counted as a display event labelled with the current URL reference.
         */
        @Override
        public void onAdOpened() {
            super.onAdOpened();
            tracker.send( new HitBuilders.EventBuilder()
                    .setCategory( "interstitialAd" )
                    .setAction( "display" )
                    .setLabel( currentUrlRef )
                    .build() );
        }

        @Override
        public void onAdClosed() {
            // Requesting a new ad as soon as one closes keeps one ready for the next display call.
            super.onAdClosed();
            prepareAd();
        }

        @Override
        public void onAdLeftApplication() {
            // Leaving the app from an ad is counted as a click event.
            tracker.send( new HitBuilders.EventBuilder()
                    .setCategory( "interstitialAd" )
                    .setAction( "click" )
                    .setLabel( currentUrlRef )
                    .build() );
        }
    }

}
