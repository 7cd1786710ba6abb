/*
 * Keeps track of whether the last Millennial Media banner request succeeded and shows or hides the
 * owning activity's ad area to match. requestCompleted and requestFailed each set adActive and
 * pass it straight to setAdVisible on the activity. The overlay, caching and tap callbacks are
 * left empty. isAdActive reports the outcome of the most recent request and is false until one
 * completes.
 */
package com.teltetia.qeep.client.android.lib.ads;

import com.teltetia.qeep.client.android.lib.core.AbstractQeepActivity;
import com.millennialmedia.android.MMAd;
import com.millennialmedia.android.MMException;
import com.millennialmedia.android.RequestListener;

public class MillennialMediaBannerAdListener implements RequestListener {
	
	
	/*************************************************************
	 * instance fields
	 *************************************************************/
	
	private AbstractQeepActivity context;
	/**
	 * True after the last request completed, false after it failed or before any result has
	 * arrived.
	 */
	private boolean adActive;
	
	
	/**
	 * constructor
	 * @param context
	 */
	public MillennialMediaBannerAdListener(AbstractQeepActivity context) {
		super();
		this.context = context;
	}

	/*************************************************************
	 * implementations
	 *************************************************************/
	
	/* (non-Javadoc)
	 * @see com.millennialmedia.android.RequestListener#MMAdOverlayLaunched(com.millennialmedia.android.MMAd)
	 */
	public void MMAdOverlayLaunched(MMAd mmAd) { }

	/* (non-Javadoc)
	 * @see com.millennialmedia.android.RequestListener#MMAdOverlayClosed(com.millennialmedia.android.MMAd)
	 */
	public void MMAdOverlayClosed(MMAd mmAd) { }

	/* (non-Javadoc)
	 * @see com.millennialmedia.android.RequestListener#MMAdRequestIsCaching(com.millennialmedia.android.MMAd)
	 */
	public void MMAdRequestIsCaching(MMAd mmAd) { }

	/* (non-Javadoc)
	 * @see com.millennialmedia.android.RequestListener#requestCompleted(com.millennialmedia.android.MMAd)
	 */
	public void requestCompleted(MMAd mmAd) {
		// The flag is set before the activity is told, so isAdActive already agrees with the
		// visibility the activity receives.
		adActive = true;		
		context.setAdVisible(adActive);
	}

	/* (non-Javadoc)
	 * @see com.millennialmedia.android.RequestListener#requestFailed(com.millennialmedia.android.MMAd, com.millennialmedia.android.MMException)
	 */
	public void requestFailed(MMAd mmAd, MMException e) {
		// A failed request hides the ad area, even if an earlier request had shown it.
		adActive = false;
		context.setAdVisible(adActive);
	}

	/* (non-Javadoc)
	 * @see com.millennialmedia.android.RequestListener#onSingleTap(com.millennialmedia.android.MMAd)
	 */
	public void onSingleTap(MMAd mmAd) { }

	
	/*************************************************************
	 * getter
	 *************************************************************/
	
	public boolean isAdActive() {
		return adActive;
	}
}
