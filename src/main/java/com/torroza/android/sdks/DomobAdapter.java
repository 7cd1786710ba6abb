/*
 * Builds and drives Domob banner views for one ad request through the reflected constructor and
 * methods held by the shared DomobProvider. createBannerView makes the view with the publisher id,
 * space id and the fixed 320x50 size. It turns off the SDK's own refresh and passes keywords,
 * birthday, gender and postal code from TorrozaAdManager. setBannerViewListener and loadAd then
 * attach the listener and request an ad. Interstitials are not handled: those methods return null
 * or false.
 */
package com.torroza.android.sdks;

import android.content.Context;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.torroza.android.TorrozaAdManager;
import com.torroza.android.internal.TorrozaLog;
import com.torroza.android.sdkmanager.SDKAdapterBase;

import java.util.GregorianCalendar;

/**
 * Adapter for Domob SDK.
 */
public class DomobAdapter extends SDKAdapterBase {

	/**
	 * Source of every reflected Domob member used here; createBannerView also writes the
	 * provider's sizeField, which is shared by every adapter of that provider.
	 */
	final DomobProvider provider;
	
	public DomobAdapter ( DomobProvider provider, Context context, int adWidth, int adHeight, 
			String networkId,String spaceId ) {
		super(context, adWidth, adHeight, networkId,spaceId);
		this.provider = provider;
	}

	@Override
	protected void initAdapter() {
    	TorrozaLog.d("DomobProvider", "initAdapter");
	    	
	}
	
	@Override
    protected View createBannerView(Object ad) {
		View view = null;
		try {
			TorrozaLog.i(DomobProvider.TAG, "entering createBannerView, ad size " + adWidth + "x" + adHeight);
			String inlineSize;
			// The adapter's networkId is passed to Domob as the publisher id, next to the separate
			// spaceId.
			String pubId = this.networkId;
			
			// Only the 320x50 inline size is used.
			inlineSize = "INLINE_SIZE_320X50";
			// The size value is read from a public static field of the view class, so it comes
			// from the Domob SDK. A missing field lands in the catch block and leaves the view
			// null.
			provider.sizeField = provider.DomobAdViewClass.getField(inlineSize);
			inlineSize = (String)provider.sizeField.get(null);
		
			// Arguments follow the constructor resolved in DomobProvider.initAPI: context,
			// publisher id, space id, size string and a false flag.
			view = (View)(provider.DomobAdViewConstructor.newInstance(context, pubId, spaceId,inlineSize, false));
			
			// disable automatic refresh
			provider.setRefreshableMethod.invoke(view, false);

			// set keywords
			String kw = TorrozaAdManager.getKeywords();
			if (kw != null) {
				provider.setKeywordMethod.invoke(view, kw);
			}
			
			// set user birthday
			GregorianCalendar birthday = TorrozaAdManager.getBirthday();
			if (birthday != null) {
				// Sent as an eight-digit year-month-day string, e.g. 5 March 1990 becomes
				// 19900305.
				String bd = DateFormat.format("yyyyMMdd",birthday).toString();
				provider.setUserBirthdayStrMethod.invoke(view, bd);
			}
			
			//set gender
			if (TorrozaAdManager.getGender() != null) {
				// The gender's toString is lowercased first, e.g. a value printing as MALE is sent
				// as male.
				String gender = TorrozaAdManager.getGender().toString().toLowerCase();
				provider.setUserGenderMethod.invoke(view, gender);
			}
			
			// set postal code for which to request ads
			String pc = TorrozaAdManager.getRequestPostalCode();
			if (pc != null) {
				provider.setUserPostcodeMethod.invoke(view, pc);
			}
		} catch(Exception e) {
			// A failure is only logged. The method still returns the view if construction
			// succeeded before a setter failed, and null otherwise.
			TorrozaLog.e(DomobProvider.TAG, "createBannerView:", e);
		}
		
		return view;
	}
	
    /**
     * Converts dp sizes to pixels with rounding, e.g. 320x50 at density 1.5 gives 480.5 and 75.5,
     * truncated to 480x75, and applies them as FrameLayout params.
     */
    protected void setupLayout( int adWidth, int adHeight,View bannerView ) {
        final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        final float scale = metrics.density;
        final int width = (int) (adWidth * scale + 0.5f);
        final int height = (int) (adHeight * scale + 0.5f);
            
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        bannerView.setLayoutParams(params);
    }
    
    
	/**
	 * Associate a listener with the banner view.
	 * 
	 * @param banner type of DomobAdView 
	 * @param listener type of DomobAdEventListener
	 */
	@Override
	protected void setBannerViewListener(Object banner, Object listener) {
		try {
			TorrozaLog.i(DomobProvider.TAG, "setBannerViewListener");	
			provider.setAdEventListenerMethod.invoke(banner, listener);
		} catch(Exception e) {
			TorrozaLog.e(DomobProvider.TAG, "setBannerViewListener:", e);
		}
	}
	
	@Override
	protected void loadAd(Object banner) {
		try {
			TorrozaLog.i(DomobProvider.TAG, "loadAd");
			// Triggers the Domob request on the given view; failures are logged, not thrown.
			provider.requestRefreshAdMethod.invoke(banner);
		} catch(Exception e) {
			TorrozaLog.e(DomobProvider.TAG, "loadAd:", e);
		}
	}

    @Override
    protected Object createInterstitial(int timeout, Object adListener) {
        return null;
    }

    @Override
    protected Object loadInterstitial(Object ad) {
        return null;
    }

    @Override
    protected Object showInterstitial(Object ad) {
        return null;
    }

    @Override
    protected boolean isInterstitialReady() {
        return false;
    }
}
