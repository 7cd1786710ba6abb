/*
 * Custom mediation interstitial adapter that loads and shows Amazon interstitial ads for Google
 * Mobile Ads. The first requestInterstitialAd call creates the Amazon ad on AdvertisingHelper's
 * current activity, sets the app key and attaches a listener that forwards load, open, close and
 * failure events. Later calls reuse that ad and listener and only load again. showInterstitial
 * shows the stored ad, so it needs a prior request. The lifecycle methods do nothing.
 */
package com.teltetia.qeep.client.android.ads;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.amazon.device.ads.Ad;
import com.amazon.device.ads.AdError;
import com.amazon.device.ads.AdProperties;
import com.amazon.device.ads.AdRegistration;
import com.amazon.device.ads.DefaultAdListener;
import com.amazon.device.ads.InterstitialAd;
import com.teltetia.qeep.client.android.ui.AdvertisingHelper;
import com.teltetia.qeep.client.android.utils.Logger;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitial;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

public class AmazonInterstitial implements CustomEventInterstitial {
    private static final Logger LOGGER = new Logger( AmazonInterstitial.class );
    /**
     * Created on the first request and kept for this adapter's lifetime.
     */
    InterstitialAd interstitial;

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
    public void requestInterstitialAd(final Context context, final CustomEventInterstitialListener listener,
                                      final String serverParameter, MediationAdRequest mediationAdRequest, Bundle customEventExtras) {
        // On later requests, the app key, activity and listener from the first call stay in force,
        // even if the serverParameter or listener passed in differ.
        if( interstitial == null ) {
            final Activity activity = AdvertisingHelper.get().getCurrentAdContext();

            AdRegistration.setAppKey( serverParameter );

            this.interstitial = new InterstitialAd( activity );
            this.interstitial.setListener( new DefaultAdListener() {
                @Override
                public void onAdLoaded(Ad ad, AdProperties props) {
                    super.onAdLoaded( ad, props );
                    LOGGER.debug( "amazon received interstitial" );
                    listener.onAdLoaded();
                }

                @Override
                public void onAdExpanded(Ad ad) {
                    // An expanded interstitial is reported to mediation first as a click and then
                    // as opened.
                    super.onAdExpanded( ad );
                    listener.onAdClicked();
                    listener.onAdOpened();
                }

                @Override
                public void onAdFailedToLoad(Ad ad, AdError error) {
                    super.onAdFailedToLoad( ad, error );
                    LOGGER.error( "amazon failed interstitial: " + error.getMessage() );
                    {
                        // Network error or timeout maps to ERROR_CODE_NETWORK_ERROR, request error
                        // to ERROR_CODE_INVALID_REQUEST and no fill to ERROR_CODE_NO_FILL; any
                        // other code stays ERROR_CODE_INTERNAL_ERROR.
                        int errorCode = AdRequest.ERROR_CODE_INTERNAL_ERROR;
                        if( error.getCode() == AdError.ErrorCode.NETWORK_ERROR
                                || error.getCode() == AdError.ErrorCode.NETWORK_TIMEOUT ) {
                            errorCode = AdRequest.ERROR_CODE_NETWORK_ERROR;
                        } else if( error.getCode() == AdError.ErrorCode.REQUEST_ERROR ) {
                            errorCode = AdRequest.ERROR_CODE_INVALID_REQUEST;
                        } else if( error.getCode() == AdError.ErrorCode.NO_FILL ) {
                            errorCode = AdRequest.ERROR_CODE_NO_FILL;
                        }
                        listener.onAdFailedToLoad( errorCode );
                    }
                }

                // Dismissal and collapse both report the ad as closed to mediation.
                @Override
                public void onAdDismissed(Ad ad) {
                    super.onAdDismissed( ad );
                    listener.onAdClosed();
                }

                @Override
                public void onAdCollapsed(Ad ad) {
                    super.onAdCollapsed( ad );
                    listener.onAdClosed();
                }
            } );
        }
        // Runs on every request, whether the ad was just created or reused.
        this.interstitial.loadAd();
    }

    @Override
    public void showInterstitial() {
        // Requires a prior requestInterstitialAd, since interstitial stays null until that call
        // creates it.
        interstitial.showAd();
    }
}
