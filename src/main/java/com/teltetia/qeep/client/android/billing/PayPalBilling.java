/*
 * Holds one shared PayPalBilling tied to the activity from the last init call. requestPurchase
 * only logs the request and reports the product as not purchased to every handler in
 * BillingCallbackRegistry.
 */
package com.teltetia.qeep.client.android.billing;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.metaapp.AbstractMetaActivity;

/**
 * Stands in for the PayPal mobile payment library (not served): no payment is taken, every
 * purchase ends unpaid.
 */
public class PayPalBilling {

	private static final Logger LOGGER = new Logger(PayPalBilling.class);
	private static PayPalBilling instance;

	private final AbstractMetaActivity activity;

	private PayPalBilling(final AbstractMetaActivity activity) {
		this.activity = activity;
	}

	public static void init(final AbstractMetaActivity activity) {
		instance = new PayPalBilling(activity);
	}

	/**
	 * Returns null until init has run.
	 */
	public static PayPalBilling getInstance() {
		return instance;
	}

	/**
	 * The type argument is not used.
	 */
	public void requestPurchase(final String productId, final String type) {
		LOGGER.info("paypal payment not available in " + activity.getLocalClassName() + ", purchase of " + productId + " not made");
		BillingCallbackRegistry.purchaseFinished(productId, false);
	}
}
