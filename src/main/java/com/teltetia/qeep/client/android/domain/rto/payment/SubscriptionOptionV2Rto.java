/*
 * Holds one subscription offer for payment screens and exposes it through the PaymentObject
 * getters: product id, price and currency, formatted price strings, trial, billing period and
 * display flags. Fields are filled by the eight-argument constructor, or set directly by
 * SubscriptionOptionV2Rto$$Parcelable in this package, while discount, bestValue and popular can
 * be changed later through setters. getBasicPriceFormatted can restate the basic price per week or
 * per month from the period's unit. getAmount and the basic-price getters dereference
 * subscriptionPeriod, so they throw NullPointerException when it is null.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.util.CurrencyFormatUtils;
import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Fields are not private so the parcel wrapper in this package can read and set them directly;
 * renaming one needs the same change there.
 */
@Parcel
public class SubscriptionOptionV2Rto implements Rto, PaymentObject {

    @Exclude
    boolean bestValue;

    @SerializedName("product_id")
    protected String productId;

    protected MembershipType membershipType;

    @Exclude
    protected String priceFormatted;

    @Exclude
    protected String priceCurrency;

    @Exclude
    protected double price = 0d;

    @Exclude
    protected String trialPeriod;

    @Exclude
    protected SubscriptionPeriod subscriptionPeriod;

    @Exclude
    protected double basicPrice;

    @Exclude
    protected String basicPriceFormatted;

    protected boolean popular;

    protected Provider provider;

    @Exclude
    protected int discount = 0;

    /**
     * The parcel wrapper's read creates an option with this constructor and then sets every field.
     */
    public SubscriptionOptionV2Rto(){}

    /**
     * membershipType, provider, discount, bestValue and popular keep their defaults of null, 0 or
     * false.
     */
    public SubscriptionOptionV2Rto(String productId, double price, String priceCurrency, String priceFormatted,
                                   String trialPeriod, SubscriptionPeriod subscriptionPeriod, double basicPrice, String basicPriceFormatted) {
        this.productId = productId;
        this.price = price;
        this.priceCurrency = priceCurrency;
        this.priceFormatted = priceFormatted;
        this.trialPeriod = trialPeriod;
        this.subscriptionPeriod = subscriptionPeriod;
        this.basicPrice = basicPrice;
        this.basicPriceFormatted = basicPriceFormatted;
    }

    /**
     * Any IllegalArgumentException from formatting yields an empty string instead of propagating
     * to the caller.
     */
    private String getFormattedPrice(double price, String currencyCode) {
        try {
            return CurrencyFormatUtils.formatAmount(price, currencyCode);
        } catch(IllegalArgumentException e) {
            return ""; // "" -> No price
        }
    }

    @Override
    public double getBasicPrice() {
        return basicPrice;
    }

    @Override
    public void setDiscount(int discount) {
        this.discount = discount;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public void setBestValue(boolean bestValue) {
        this.bestValue = bestValue;
    }

    @Override
    public void setPopular(boolean popular) {
        this.popular = popular;
    }

    /**
     * The count is in the period's own unit, so a "P1Y" period gives 12 (months), not 1.
     */
    @Override
    public int getAmount() {
        return subscriptionPeriod.getDuration();
    }

    @Override
    public String getBasicPriceFormatted() {
        return getBasicPriceFormatted(subscriptionPeriod.getUnit(), false);
    }

    public String getBasicPriceFormatted(PDurationUnit durationUnit) {
        return getBasicPriceFormatted(durationUnit, false);
    }

    /**
     * Only the month-to-week and week-to-month cases are converted, at 52 weeks per 12 months. For
     * example, a monthly basic price of 10.00 asked per week becomes 10 * 12 / 52 ≈ 2.31, and a
     * weekly 2.00 asked per month becomes 2 * 52 / 12 ≈ 8.67. A matching unit, or any other pair
     * such as DAY, returns the stored basicPriceFormatted.
     */
    public String getBasicPriceFormatted(PDurationUnit durationUnit, boolean addSuffix) {
        if (durationUnit != subscriptionPeriod.getUnit()) {
            if (subscriptionPeriod.getUnit() == PDurationUnit.MONTH && durationUnit == PDurationUnit.WEEK) {
                return getFormattedPrice(basicPrice * 12d / 52, priceCurrency);
            } else if (subscriptionPeriod.getUnit() == PDurationUnit.WEEK && durationUnit == PDurationUnit.MONTH) {
                return getFormattedPrice(basicPrice * 52d / 12, priceCurrency);
            }
        }
        return basicPriceFormatted;
    }

    /**
     * This always reports GOOGLE_INAPP; the provider field is only carried through the parcel.
     */
    @Override
    public Provider getProvider() {
        return Provider.GOOGLE_INAPP;
    }

    @Override
    public Type getType() {
        return Type.SUBSCRIPTION;
    }

    @Override
    public String getPriceFormatted() {
        return priceFormatted;
    }

    @Override
    public int getDiscount() {
        return discount;
    }

    @Override
    public String getPriceCurrency() {
        return priceCurrency;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public String getTrialPeriod() {
        return trialPeriod;
    }

    @Override
    public boolean isPopular() {
        return popular;
    }

    public boolean isBestValue() {
        return bestValue;
    }

    public SubscriptionPeriod getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
