/*
 * Loads one native ad at a time, shows it in the bound ad views when a probability check passes,
 * and reloads it on a repeating timer. setup builds the AdLoader and a LoopingHandler around
 * loadAd, then observes the activity-scoped AdvertisingViewModel. Each emitted map stores
 * per-placement probabilities in Storage, and isAdvertisingEnabled and shouldShowAd later read
 * them back. Subclasses supply the unit id and the probability key; with either left null, no
 * loader is built or loading stays disabled. onResume starts the reload timer, onPause stops it,
 * and each newly loaded ad replaces and destroys the one held before.
 */
package com.teltetia.qeep.client.android.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseAdvertisingActivity;
import com.teltetia.qeep.client.android.fragments.base.BaseApiFragment;
import com.teltetia.qeep.client.android.model.viewmodel.AdvertisingViewModel;
import com.teltetia.qeep.client.android.utils.LoopingHandler;
import com.teltetia.qeep.client.android.utils.Storage;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.Map;

public abstract class AdvertisingApiFragment extends BaseApiFragment implements NativeAd.OnNativeAdLoadedListener {

    /**
     * Reload interval in minutes; getReloadTimeInMillis turns the default 2 into 120000 ms.
     */
    private static final int ADVERTISING_RELOAD_DELAY = 2;

    /**
     * The ad currently held for display; it is replaced in onNativeAdLoaded and destroyed there or
     * in onDestroy.
     */
    protected NativeAd unifiedNativeAd;

    protected NativeAdView adView;

    protected TextView adHeadline;
    protected TextView adBody;
    protected TextView adCallToAction;
    protected ImageView adLogo;
    protected MediaView adMediaView;

    protected AdvertisingViewModel advertisingViewModel;

    private AdLoader adLoader;

    private LoopingHandler adLoadingHandler;

    /**
     * Wall-clock millis of the last ad arrival; the value 0 makes shouldRefresh true on the first
     * check.
     */
    protected long lastAdTimestamp;

    @Override
    protected void setup() {
        super.setup();

        // Reset before the loader and view model are set up, so the first resume loads an ad at
        // once.
        this.lastAdTimestamp = 0;

        setupAdvertising();

        final BaseActivity activity = activity();
        if (activity != null) {
            // Scoped to the activity, so fragments in the same activity share one
            // AdvertisingViewModel and its advertising map.
            setupViewModel(new ViewModelProvider(activity));
        }
    }

    protected void setupViewModel(final ViewModelProvider vmProvider) {
        this.advertisingViewModel = vmProvider.get(AdvertisingViewModel.class);

        // Bound to the view lifecycle owner, so this requires the fragment's view to exist when
        // setup runs.
        this.advertisingViewModel.getAdvertising().observe(getViewLifecycleOwner(), this::onAdvertisingStateChanged);
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        // A subclass layout may lack any of these ids; populateNativeAd null-checks each view
        // before use.
        this.adView = (NativeAdView) view.findViewById(R.id.unified_native_ad_view);
        this.adHeadline = (TextView) view.findViewById(R.id.unified_adview_headline);
        this.adBody = (TextView) view.findViewById(R.id.unified_adview_body);
        this.adCallToAction = (TextView) view.findViewById(R.id.unified_adview_call_to_action);
        this.adLogo = (ImageView) view.findViewById(R.id.unified_adview_logo);
        this.adMediaView = (MediaView) view.findViewById(R.id.unified_adview_media);
    }

    /**
     * A missing or empty stored value gives 0.0, which never passes shouldShowAdWithProbability.
     */
    protected Double getAdProbability() {
        final String probStr = Storage.getValue(getProbabilityKey());
        if (!TextUtils.isEmpty(probStr)) {
            return Double.valueOf(probStr);
        }

        return 0.0;
    }

