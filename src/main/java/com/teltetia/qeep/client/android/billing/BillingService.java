package com.teltetia.qeep.client.android.billing;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.teltetia.qeep.client.android.lib.utils.Logger;
import com.teltetia.qeep.client.android.metaapp.AbstractMetaActivity;

/**
 * In-app billing through the market's billing service (version 2). Purchases are only possible
 * while that service can be bound; otherwise every purchase ends unpaid.
 */
public class BillingService {

	private static final Logger LOGGER = new Logger(BillingService.class);
	private static final String MARKET_BILLING_SERVICE = "com.android.vending.billing.MarketBillingService.BIND";

	private Context context;
	private IBinder marketService;
	private boolean bound;

	private final ServiceConnection connection = new ServiceConnection() {
		@Override
		public void onServiceConnected(final ComponentName name, final IBinder service) {
			marketService = service;
		}

		@Override
		public void onServiceDisconnected(final ComponentName name) {
			marketService = null;
		}
	};

	public void attachContext(final AbstractMetaActivity activity) {
		this.context = activity.getApplicationContext();
	}

	/**
	 * @return true when the market billing service can be bound
	 */
	public boolean checkBillingSupported() {
		if (!bound) {
			try {
				bound = context.bindService(new Intent(MARKET_BILLING_SERVICE).setPackage("com.android.vending"), connection,
						Context.BIND_AUTO_CREATE);
			} catch (final SecurityException e) {
				LOGGER.error("cannot bind market billing service, " + e, e);
				bound = false;
			}
		}
		return bound;
	}

	/**
	 * Without the market service the purchase ends unpaid at once.
	 */
	public void requestPurchase(final String productId, final String developerPayload) {
		if (marketService == null) {
			LOGGER.info("market billing not available, purchase of " + productId + " not made");
			BillingCallbackRegistry.purchaseFinished(productId, false);
		}
	}

	public void unbindMarketService() {
		if (bound) {
			try {
				context.unbindService(connection);
			} catch (final IllegalArgumentException e) {
				LOGGER.error("market billing service was not bound, " + e, e);
			}
			bound = false;
			marketService = null;
		}
	}
}
