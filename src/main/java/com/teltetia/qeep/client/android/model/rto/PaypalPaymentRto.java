/*
 * Pairs a payment nonce with a product id under the JSON keys nonce and product_id, both set only
 * by the constructor.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.google.gson.annotations.SerializedName;

public class PaypalPaymentRto {

	@SerializedName("nonce")
    String nonce;

	@SerializedName("product_id")
	String productId;


	public PaypalPaymentRto(String nonce, String productId) {
		this.nonce = nonce;
		this.productId = productId;
	}

}
