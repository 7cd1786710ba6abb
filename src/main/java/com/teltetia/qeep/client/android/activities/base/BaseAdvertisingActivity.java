/*
 * Adds interstitial ad handling on top of the billing activity base. setup() builds the load
 * callback and the full-screen callback, then starts a load, which only goes out once consent
 * information is set and its status is obtained or not required. A loaded ad is held in
 * mInterstitialAd until it is shown or fails. After the ad is dismissed or fails to show, the next
 * ad is requested and the intercepted fragment is opened. The startup flag set in setup() lets
 * checkForStartupInterstitial() make one attempt, with a probability read from Storage.
 */
package com.teltetia.qeep.client.android.activities.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.utils.Storage;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;

public abstract class BaseAdvertisingActivity extends BaseInAppBillingActivity {

    /**
     * Set true by setup() and cleared by checkForStartupInterstitial() when it attempts the
     * startup ad; shouldIntercept() also reads it.
     */
    protected boolean showStartUpInterstitial;

    /**
     * Null means no ad is ready, and showInterstitial() then requests a new load instead of
     * showing anything.
     */
    protected InterstitialAd mInterstitialAd;
    private InterstitialAdLoadCallback mInterstitialAdLoadCallback;
    private FullScreenContentCallback mFullScreenContentCallback;
    protected ConsentInformation consentInformation;
    protected ConsentForm consentForm;
    /**
     * Guards setupAdmob() so MobileAds.initialize runs at most once per activity instance.
     */
    private boolean admobSetupDone;

    @Override
    public void setup() {
        super.setup();

        setupInterstitial();
        showStartUpInterstitial = true;
    }

    protected AdSize getFullWidthAdaptiveSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = this.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;

        // Converts the pixel width to density-independent units; for example 1080 px at density
        // 2.625 gives 411.43, which the int cast truncates to 411.
        int adWidth = (int) (widthPixels / density);

        // Return the optimal size depends on the orientation (landscape or portrait).
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    @Override
    protected void onMeRtoLoadedSuccessfully(final MeRto meRto) {
        super.onMeRtoLoadedSuccessfully(meRto);
    }

    protected void setupAdmob() {
        if (!admobSetupDone) {
            admobSetupDone = true;
            MobileAds.initialize(this);
        }
    }

