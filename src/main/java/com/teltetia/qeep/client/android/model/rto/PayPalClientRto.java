/*
 * Carries the client_token string from JSON; getClientToken returns it unchanged.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.google.gson.annotations.SerializedName;

public class PayPalClientRto {
	@SerializedName("client_token")
	String clientToken;

	public String getClientToken() {
		return clientToken;
	}
}
