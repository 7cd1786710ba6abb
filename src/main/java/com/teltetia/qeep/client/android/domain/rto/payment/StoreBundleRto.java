/*
 * A credit-store bundle read from JSON. It carries a product id, credit prices, a discount,
 * contents keyed by premium feature, and an optional title, body and expiry. Fields marked
 * @Exclude hold state set through this class's setters. Through TabOption it exposes the discount,
 * the amount and the popular and best-value flags.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import com.teltetia.qeep.client.android.domain.model.TabOption;
import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class StoreBundleRto implements TabOption {

    public static final String FAKE_PRODUCT_ID = "fake.product.id";
    @SerializedName("product_id")
    String productId;
    boolean affordable;
    @SerializedName("credits")
    int credits;
    @SerializedName("credits_rrp")
    int creditsRRP;
    @SerializedName("credits_per_unit")
    int pricePerUnit;
    @SerializedName("discount")
    int discount;
    @SerializedName("content")
    Map<QeepPremiumFeature, Integer> content;
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    /**
     * Boxed, so it is null when the JSON carries no expire value.
     */
    @SerializedName("expire")
    public Long expire;
    @Exclude boolean popular;
    @Exclude boolean bestValue;
    @Exclude private int descriptionStringRes;
    @Exclude private Long initialTimestamp;

    /**
     * Only productId is set, to FAKE_PRODUCT_ID. Every other field keeps its default, so
     * getCredits and getAmount give 0 and getContent gives null.
     */
    public static StoreBundleRto getFakeStoreBundle() {
        StoreBundleRto fake = new StoreBundleRto();
        fake.productId = FAKE_PRODUCT_ID;
        return fake;
    }

    public String getProductId() {
        return productId;
    }

    public boolean isAffordable() {
        return affordable;
    }

    public int getCredits() {
        return credits;
    }

    public int getCreditsRRP() {
        return creditsRRP;
    }

    public int getPricePerUnit() {
        return pricePerUnit;
    }

    @Override
    public int getDiscount() {
        return discount;
    }

    public Map<QeepPremiumFeature, Integer> getContent() {
        return content;
    }

    /**
     * Returns the count of the first entry the map's iteration yields, so it suits single-entry
     * content. For example, {unlimited_likes: 5} gives 5, and a null or empty map gives 0. With
     * several entries, which count comes back depends on the map's order.
     */
    @Override
    public int getAmount() {
        if (content != null) {
            for (QeepPremiumFeature key : content.keySet()) {
                return content.get(key);
            }
        }
        return 0;
    }

    /**
     * Stores the given int for getDescriptionStringRes, which returns 0 until this is called.
     */
    public void setDescription(int descriptionStringRes) {
        this.descriptionStringRes = descriptionStringRes;
    }

    public int getDescriptionStringRes() {
        return descriptionStringRes;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public Long getExpire() {
        return expire;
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

    public Long getInitialTimestamp() {
        return initialTimestamp;
    }

    public void setInitialTimestamp(Long initialTimestamp) {
        this.initialTimestamp = initialTimestamp;
    }
}
