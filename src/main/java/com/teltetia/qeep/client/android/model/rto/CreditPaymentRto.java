/*
 * Builds a credit payment request whose product type is stored as its display string under
 * product_type; getProductType parses that string back into a ProductType.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.google.gson.annotations.SerializedName;

public class CreditPaymentRto {

	@SerializedName("product_type")
	private String productTypeStr;

	@SerializedName("product_id")
	private String productId;

	private String uid;

	/**
	 * productId stays null here, and productType must not be null because toString is called on
	 * it.
	 */
	public CreditPaymentRto(CreditProductRto.ProductType productType, String uid) {
		this.productTypeStr = productType.toString();
		this.uid = uid;
	}

	/**
	 * uid stays null here.
	 */
	public CreditPaymentRto(CreditProductRto creditProductRto) {
		this.productTypeStr = creditProductRto.getProductType().toString();
		this.productId = creditProductRto.getProductId();
	}

	public CreditProductRto.ProductType getProductType() {
		return CreditProductRto.ProductType.fromString(productTypeStr);
	}

	public String getUid() {
		return uid;
	}
}
