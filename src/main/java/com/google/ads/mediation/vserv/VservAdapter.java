/*
 * Connects the mediation framework's banner and interstitial adapter interfaces to the ad SDK's
 * VservAdController. Each request method copies the server zone, the publisher's extras and the
 * mediation request's birthday and gender into a Bundle of string keys. It then builds a
 * controller whose callback forwards load results to the stored listener, and starts the load. A
 * banner load wraps the returned view in a FrameLayout that getBannerView hands back. An
 * interstitial load keeps only the zone id, which showInterstitial later uses to show an overlay.
 * The activity and the two broadcast receivers are shared state: destroy uses them to clear the
 * SDK's cached preferences, delete its ad file and unregister the receivers, so it needs a request
 * to have set the activity first.
 */
package com.google.ads.mediation.vserv;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.google.ads.AdRequest.ErrorCode;
import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.MediationBannerAdapter;
import com.google.ads.mediation.MediationBannerListener;
import com.google.ads.mediation.MediationInterstitialAdapter;
import com.google.ads.mediation.MediationInterstitialListener;

import java.io.File;

import mobi.vserv.android.ads.AdOrientation;
import mobi.vserv.android.ads.IAddCallback;
import mobi.vserv.android.ads.VservAd;
import mobi.vserv.android.ads.VservAdController;

