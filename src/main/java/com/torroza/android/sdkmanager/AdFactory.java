/*
 * Picks a third-party ad for an ad tag by its network id and wraps it in a GenericSDKAd built on
 * the matching SDKProvider. Each provider is created and initialised on first use and kept in a
 * static field, so later calls reuse it. createAd checks the provider's sdkLoaded result before
 * building the ad, logs when the SDK or network is unavailable, and drops ads whose status is
 * negative.
 */
package com.torroza.android.sdkmanager;

import android.app.Activity;

import com.torroza.android.internal.Ad;
import com.torroza.android.internal.TorrozaContext;
import com.torroza.android.internal.TorrozaLog;
import com.torroza.android.interstitial.InterstitialLayout;
import com.torroza.android.reports2.AdService2;
import com.torroza.android.rules.AdTag;
import com.torroza.android.sdks.DomobProvider;
import com.torroza.android.sdks.GoogleAdMobProvider;
import com.torroza.android.sdks.GreystripeProvider;
import com.torroza.android.sdks.InMobiProvider;

/**
 * Third party ad factory.
 * 
 */
public class AdFactory {

    /**
     * Created by the matching getter; each of the four provider fields stays null until the first
     * request for that network.
     */
    private static SDKProvider admobProvider;
    private static SDKProvider domobProvider;
    private static SDKProvider greystripeProvider;
    private static SDKProvider inMobiProvider;


    /**
     * Returns the wrapped ad, or null when the network id is unknown, the SDK is not loaded,
     * construction throws anything other than IllegalStateException, or the ad's status is below
     * zero. The layout only changes the wording of the unsupported-network message: non-null is
     * reported as an interstitial, null as a banner.
     */
    public static Ad createAd(String TAG,TorrozaContext context, AdService2 service, 
            Activity activity, AdTag adTag, int adIndex,InterstitialLayout layout) {

        GenericSDKAd ad = null;
        try {
            Object thirdPartyAd = null;

            // Network ids are matched exactly and case-sensitively. A null networkId throws
            // NullPointerException here, which the generic catch logs, so the method returns null.
            if (adTag.networkId.equals("ADMOB")) {
                // The getter creates and initialises the provider on first use, before sdkLoaded
                // is asked.
                if(getGoogleAdMobProvider().sdkLoaded() ) {
                    thirdPartyAd = new GenericSDKAd(
                            getGoogleAdMobProvider(),
                            context, service,activity, adTag, adIndex);
                } else {
                    TorrozaLog.e(TAG, "Did you include the Google AdMob SDK JAR as a referenced library?");
                }
            }
            else if (adTag.networkId.equals("DOMOB")) {
                if(getDomobProvider().sdkLoaded() ) {
                    thirdPartyAd = new GenericSDKAd(
                            getDomobProvider(),
                            context, service,activity, adTag, adIndex);
                } else {
                    TorrozaLog.e(TAG, "Did you include the Domob SDK JAR as a referenced library?");
                }
            }
            else if (adTag.networkId.equals("GREYSTRIPE")) {
                if(getGreystripeProvider().sdkLoaded() ) {
                    thirdPartyAd = new GenericSDKAd(
                            getGreystripeProvider(),
                            context, service, activity,adTag, adIndex);
                } else {
                    TorrozaLog.e(TAG, "Did you include the Greystripe SDK JAR as a referenced library?");
                }
            }
            else if (adTag.networkId.equals("INMOBI")){
                if(getInMobiProvider().sdkLoaded()){
                    thirdPartyAd = new GenericSDKAd(
                            getInMobiProvider(),
                            context, service, activity,adTag, adIndex);
                }
                else{
                    TorrozaLog.e(TAG, "Did you include InMobi SDK JAR as a referenced library?");
                }
            }
            else {
                TorrozaLog.e(TAG, "'" + adTag.networkId + "' "
                        + (layout != null ? "Interstitial Ad" : "Banner Ad")
                        + " is not supported");
            }
            // Stays null when no branch built an ad, so the cast cannot fail on that path.
            ad = (GenericSDKAd) thirdPartyAd;
        } catch (IllegalStateException e) {
            // IllegalStateException goes to the caller unchanged, unlike other exceptions, which
            // are logged and swallowed.
            throw (e);
        } catch(Exception e) {
            TorrozaLog.w(TAG, "Fetch (" + adTag.networkId + ") ad exception:" + e.getMessage() + ":" + e.toString());
            // Generic instantiation exception.
            TorrozaLog.e(TAG, "", e);
        }

        // An ad with a negative status is dropped.
        return (!(ad instanceof GenericSDKAd) || ad.getStatus() >= 0) ? ad : null;
    }


    /**
     * Returns the same instance after the first call; the other three getters follow the same
     * pattern. The field is assigned before init, so if init throws, later calls return this
     * provider without running init again.
     */
    private static SDKProvider getDomobProvider() {
        if (domobProvider == null) {
            domobProvider = new DomobProvider();
            domobProvider.init();
        }
        return domobProvider;
    }

    private static SDKProvider getGoogleAdMobProvider() {
        if (admobProvider == null) {
            admobProvider = new GoogleAdMobProvider();
            admobProvider.init();
        }
        return admobProvider;
    }

    private static SDKProvider getGreystripeProvider() {
        if (greystripeProvider == null) {
            greystripeProvider = new GreystripeProvider();
            greystripeProvider.init();
        }
        return greystripeProvider;
    }

    private static SDKProvider getInMobiProvider() {
        if (inMobiProvider == null) {
            inMobiProvider = new InMobiProvider();
            inMobiProvider.init();
        }
        return inMobiProvider;
    }

}
