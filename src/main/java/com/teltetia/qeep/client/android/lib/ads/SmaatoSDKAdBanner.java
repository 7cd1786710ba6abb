/*
 * Adapts a mediation custom-event banner request to a BannerView from the imported SDK. The view
 * gets a publisher id, an ad space id and whatever age, gender and location targeting the
 * mediation request carries, and then an asynchronous load starts. Results come back through an ad
 * listener that reports success or failure to the mediation listener, and opening the landing page
 * is reported as a click. No state is kept between calls, and destroy does nothing.
 */
package com.teltetia.qeep.client.android.lib.ads;

import android.app.Activity;

import com.teltetia.qeep.client.android.lib.utils.Tools;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.exception.ClosingLandingPageFailed;
import com.smaato.soma.internal.requests.settings.UserSettings;

public class SmaatoSDKAdBanner implements CustomEventBanner {

	@Override
	public void requestBannerAd(final CustomEventBannerListener listener, Activity activity, String label, String server_parameter, AdSize adSize, MediationAdRequest mediationAdRequest, Object customEventExtra) {
		final BannerView view = new BannerView(activity);
		// The publisher id is read from manifest metadata as an int, while the ad space id comes
		// from the mediation server parameter; a non-numeric server parameter makes
		// Integer.valueOf throw NumberFormatException out of this method.
		view.getAdSettings().setPublisherId(Tools.getPropertyFromMetaDataAsInt(activity, "AD_SDK_SMAATO_PUBID"));
		view.getAdSettings().setAdspaceId(Integer.valueOf(server_parameter)); // banner
		if (mediationAdRequest.getAgeInYears() != null) {
			view.getUserSettings().setAge(mediationAdRequest.getAgeInYears());
		}
		if (mediationAdRequest.getGender() != null) {
			// Any non-null gender other than FEMALE is sent as MALE.
			view.getUserSettings().setUserGender(mediationAdRequest.getGender() == AdRequest.Gender.FEMALE ? UserSettings.Gender.FEMALE : UserSettings.Gender.MALE);
		}
		// Auto reload is turned off so that the single asyncLoadNewBanner call at the end drives
		// the load this mediation request asked for.
		view.setAutoReloadEnabled(false);
		if (mediationAdRequest.getLocation() != null) {
			view.getUserSettings().setLatitude(mediationAdRequest.getLocation().getLatitude());
			view.getUserSettings().setLongitude(mediationAdRequest.getLocation().getLongitude());
		}
		view.addAdListener(new AdListenerInterface() {

			@Override
			public void onReceiveAd(AdDownloaderInterface adDownloader, ReceivedBannerInterface ad) {
				// A present ad counts as received only when its error code is NO_ERROR; a null ad
				// is still reported as received with the view.
				if (ad != null) {
					ErrorCode errorCode = ad.getErrorCode();
					if (errorCode != null && errorCode == ErrorCode.NO_ERROR) {
						listener.onReceivedAd(view);
					} else {
						listener.onFailedToReceiveAd();
					}
				} else {
					listener.onReceivedAd(view);
				}

			}
		});
		view.setBannerStateListener(new BannerStateListener() {

			@Override
			public void onWillOpenLandingPage(BaseView banner) {
				// Opening the landing page is reported to mediation as a click; closing it is
				// ignored.
				listener.onClick();

			}

			@Override
			public void onWillCloseLandingPage(BaseView banner) throws ClosingLandingPageFailed {
			}
		});

		// The load starts only after both listeners are attached, so its callbacks have somewhere
		// to go.
		view.asyncLoadNewBanner();
	}

	@Override
	public void destroy() {

	}

}