public final class VservAdapter
		implements
		MediationBannerAdapter<VservAdapterExtras, VservAdapterServerParameters>,
		MediationInterstitialAdapter<VservAdapterExtras, VservAdapterServerParameters> {
	private static final String MEDIATION_ADAPTER_VERSION = "MD-AN-1.0.3";
	/**
	 * Set by each request method. destroy and showInterstitial both read it, so they depend on a
	 * request having run first.
	 */
	Activity activity;
	MediationBannerListener bannerListener;
	MediationInterstitialListener interstitialListener;
	/**
	 * Only requestInterstitialAd sets this, and showInterstitial hands it to a fresh VservAd.
	 */
	private String zoneId;
	/**
	 * Holds the banner built in onLoadSuccess. It stays null until a banner has loaded, so
	 * getBannerView returns null before then.
	 */
	FrameLayout wrappedAdView;
	/**
	 * Registered on first use by requestInterstitialAd and unregistered and nulled by destroy, so
	 * a non-null value means the receiver is currently registered with the activity.
	 */
	PresentScreenNotifier presentScreenNotifier;
	DismissScreenNotifier dismissScreenNotifier;

	@Override
	public Class<VservAdapterExtras> getAdditionalParametersType() {
		return VservAdapterExtras.class;
	}

	@Override
	public Class<VservAdapterServerParameters> getServerParametersType() {
		return VservAdapterServerParameters.class;
	}

	@Override
	public void requestBannerAd(MediationBannerListener listener,
			final Activity activity, VservAdapterServerParameters pairs,
			AdSize size, MediationAdRequest mediationAdRequest,
			VservAdapterExtras extras) {

		Log.d("vserv", "Vserv Mediation Adapter Version : "
				+ MEDIATION_ADAPTER_VERSION);
		// Extras are optional, so a default object with every field unset lets the getters below
		// run without null checks. Fields that are null or empty are then simply skipped.
		if (extras == null) {
			extras = new VservAdapterExtras();
		}
		this.activity = activity;
		this.bannerListener = listener;
		Bundle extrasBundle = new Bundle();
		// Concatenating with "" turns a null ZoneID into the text "null" instead of leaving the
		// key absent.
		extrasBundle.putString("zoneId", "" + pairs.ZoneID);
		// Device ids are forwarded only on Gingerbread or later and only when the array is
		// non-empty. Each id is logged, then the whole array goes under "deviceIds".
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (extras.getDeviceIDs() != null && extras.getDeviceIDs().length > 0) {
				for (String deviceId : extras.getDeviceIDs()) {
					Log.i("google", "Test devices are " + deviceId);
				}
				extrasBundle.putStringArray("deviceIds", extras.getDeviceIDs());
			}
		}
		if (!TextUtils.isEmpty(extras.getEmail())) {
			extrasBundle.putString("em", extras.getEmail());
		}
		extrasBundle.putString("partnerid", "2987");
		if (!TextUtils.isEmpty(extras.getStoreFrontId())) {
			extrasBundle.putString("sf", extras.getStoreFrontId());
		}
		// The value sent is whatever toString gives for the birthday object, not a reformatted
		// date.
		if (mediationAdRequest.getBirthday() != null) {
			extrasBundle.putString("dob", mediationAdRequest.getBirthday()
					.toString());
		}
		if (!TextUtils.isEmpty(extras.getAge())) {
			extrasBundle.putString("ag", extras.getAge());
		}
		// Only the three Gender constants checked here produce a "gn" entry; any other value
		// leaves the key unset.
		if (mediationAdRequest.getGender() != null) {
			if (mediationAdRequest.getGender() == Gender.MALE) {
				extrasBundle.putString("gn", "male");
			} else if (mediationAdRequest.getGender() == Gender.FEMALE) {
				extrasBundle.putString("gn", "female");
			} else if (mediationAdRequest.getGender() == Gender.UNKNOWN) {
				extrasBundle.putString("gn", "unknown");	
			}
		}
		if (!TextUtils.isEmpty(extras.getCity())) {
			extrasBundle.putString("ci", extras.getCity());
		}
		if (!TextUtils.isEmpty(extras.getCountry())) {
			extrasBundle.putString("co", extras.getCountry());
		}
		// These fixed banner settings differ from the interstitial path, which sends "cf" as "2"
		// plus "adType" and no refresh or render flags.
		extrasBundle.putString("cf", "1");
		extrasBundle.putString("showAt", "inapp");
		extrasBundle.putString("refreshInterval", "yes");
		extrasBundle.putBoolean("renderAd", true);
		final VservAdController vservAdController = new VservAdController(
				activity, extrasBundle, new IAddCallback() {

					@Override
					public void onLoadSuccess(View view) {
						// With a null view, nothing is forwarded to the listener.
						if (view != null) {
							wrappedAdView = new FrameLayout(activity);
							// On API 17 and later the view is cast to WebView, so the SDK must
							// return a WebView there. The page script can then reach a
							// ClickCallback under the name "MediationAdapterInterface".
							if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
								((WebView) view).addJavascriptInterface(
										new ClickCallback(VservAdapter.this,
												activity),
										"MediationAdapterInterface");
							}
							wrappedAdView.addView(view);
							// Reported only after the view is inside wrappedAdView, so
							// getBannerView already returns it when the listener reacts.
							bannerListener.onReceivedAd(VservAdapter.this);
						}
					}

					@Override
					public void showProgressBar() {

					}

					@Override
					public void onNoFill() {
						bannerListener.onFailedToReceiveAd(VservAdapter.this,
								ErrorCode.NO_FILL);
					}

					// Timeouts are not forwarded, so the listener hears neither success nor
					// failure for them.
					@Override
					public void TimeOutOccured() {
					}

					@Override
					public void onLoadFailure() {
						bannerListener.onFailedToReceiveAd(VservAdapter.this,
								ErrorCode.NETWORK_ERROR);
					}
				});
		// stopRefresh is called right after the load is started, so the controller does not go on
		// refreshing this banner by itself.
		vservAdController.requestAddView();
		vservAdController.stopRefresh();
	}

	@Override
	@SuppressLint({ "InlinedApi", "NewApi" })
	public void destroy() {		
		// Clear the SDK's cached ad state
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			SharedPreferences cachedAd = activity.getSharedPreferences(
					"vserv_cached_ad",
					Context.MODE_MULTI_PROCESS);
			SharedPreferences gpPreference = activity.getSharedPreferences(
					"vserv_gp_preference",
					Context.MODE_MULTI_PROCESS);
			cachedAd.edit().clear().commit();
			gpPreference.edit().clear().commit();
		} else {
			SharedPreferences cachedAd = activity.getSharedPreferences(
					"vserv_cached_ad",
					Context.MODE_PRIVATE);
			SharedPreferences gpPreference = activity.getSharedPreferences(
					"vserv_gp_preference",
					Context.MODE_PRIVATE);
			cachedAd.edit().clear().commit();
			gpPreference.edit().clear().commit();
		}
		// The SDK's ad file in the app's internal files directory is deleted only if it exists.
		File file = new File(activity.getFilesDir(), "getAdFile.txt");
		if (file.exists()) {
			file.delete();
		}

		// Each receiver is unregistered once and then nulled, so a repeated destroy skips it and a
		// later interstitial request can register a new one.
		if (presentScreenNotifier != null) {
			activity.unregisterReceiver(presentScreenNotifier);
			presentScreenNotifier = null;
		}

		if (dismissScreenNotifier != null) {
			activity.unregisterReceiver(dismissScreenNotifier);
			dismissScreenNotifier = null;
		}

	}

	@Override
	public View getBannerView() {
		return wrappedAdView;
	}

	@Override
	public void requestInterstitialAd(
			MediationInterstitialListener interstitialListener,
			final Activity activity, VservAdapterServerParameters pairs,
			MediationAdRequest mediationAdRequest, VservAdapterExtras extras) {
		Log.d("vserv", "Vserv Mediation Adapter Version : "
				+ MEDIATION_ADAPTER_VERSION);
		// Guarded so that repeated interstitial requests on one adapter register each receiver
		// only once; destroy removes them.
		if (dismissScreenNotifier == null) {
			dismissScreenNotifier = new DismissScreenNotifier(this);
			activity.registerReceiver(dismissScreenNotifier, new IntentFilter(
					"mobi.vserv.ad.dismiss_screen"));
		}
		if (presentScreenNotifier == null) {
			presentScreenNotifier = new PresentScreenNotifier(this);
			activity.registerReceiver(presentScreenNotifier, new IntentFilter(
					"mobi.vserv.ad.present_screen"));
		}
		if (extras == null) {
			extras = new VservAdapterExtras();
		}
		this.activity = activity;
		this.interstitialListener = interstitialListener;
		// Kept in a field because showInterstitial needs the zone later to configure a new
		// VservAd.
		zoneId = pairs.ZoneID;
		Bundle extrasBundle = new Bundle();
		extrasBundle.putString("zoneId", "" + zoneId);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			if (extras.getDeviceIDs() != null && extras.getDeviceIDs().length > 0) {
				for (String deviceId : extras.getDeviceIDs()) {
					Log.i("google", "Test devices are " + deviceId);
				}
				extrasBundle.putStringArray("deviceIds", extras.getDeviceIDs());
			}
		}
		if (!TextUtils.isEmpty(extras.getEmail())) {
			extrasBundle.putString("em", extras.getEmail());
		}
		extrasBundle.putString("partnerid", "2987");
		if (!TextUtils.isEmpty(extras.getStoreFrontId())) {
			extrasBundle.putString("sf", extras.getStoreFrontId());
		}
		if (mediationAdRequest.getBirthday() != null) {
			extrasBundle.putString("dob", mediationAdRequest.getBirthday()
					.toString());
		}
		if (!TextUtils.isEmpty(extras.getAge())) {
			extrasBundle.putString("ag", extras.getAge());
		}
		if (mediationAdRequest.getGender() != null) {
			if (mediationAdRequest.getGender() == Gender.MALE) {
				extrasBundle.putString("gn", "male");
			} else if (mediationAdRequest.getGender() == Gender.FEMALE) {
				extrasBundle.putString("gn", "female");			
			} else if (mediationAdRequest.getGender() == Gender.UNKNOWN) {
				extrasBundle.putString("gn", "unknown");	
			}
			
		}
		if (!TextUtils.isEmpty(extras.getCity())) {
			extrasBundle.putString("ci", extras.getCity());
		}
		if (!TextUtils.isEmpty(extras.getCountry())) {
			extrasBundle.putString("co", extras.getCountry());
		}
		extrasBundle.putString("showAt", "inapp");
		extrasBundle.putString("adType", "getAd");
		extrasBundle.putString("cf", "2");
		// Only LANDSCAPE and PORTRAIT are sent, as "l" and "p"; a null or other orientation leaves
		// "ro" unset.
		if (extras.getAdOrientation() != null) {
			if (extras.getAdOrientation() == AdOrientation.LANDSCAPE) {
				extrasBundle.putString("ro", "l");
			} else if (extras.getAdOrientation() == AdOrientation.PORTRAIT) {
				extrasBundle.putString("ro", "p");
			}
		}
		final VservAdController vservAdController = new VservAdController(
				activity, extrasBundle, new IAddCallback() {

					@Override
					public void onLoadSuccess(View view) {
						// Only readiness is reported and the passed view is not kept, because
						// showInterstitial displays the ad through a separate VservAd overlay.
						VservAdapter.this.interstitialListener.onReceivedAd(VservAdapter.this);
					}

					@Override
					public void showProgressBar() {

					}

					@Override
					public void onNoFill() {
						VservAdapter.this.interstitialListener.onFailedToReceiveAd(
								VservAdapter.this, ErrorCode.NO_FILL);
					}

					@Override
					public void TimeOutOccured() {

					}

					@Override
					public void onLoadFailure() {
						// An interstitial load failure is reported as INTERNAL_ERROR, whereas the
						// banner path reports NETWORK_ERROR.
						VservAdapter.this.interstitialListener.onFailedToReceiveAd(
								VservAdapter.this, ErrorCode.INTERNAL_ERROR);
					}

				});
		vservAdController.requestAddView();
	}

	@Override
	public void showInterstitial() {
		// A new VservAd is configured from the saved zone rather than reusing the request's
		// controller; if no request ran, zoneId is still null here.
		VservAd vservAdInstance = new VservAd();
		vservAdInstance.setZoneId(this.zoneId);
		vservAdInstance.overlay(activity);
		// onPresentScreen fires right after overlay returns; the null check covers calls made
		// before any interstitial request set the listener.
		if (this.interstitialListener != null) {
			this.interstitialListener.onPresentScreen(this);
		}

	}

}
