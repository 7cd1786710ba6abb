/*
 * Fetches the user's payment account with one blocking GET on payment/account below the API root.
 * The request carries the token and language headers that the base service adds.
 */
package com.teltetia.qeep.client.android.rest;

import com.teltetia.qeep.client.android.rest.model.PaymentAccountRto;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;

/**
 * The user's payment account.
 */
public class PaymentAccountService extends BaseRestService {

	public PaymentAccountService(String hostname, int port) {
		this.hostname = hostname;
		this.port = port;
	}

	public PaymentAccountRto getPaymentAccount() throws IOException, RestErrorException {
		PaymentAccountRto result = null;
		Request request = createRequestBuilder(buildUrlForPath("payment/account").build()).build();
		Response response = client.newCall(request).execute();
		// handleFailedRequest always throws, so a refused call never returns. The body is read in
		// only one branch because an OkHttp body can be read just once.
		if (!response.isSuccessful()) {
			handleFailedRequest(response.body().string());
		} else {
			result = gson.fromJson(response.body().string(), PaymentAccountRto.class);
		}
		return result;
	}
}
