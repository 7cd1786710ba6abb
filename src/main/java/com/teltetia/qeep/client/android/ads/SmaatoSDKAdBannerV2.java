/*
 * Serves an ad-mediation custom-event banner through the Smaato BannerView. requestBannerAd builds
 * the view and sets the publisher and adspace ids from the server parameter. It adds any age,
 * gender and location found in the mediation request, then starts an asynchronous load. The ad
 * listener maps the SDK's error codes onto AdRequest failure codes, and the banner state listener
 * reports a landing-page open as a click. The lifecycle callbacks do nothing.
 */
package com.teltetia.qeep.client.android.ads;

import android.content.Context;
import android.os.Bundle;

import com.teltetia.qeep.client.android.ui.AdvertisingHelper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.exception.ClosingLandingPageFailed;
import com.smaato.soma.internal.requests.settings.UserSettings;

/**
 * Banner ad from smaato services
 * 
 */
public class SmaatoSDKAdBannerV2 implements CustomEventBanner{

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
        // The view is built on AdvertisingHelper's current ad context rather than the context
        // passed in.
        final BannerView banner = new BannerView(AdvertisingHelper.get().getCurrentAdContext());
        // serverParameter must be "publisherId;adspaceId"; for example, "1100;2200" sets publisher
        // 1100 and adspace 2200. A missing ';' or a non-numeric part throws, and nothing here
        // catches it.
        String[] tokens = serverParameter.split(";");
        banner.getAdSettings().setPublisherId(Integer.valueOf(tokens[0]));
        banner.getAdSettings().setAdspaceId(Integer.valueOf(tokens[1]));

        if (mediationAdRequest.getBirthday() != null) {
            // The age is the plain year difference that CustomEventUtils.getCurrentAge computes.
            banner.getUserSettings().setAge(CustomEventUtils.getCurrentAge(mediationAdRequest.getBirthday()));
        }

        if (mediationAdRequest.getGender() != AdRequest.GENDER_UNKNOWN ) {
            // Every known gender other than female is sent as male.
            banner.getUserSettings().setUserGender(mediationAdRequest.getGender() == AdRequest.GENDER_FEMALE ? UserSettings.Gender.FEMALE : UserSettings.Gender.MALE );
        }

        // Reloading is switched off, so this view loads only through the asyncLoadNewBanner call
        // below.
        banner.setAutoReloadEnabled(false);

        if (mediationAdRequest.getLocation() != null) {
            banner.getUserSettings().setLatitude(mediationAdRequest.getLocation().getLatitude());
            banner.getUserSettings().setLongitude(mediationAdRequest.getLocation().getLongitude());
        }

        banner.addAdListener(new AdListenerInterface() {

            @Override
            public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface receivedBanner) {
                // A null received banner is treated as success, and the view is handed over.
                if (receivedBanner != null) {

                    ErrorCode error = receivedBanner.getErrorCode();

                    // A null error or any code not listed here matches no branch, and the listener
                    // gets no callback for that load.
                    if (error != null && error == ErrorCode.NO_ERROR) {
                        listener.onAdLoaded(banner);
                    } else if (error == ErrorCode.NO_AD_AVAILABLE) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                    } else if (error == ErrorCode.GENERAL_ERROR) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INTERNAL_ERROR);
                    } else if (error == ErrorCode.PARSING_ERROR) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
                    } else if (error == ErrorCode.NO_CONNECTION_ERROR) {
                        listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
                    }                    
                } else {
                    listener.onAdLoaded(banner);
                }

            }
        });
        
        banner.setBannerStateListener(new BannerStateListener() {
            
            @Override
            public void onWillOpenLandingPage(BaseView baseView) {
                // Opening the landing page is reported as the click; closing it is not reported to
                // the listener.
                listener.onAdClicked();
            }
            
            @Override
            public void onWillCloseLandingPage(BaseView baseView)
                    throws ClosingLandingPageFailed {
                
                
            }
        });

        // Returns at once; the result arrives later through the ad listener registered above.
        banner.asyncLoadNewBanner();

    }
}