    protected void setupInterstitial() {

        mInterstitialAdLoadCallback = new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                super.onAdLoaded(interstitialAd);
                mInterstitialAd = interstitialAd;
                // Attaching the full-screen callback to each freshly loaded ad is what routes its
                // dismiss, show and failure events to the handlers below.
                mInterstitialAd.setFullScreenContentCallback(mFullScreenContentCallback);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                Log.d(getLogTag(), "onAdFailedToLoad");
                mInterstitialAd = null;
                int errorCode = loadAdError.getCode();

                // A no-fill result only adds a debug toast; every error code is still passed to
                // handleAdFailedToLoad.
                if (errorCode == AdRequest.ERROR_CODE_NO_FILL) {
                    showToastIfDebug("no interstitial ad available.");
                }
                handleAdFailedToLoad(getLogTag() + ".setupInterstitial()", errorCode);
            }
        };

        mFullScreenContentCallback = new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                Log.d(getLogTag(), "The ad was dismissed.");

                Bundle params = new Bundle();
                params.putString("timestamp_hide_ad", String.valueOf(System.currentTimeMillis()));

                // The logged screen name is the content fragment's simple class name, or this
                // activity's when no fragment is present.
                Object fragment = getContentFragment();
                if (fragment == null) {
                    fragment = BaseAdvertisingActivity.this;
                }
                params.putString("ad_type", "interstitial");
                params.putString("screen_name", fragment.getClass().getSimpleName());
                logCustomFirebaseEvent("close_ad", params);

                // The next ad is requested before control returns to the fragment whose opening
                // the ad intercepted.
                loadInterstitialAd();
                openInterceptedFragment();
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                // Called when fullscreen content failed to show.
                Log.d(getLogTag(), "The ad failed to show.");
                mInterstitialAd = null;
                loadInterstitialAd();
                openInterceptedFragment();
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Called when fullscreen content is shown.
                // Make sure to set your reference to null so you don't
                // show it a second time.
                mInterstitialAd = null;
                Log.d(getLogTag(), "The ad was shown.");
            }
        };

        loadInterstitialAd();
    }


    protected void loadInterstitialAd() {
        // When consent information is null or the status is anything other than OBTAINED or
        // NOT_REQUIRED, no request is made and mInterstitialAd keeps its current value.
        if (consentInformation != null && isConsentObtainedOrNotRequired(consentInformation.getConsentStatus())) {
            InterstitialAd.load(getContext(), "ca-app-pub-0000000000000000/0000000000",
                    getPreparedAdRequest(), mInterstitialAdLoadCallback);
        }
    }

    @Override
    protected boolean shouldIntercept() {
        Log.d(getLogTag(), "ADVERTISING: shouldIntercept() : " + showStartUpInterstitial);
        // Interception happens only while the startup flag is still set and an ad is already
        // loaded.
        if (showStartUpInterstitial && mInterstitialAd != null) {
            return true;
        }
        return false;
    }

    public boolean showInterstitial() {
        if (mInterstitialAd != null) {
            // A loaded ad is shown only when a payment account exists and has advertising enabled;
            // otherwise the ad stays loaded and false is returned.
            if (paymentAccount != null && paymentAccount.isAdvertisingEnabled()) {
                mInterstitialAd.show(this);
                Log.d(getLogTag(), "ADVERTISING: showInterstitial(): Showing interstitial.");
                return true;
            }
        } else {
            Log.d(getLogTag(), "ADVERTISING: showInterstitial(): The interstitial wasn't loaded yet.");
            if (mInterstitialAd == null) {
                loadInterstitialAd();
            }
        }

        return false;
    }

    public boolean showInterstitialByChance(final double adProbability) {
        // Math.random() yields a value in [0, 1), so a probability of 0.3 passes on about 30% of
        // calls, values of 1 or more always pass, and 0 passes only when the draw is exactly 0.
        if (adProbability >= 1.0 || adProbability >= Math.random()) {
            Log.d(getLogTag(), "ADVERTISING: showInterstitialByChance(" + adProbability + ") : true");
            return showInterstitial();
        }
        Log.d(getLogTag(), "ADVERTISING: showInterstitialByChance(" + adProbability + ") : false");
        return false;
    }

    protected boolean checkForStartupInterstitial() {
        Log.d(getLogTag(), "ADVERTISING: checkForStartupInterstitial():showStartUpInterstitial:" + showStartUpInterstitial);
        if (paymentAccount != null && paymentAccount.isAdvertisingEnabled() && showStartUpInterstitial
                && mInterstitialAd != null) {
            // The flag is cleared before the chance roll, so a losing roll still uses up the
            // startup attempt.
            showStartUpInterstitial = false;
            return showInterstitialByChance(getInterstitialProbability());
        }
        return false;
    }

    public double getInterstitialProbability() {
        // A missing or empty stored value gives probability 0; a non-numeric value makes
        // Double.valueOf throw NumberFormatException.
        String value = Storage.getValue("AD_PROBABILITY_START_INTERSTITIAL");
        double chance = 0;
        if (!TextUtils.isEmpty(value)) {
            chance = Double.valueOf(value);
        }
        return chance;
    }


    /**
     * Has an empty body here, so load failures have no effect beyond the callback's own logging
     * and toast.
     */
    public void handleAdFailedToLoad(String source, int errorCode) {
    }

    protected boolean isConsentObtainedOrNotRequired(int status) {
        if (status == ConsentInformation.ConsentStatus.OBTAINED || status == ConsentInformation.ConsentStatus.NOT_REQUIRED) {
            return true;
        }
        return false;
    }

    public boolean consentRequired() {
        // Returns true without consulting the consent state.
        return true;
    }
}
