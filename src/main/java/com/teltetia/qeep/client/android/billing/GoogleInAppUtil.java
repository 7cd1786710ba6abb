/*
 * Reports a finished Google Play purchase to the backend. purchaseResponse packs the purchase
 * fields into a JSON object and posts it through a private REST client aimed at the host of
 * API_BASE_URL. Any failure, including a non-success HTTP status, is logged and passed to
 * Tools.sendException instead of being thrown to the caller.
 */
package com.teltetia.qeep.client.android.billing;

import com.google.gson.JsonObject;
import com.teltetia.qeep.client.android.AbstractActivity;
import com.teltetia.qeep.client.android.BuildConfig;
import com.teltetia.qeep.client.android.rest.BaseRestService;
import com.teltetia.qeep.client.android.rest.Constants;
import com.teltetia.qeep.client.android.utils.Logger;
import com.teltetia.qeep.client.android.utils.Tools;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Tells the server about a Google Play purchase, so it can check the purchase and credit it.
 */
public class GoogleInAppUtil {

	private static final Logger LOGGER = new Logger(GoogleInAppUtil.class);

	/**
	 * Blocks until the server answered; must run off the main thread.
	 */
	public static void purchaseResponse(String productId, String orderId, long purchaseTime, String signature,
			String purchaseToken, AbstractActivity activity) {
		JsonObject notification = new JsonObject();
		notification.addProperty("order_id", orderId);
		notification.addProperty("product_id", productId);
		notification.addProperty("sig", signature);
		// The purchase time is sent as a decimal string, not as a JSON number.
		notification.addProperty("purchase_time", String.valueOf(purchaseTime));
		notification.addProperty("purchase_token", purchaseToken);
		try {
			new PaymentNotifier().send(notification.toString());
		} catch (Exception ex) {
			LOGGER.error("cannot send purchase of " + productId + " to the server", ex);
			Tools.sendException("(in-app-billing-response)", ex, null, activity);
		}
	}

	private static class PaymentNotifier extends BaseRestService {

		PaymentNotifier() {
			// Host and port come from API_BASE_URL, so they follow the qeep.backend system
			// property when it is set.
			HttpUrl apiRoot = HttpUrl.parse(BuildConfig.API_BASE_URL);
			this.hostname = apiRoot.host();
			this.port = apiRoot.port();
		}

		void send(String json) throws IOException {
			Request request = createRequestBuilder(buildUrlForPath("payment/GOOGLE_INAPP").build())
					.post(RequestBody.create(Constants.JSON, json)).build();
			// The response is closed before its status is checked; the status code is still
			// available after closing, and the body is never read.
			Response response = client.newCall(request).execute();
			response.close();
			if (!response.isSuccessful()) {
				throw new IOException("purchase notification refused: " + response.code());
			}
		}
	}
}
