package com.teltetia.qeep.client.android.billing;

import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.network.ConnectionService;
import com.teltetia.qeep.client.android.utils.Logger;

/**
 * Purchases paid with PayPal. No PayPal payment library is part of this app, so a purchase cannot
 * be paid: each request ends unpaid, and the page that asked for it is told so.
 */
public class PayPalService {

	private static final Logger LOGGER = new Logger(PayPalService.class);

	private static PayPalService instance;

	private AbstractActivity activity;

	private PayPalService(AbstractActivity activity) {
		this.activity = activity;
	}

	public static void init(AbstractActivity activity) {
		if (instance == null) {
			instance = new PayPalService(activity);
		} else {
			instance.activity = activity;
		}
	}

	public static PayPalService get() {
		return instance;
	}

	/**
	 * @param key the item to pay for
	 * @param urlRef the page that gets the result of the payment
	 */
	public void requestPurchase(final String key, final String urlRef) {
		LOGGER.info("paypal payment of " + key + " is not available");
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.getContentView().setKeepScreenOn(false);
			}
		});
		new Thread(new Runnable() {
			@Override
			public void run() {
				ConnectionService.get().load(urlRef + "&returnCode=RESULT_CANCELED", null, null, false, false);
			}
		}).start();
	}
}
