/*
 * Holds one credit product read from JSON and serves it as a TabOption, whose popular and
 * bestValue flags are the only fields with setters. The product type arrives as text and is
 * matched to a ProductType each time getProductType is called.
 */
package com.teltetia.qeep.client.android.model.rto;

import com.teltetia.qeep.client.android.domain.model.TabOption;
import com.google.gson.annotations.SerializedName;

public class CreditProductRto implements TabOption {

	public enum ProductType {
		SUPER_LIKE_PACKAGE("SuperlikePackage"),
		UNLOCK_VISITOR("UnlockVisitor"),
		UNLOCK_FAVORITE("UnlockFavorite"),
		UNLOCK_LIKE("UnlockLike");

		private final String productName;

		ProductType(String productName) {
			this.productName = productName;
		}

		/**
		 * Returns the wire name rather than the constant name, so SUPER_LIKE_PACKAGE gives
		 * SuperlikePackage.
		 */
		@Override
		public String toString() {
			return productName;
		}

		/**
		 * Scans the four constants and matches case-insensitively, so "unlocklike" gives
		 * UNLOCK_LIKE; null or unknown text returns null, and so does getProductType.
		 */
		public static ProductType fromString(String productName) {
			for (ProductType productType : ProductType.values()) {
				if (productType.toString().equalsIgnoreCase(productName)) {
					return productType;
				}
			}

			return null;
		}
	}

	public static final String PRODUCT_LIST_TYPE_SUPER_LIKES = "super_likes";

	@SerializedName("product_type")
	String productTypeStr;

	@SerializedName("product_id")
	String productId;

	int amount;

	int credits;

	int discount;

	@SerializedName("price_per_unit")
	int pricePerUnit;

	boolean affordable;

	private boolean popular;

	private boolean bestValue;

	public int getDiscount() {
		return discount;
	}

	public int getAmount() {
		return amount;
	}

	public int getCredits() {
		return credits;
	}

	public boolean isAffordable() {
		return affordable;
	}

	public ProductType getProductType() {
		return ProductType.fromString(productTypeStr);
	}

	public int getPricePerUnit() {
		return pricePerUnit;
	}

	public String getProductId() {
		return productId;
	}

	@Override
	public boolean isPopular() {
		return popular;
	}

	@Override
	public void setPopular(boolean popular) {
		this.popular = popular;
	}

	@Override
	public boolean isBestValue() {
		return bestValue;
	}

	@Override
	public void setBestValue(boolean bestValue) {
		this.bestValue = bestValue;
	}
}
