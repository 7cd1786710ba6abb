package com.teltetia.qeep.client.android.billing;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the handlers that are told how a purchase ended.
 */
public class BillingCallbackRegistry {

	private static final List<BillingResultHandler> handlers = new ArrayList<BillingResultHandler>();

	public static synchronized void register(final BillingResultHandler handler) {
		handlers.add(handler);
	}

	/**
	 * Tells every registered handler the result of the purchase of productId.
	 */
	static synchronized void purchaseFinished(final String productId, final boolean purchased) {
		for (final BillingResultHandler handler : handlers) {
			handler.onPurchaseFinished(productId, purchased);
		}
	}
}
