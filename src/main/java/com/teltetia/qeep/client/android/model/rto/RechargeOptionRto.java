/*
 * Describes a credit pack offered for purchase, either filled by Gson from the SerializedName keys
 * or built from a Play Billing ProductDetails. The billing constructor turns the price from micros
 * into currency units, takes the credit count from the trailing digits of the product id, and
 * derives a price per 100 credits along with its formatted text. Type and provider are kept as
 * enum names in strings and turned back into enums with valueOf in the getters. The PaymentObject
 * and TabOption methods read these fields, and the discount, popular and best-value flags can also
 * be set afterward.
 */
package com.teltetia.qeep.client.android.model.rto;

import android.content.Context;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.model.TabOption;
import com.teltetia.qeep.client.android.domain.rto.Exclude;
import com.teltetia.qeep.client.android.domain.rto.Rto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentObject;
import com.teltetia.qeep.client.android.domain.rto.payment.Provider;
import com.teltetia.qeep.client.android.domain.rto.payment.Type;
import com.teltetia.qeep.client.android.domain.util.CurrencyFormatUtils;
import com.google.gson.annotations.SerializedName;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.parceler.Parcel;

@Parcel
public class RechargeOptionRto implements Rto, PaymentObject, TabOption {

    /**
     * Group 1 holds the digits after the last dot; for an id ending in ".credits.2500" it captures
     * 2500.
     */
    public static final String CREDITS_REGEX = "com\\.qeep\\.credits\\.([\\d]+)?";
    public static final int CREDITS_550 = 550;
    public static final int CREDITS_2500 = 2500;
    public static final int CREDITS_8000 = 8000;

    // attributes
    @SerializedName("amount")
    public int amount = 0;
    /**
     * Price in whole currency units, not micros.
     */
    public double price = 0;
    @Exclude
    double basicPrice;
    @SerializedName("product_id")
    String productId;
    int discount = 0;
    String priceCurrency;
    String priceFormatted;
    String basicPriceFormated;
    @SerializedName("provider")
    String providerStr;
    @SerializedName("type")
    String typeStr;
    @SerializedName("best_value")
    boolean bestValue;
    @SerializedName("popular")
    boolean popular;
    String trialPeriod;

    /**
     * package-private default constructor
     */
    RechargeOptionRto() {

    }

    /**
     * Only one-time in-app products fill the price, amount and type; a subscription product throws
     * IllegalArgumentException, and any other product type leaves those fields at their defaults
     * apart from id and provider.
     */
    public RechargeOptionRto(ProductDetails skuDetails, Context context) {
        productId = skuDetails.getProductId();
        providerStr = Provider.GOOGLE_INAPP.toString();

        switch (skuDetails.getProductType()) {
            case BillingClient.ProductType.INAPP:
                // Billing reports prices in micros, so 4,990,000 becomes 4.99.
                this.price = ((double) skuDetails.getOneTimePurchaseOfferDetails().getPriceAmountMicros()) / 1000000d;
                this.priceCurrency = skuDetails.getOneTimePurchaseOfferDetails().getPriceCurrencyCode();
                this.priceFormatted = getFormattedPrice(getPrice(), getPriceCurrency());

                Pattern pattern = Pattern.compile(RechargeOptionRto.CREDITS_REGEX, 0);
                Matcher matcher = pattern.matcher(skuDetails.getProductId());
                // find searches anywhere in the id; when the pattern is absent, the credit amount
                // stays 0.
                if (matcher.find()) {
                    amount = Integer.parseInt(matcher.group(1));
                } else {
                    amount = 0;
                }

                // This is the price divided by the credit count and scaled to 100; for example,
                // 4.99 for 550 credits gives about 0.907 per 100 credits.
                this.basicPrice = this.getPrice() / this.getAmount() * 100;
                // Without a Context there is no string resource to fill in, so the basic-price
                // text stays null.
                if (context != null) {
                    this.basicPriceFormated = context.getString(R.string.payment_basic_price_per_100_credits, getFormattedPrice(this.getPrice() / this.getAmount() * 100, this.getPriceCurrency()));
                }
                this.typeStr = Type.CREDITS.toString();
                break;
            case BillingClient.ProductType.SUBS:
                throw new java.lang.IllegalArgumentException("RechargeOptionRto not supported for SUBS: " + skuDetails.getProductId()); // not supported
        }
    }

    @Override
    public int getAmount() {
        return amount;
    }

    /**
     * When the formatter rejects the amount or currency with IllegalArgumentException, the error
     * is logged at debug level and an empty string is returned instead.
     */
    private String getFormattedPrice(final double priceOriginal, final String priceCurrency) {
        String price;
        try {
            price = CurrencyFormatUtils.formatAmount(priceOriginal, priceCurrency);
        } catch (IllegalArgumentException e) {
            Log.d("RechargeOptionRto", "getFormattedPrice", e);
            price = "";
        }
        return price;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public double getBasicPrice() {
        return basicPrice;
    }

    @Override
    public int getDiscount() {
        return discount;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    @Override
    public String getPriceFormatted() {
        return priceFormatted;
    }

    @Override
    public String getBasicPriceFormatted() {
        return basicPriceFormated;
    }

    @Override
    public String getPriceCurrency() {
        return priceCurrency;
    }

    @Override
    public Type getType() {
        // valueOf matches the exact, case-sensitive constant name and throws when typeStr is null
        // or unknown; the same holds for providerStr below.
        return Type.valueOf(typeStr);
    }

    @Override
    public Provider getProvider() {
        return Provider.valueOf(providerStr);
    }

    @Override
    public void setDiscount(final int discount) {
        this.discount = discount;
    }

    @Override
    public boolean isPopular() {
        return popular;
    }

    @Override
    public void setPopular(final boolean popular) {
        this.popular = popular;
    }

    @Override
    public boolean isBestValue() {
        return bestValue;
    }

    @Override
    public void setBestValue(final boolean bestValue) {
        this.bestValue = bestValue;
    }

    /**
     * The billing constructor never sets trialPeriod, so on that path it stays null.
     */
    @Override
    public String getTrialPeriod() {
        return trialPeriod;
    }

}
