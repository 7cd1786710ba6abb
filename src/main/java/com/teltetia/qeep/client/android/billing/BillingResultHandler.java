package com.teltetia.qeep.client.android.billing;

import android.os.Handler;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.metaapp.AbstractMetaActivity;

/**
 * Receives purchase results for an activity and hands them to its UI thread.
 */
public class BillingResultHandler {

	private static final Logger LOGGER = new Logger(BillingResultHandler.class);

	private final AbstractMetaActivity activity;
	private final Handler handler;

	public BillingResultHandler(final AbstractMetaActivity activity, final Handler handler) {
		this.activity = activity;
		this.handler = handler;
	}

	/**
	 * The purchase is over: the screen may turn off again, which requestPurchase had prevented.
	 */
	void onPurchaseFinished(final String productId, final boolean purchased) {
		LOGGER.info("purchase of " + productId + " finished, purchased: " + purchased);
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (activity.getContentView() != null) {
					activity.getContentView().setKeepScreenOn(false);
				}
			}
		});
	}
}