    private void setupAdvertising() {
        // Without a unit id, no loader or handler is created, and later load and reload calls stop
        // at their null or unit-id checks.
        if (hasAdvertisingUnitId()) {
            final BaseActivity activity = activity();
            if (activity == null) return;

            final VideoOptions videoOptions = new VideoOptions.Builder()
                    .setStartMuted(true)
                    .build();

            final NativeAdOptions adOptions = new NativeAdOptions.Builder()
                    .setVideoOptions(videoOptions)
                    .setMediaAspectRatio(2)
                    .build();

            // forNativeAd(this) routes each ad to onNativeAdLoaded; the listener only logs loads
            // and, on close, sends a close_ad event with the close time, ad type and screen class.
            this.adLoader = new AdLoader.Builder(activity, getAdvertisingUnitId())
                    .forNativeAd(this)
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdLoaded() {
                            super.onAdLoaded();
                            Log.d(getClass().getSimpleName(), "ADVERTISING: Native Ad Loaded for " + AdvertisingApiFragment.this.getClass().getSimpleName());
                        }

                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            Bundle params = new Bundle();
                            params.putString("timestamp_hide_ad", String.valueOf(System.currentTimeMillis()));
                            params.putString("ad_type", getLogNameForAdType());
                            params.putString("screen_name", AdvertisingApiFragment.this.getClass().getSimpleName());
                            activity.logCustomFirebaseEvent("close_ad", params);
                        }
                    }).withNativeAdOptions(adOptions)
                    .build();

            // Each cycle calls loadAd; the period is given when start is called.
            this.adLoadingHandler = new LoopingHandler(this::loadAd);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCyclicAdvertisingReload();
    }

    /**
     * Loads at once only if the last ad is older than the reload interval, then starts the timer
     * if it is not running, so onResume and every view model update can call this without stacking
     * timers.
     */
    protected void startCyclicAdvertisingReload() {
        if (hasAdvertisingUnitId() && isAdvertisingEnabled()) {
            final long reloadMillis = getReloadTimeInMillis();

            if (shouldRefresh()) {
                loadAd();
            }

            if (this.adLoadingHandler != null && !this.adLoadingHandler.isRunning()) {
                Log.d(getClass().getSimpleName(), "ADVERTISING: Starting Ad Loading Handler for " + getClass().getSimpleName());
                this.adLoadingHandler.start(reloadMillis);
            }
        }
    }

    protected void stopCyclicAdvertisingReload() {
        if (this.adLoadingHandler != null && this.adLoadingHandler.isRunning()) {
            Log.d(getClass().getSimpleName(), "ADVERTISING: Stopping Ad Loading Handler for " + getClass().getSimpleName());
            this.adLoadingHandler.stop();
        }
    }

    /**
     * Example: with the 2-minute default, an ad that arrived at t=1000 ms makes this true only
     * once the clock passes 121000 ms.
     */
    private boolean shouldRefresh() {
        final long timestamp = System.currentTimeMillis();
        final long reloadMillis = getReloadTimeInMillis();

        return (this.lastAdTimestamp + reloadMillis) < timestamp;
    }

    /**
     * A non-null map stores the four placement probabilities and resumes loading and display; null
     * clears them, hides the ad view and stops the timer.
     */
    public void onAdvertisingStateChanged(final Map<String, String> advertising) {
        if (advertising != null) {

            // A key absent from the map is stored as null, the same as in the cleared branch
            // below.
            Storage.setValue("AD_PROBABILITY_NAVIGATION_BANNER", advertising.get("navigation_banner"));
            Storage.setValue("AD_PROBABILITY_START_INTERSTITIAL", advertising.get("start_interstitial"));
            Storage.setValue("AD_PROBABILITY_TOP_BANNER_ACTIVITY", advertising.get("top_banner_activity"));
            Storage.setValue("AD_PROBABILITY_TOP_BANNER_MESSAGES", advertising.get("top_banner_messages"));

            startCyclicAdvertisingReload();
            populateNativeAd();

        } else {
            Storage.setValue("AD_PROBABILITY_NAVIGATION_BANNER", null);
            Storage.setValue("AD_PROBABILITY_START_INTERSTITIAL", null);
            Storage.setValue("AD_PROBABILITY_TOP_BANNER_ACTIVITY", null);
            Storage.setValue("AD_PROBABILITY_TOP_BANNER_MESSAGES", null);

            if (this.adView != null) {
                this.adView.setVisibility(View.GONE);
            }

            stopCyclicAdvertisingReload();
        }
    }

    protected void loadAds(final int count) {
        final BaseActivity activity = activity();
        // Nothing is requested while the activity still reports that consent is required.
        if (activity instanceof BaseAdvertisingActivity && ((BaseAdvertisingActivity) activity).consentRequired()) {
            return;
        }

        if (count <= 0) return;

        // Caps one batch at five requests; for example, count 8 issues five loadAd calls and count
        // 3 issues three.
        final int loadAmount = count > 5 ? 5 : count;

        // Skips the batch while a previous load is still running, so timer ticks during a slow
        // load add no requests.
        if (activity != null && this.adLoader != null && !this.adLoader.isLoading() && isAdvertisingEnabled()) {
            Log.d(getClass().getSimpleName(), "ADVERTISING: Loading " + loadAmount + " Native Ad(s) for " + getClass().getSimpleName());

            for (int i = loadAmount; i > 0; i--) {
                this.adLoader.loadAd(activity.getPreparedAdRequest());
            }
        }
    }

    protected void loadAd() {
        loadAds(1);
    }

    protected void populateNativeAd() {
        // shouldShowAd is evaluated on every call, so with a fractional probability the same ad
        // may show on one call and not on the next; a failed check leaves the current visibility
        // unchanged.
        if (this.adView != null && this.unifiedNativeAd != null && shouldShowAd()) {
            if (this.adHeadline != null) {
                this.adHeadline.setText(this.unifiedNativeAd.getHeadline());
                // Each present asset view is registered with the NativeAdView before setNativeAd
                // is called below.
                this.adView.setHeadlineView(this.adHeadline);
            }

            if (this.adBody != null) {
                this.adBody.setText(this.unifiedNativeAd.getBody());
                this.adView.setBodyView(this.adBody);
            }

            if (this.adCallToAction != null) {
                this.adCallToAction.setText(this.unifiedNativeAd.getCallToAction());
                this.adView.setCallToActionView(this.adCallToAction);
            }

            if (this.adLogo != null) {
                final NativeAd.Image icon = this.unifiedNativeAd.getIcon();
                // The icon is optional; without it the logo view keeps its previous image and is
                // not registered.
                if (icon != null) {
                    this.adLogo.setImageDrawable(icon.getDrawable());
                    this.adView.setIconView(this.adLogo);
                }
            }

            if (this.adMediaView != null) {
                this.adView.setMediaView(this.adMediaView);
            }

            this.adView.setNativeAd(this.unifiedNativeAd);

            // finally show the created ad
            this.adView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNativeAdLoaded(NativeAd unifiedNativeAd) {
        // Stamped when an ad arrives rather than when it is requested, so shouldRefresh measures
        // from the last successful load.
        this.lastAdTimestamp = System.currentTimeMillis();

        if (this.unifiedNativeAd != null) {
            // The previous ad is released before its reference is overwritten.
            this.unifiedNativeAd.destroy();
        }

        this.unifiedNativeAd = unifiedNativeAd;

        populateNativeAd();
    }

    /**
     * Subclasses return their Storage key here; the default null makes isAdvertisingEnabled false
     * and makes shouldShowAd fall back to hasAdvertisingUnitId.
     */
    protected String getProbabilityKey() {
        return null;
    }

    private boolean shouldShowAd() {
        if (!TextUtils.isEmpty(getProbabilityKey())) {
            return shouldShowAdWithProbability();
        }

        return hasAdvertisingUnitId();
    }

    private boolean shouldShowAdWithProbability() {
        final Double probability = getAdProbability();
        // Math.random is in [0,1), so 1.0 or more always shows, 0.0 never shows, and 0.25 shows on
        // about one call in four.
        return probability >= 1.0 || probability > Math.random();
    }

    protected boolean hasAdvertisingUnitId() {
        return !TextUtils.isEmpty(getAdvertisingUnitId());
    }

    protected boolean isAdvertisingEnabled() {
        // True only when a key exists and its stored value parses above zero; for example, "0" or
        // an absent value disables loading.
        return getProbabilityKey() != null && !TextUtils.isEmpty(Storage.getValue(getProbabilityKey())) && Double.parseDouble(Storage.getValue(getProbabilityKey())) > 0.0;
    }

    public String getAdvertisingUnitId() {
        return null;
    }

    public int getAdvertisingReloadDelay() {
        return ADVERTISING_RELOAD_DELAY;
    }

    protected String getLogNameForAdType() {
        return "native_ad_advanced_top";
    }

    private long getReloadTimeInMillis() {
        final int time = getAdvertisingReloadDelay();

        // Minutes to millis; the default 2 gives 120000.
        return time * 60 * 1000;
    }

    @Override
    public void onPause() {
        // NearbyFragment instances keep their reload timer running while paused; all other
        // subclasses stop it.
        if (!(this instanceof NearbyFragment)) {
            stopCyclicAdvertisingReload();
        }

        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (this.unifiedNativeAd != null) {
            // The reference is nulled after destroy so nothing later destroys this ad again.
            this.unifiedNativeAd.destroy();
            this.unifiedNativeAd = null;
        }

        super.onDestroy();
    }
}
