/*
 * Adapts the Smaato SOMA Interstitial SDK to the Google mediation custom-event interstitial
 * interface. Each adapter instance creates one Interstitial lazily on its first request, using
 * publisher and adspace IDs from serverParameter. Every request refreshes the user settings and
 * the listener and then starts an async load. showInterstitial shows the ad only once the SDK
 * reports it is ready.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.google.ads.AdRequest;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;
import com.smaato.soma.internal.requests.settings.UserSettings;
import com.smaato.soma.interstitial.Interstitial;
import com.smaato.soma.interstitial.InterstitialAdListener;

public class SmaatoInterstitial implements CustomEventInterstitial {

    final static Logger LOGGER = new Logger(SmaatoInterstitial.class);

    Interstitial interstitial;

    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener listener, Activity activity, String label, String serverParameter,
            MediationAdRequest mad, Object addParams) {
        // serverParameter is expected as "publisherId;adspaceId", so "123;456" gives publisher 123
        // and adspace 456. A non-numeric or missing part makes Integer.valueOf or the array access
        // throw to the caller.
        String[] pars = serverParameter.split(";");

        // The IDs are applied only when the Interstitial is created, so later requests with a
        // different serverParameter keep the first IDs.
        if (interstitial == null) {
            LOGGER.info("initializing smaato interstitial: " + serverParameter);

            interstitial = new Interstitial(activity);

            // Setting Publisher ID and AdSpace ID
            interstitial.getAdSettings().setPublisherId(Integer.valueOf(pars[0]));
            interstitial.getAdSettings().setAdspaceId(Integer.valueOf(pars[1]));
        }
        // add optional Parameters
        if (mad.getAgeInYears() != null) {
            interstitial.getUserSettings().setAge(mad.getAgeInYears());
        }
        if (mad.getGender() != null) {
            // Any gender other than FEMALE is mapped to MALE.
            interstitial.getUserSettings().setUserGender(
                    mad.getGender() == AdRequest.Gender.FEMALE ? UserSettings.Gender.FEMALE : UserSettings.Gender.MALE);
        }

        if (mad.getLocation() != null) {
            interstitial.getUserSettings().setLatitude(mad.getLocation().getLatitude());
            interstitial.getUserSettings().setLongitude(mad.getLocation().getLongitude());
        }

        // Implementing Interstitial Listener methods
        interstitial.setInterstitialAdListener(new InterstitialAdListener() {
            @Override
            public void onReadyToShow() {
                LOGGER.info("smaato received interstital");
                listener.onReceivedAd();
            }

            @Override
            public void onWillShow() {
                listener.onPresentScreen();
            }

            @Override
            public void onWillOpenLandingPage() {
                listener.onLeaveApplication();
            }

            @Override
            public void onWillClose() {
                listener.onDismissScreen();
            }

            @Override
            public void onFailedToLoadAd() {
                LOGGER.info("smaato failed interstital");
                listener.onFailedToReceiveAd();
            }
        });

        // Loading a new Interstitial
        interstitial.asyncLoadNewBanner();
    }

    @Override
    public void destroy() {
        // not needed
    }

    @Override
    public void showInterstitial() {
        // When the ad is not ready yet, the call does nothing and no listener callback is sent.
        if (interstitial.isInterstitialReady()) {
            interstitial.show();
        }
    }

}
