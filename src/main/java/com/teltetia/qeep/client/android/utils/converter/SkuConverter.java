/*
 * Converts a Play Billing subscription offer into a SubscriptionOptionV2Rto. It builds the
 * combined SKU id, detects a free trial, and reads price, currency and billing period from the
 * pricing phase that follows a trial, or from the first phase when there is none. It then formats
 * total and monthly prices and marks offers tagged "popular".
 */
package com.teltetia.qeep.client.android.utils.converter;

import android.util.Log;

import com.android.billingclient.api.ProductDetails;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionPeriod;
import com.teltetia.qeep.client.android.domain.util.CurrencyFormatUtils;

public class SkuConverter {
    /**
     * Play Billing gives prices in micros, so 9,990,000 micros divided by this gives 9.99.
     */
    private static final double MICROS = 1e6;

    public static SubscriptionOptionV2Rto toSubscriptionOptionV2Rto(ProductDetails.SubscriptionOfferDetails offerDetails) {
        String subscriptionSku = SubscriptionUtil.getCombinedId("com.qeep.plus", offerDetails);
        String trialPeriod = null;
        String price = "";
        String monthlyPrice = "";
        int pricePeriodIndex = 0;

        // When the offer has a trial, phase 0 is the free phase, so the paid price and period are
        // read from phase 1.
        trialPeriod = getTrialPeriod(offerDetails);
        if(trialPeriod != null) {
            pricePeriodIndex = 1;
        }

        SubscriptionPeriod period = new SubscriptionPeriod(offerDetails.getPricingPhases().getPricingPhaseList().get(pricePeriodIndex).getBillingPeriod());
        double rawPrice = offerDetails.getPricingPhases().getPricingPhaseList().get(pricePeriodIndex).getPriceAmountMicros() / MICROS;
        // The total price divided by the period's duration from SubscriptionPeriod gives the
        // per-period amount stored as the monthly price.
        double rawMonthlyPrice = rawPrice / period.getDuration();
        String priceCurrencyCode = offerDetails.getPricingPhases().getPricingPhaseList().get(pricePeriodIndex).getPriceCurrencyCode();

        // If formatting throws IllegalArgumentException, it is only logged and the formatted
        // string keeps its initial value, so the option is still built.
        try {
            price = CurrencyFormatUtils.formatAmount(rawPrice, priceCurrencyCode);
        } catch (IllegalArgumentException e) {
            Log.d("SkuConverter", "toSubscriptionOptionV2Rto", e);
        }
        try {
            monthlyPrice = CurrencyFormatUtils.formatAmount(rawMonthlyPrice, priceCurrencyCode);
        } catch (IllegalArgumentException e) {
            Log.d("SkuConverter", "toSubscriptionOptionV2Rto", e);
        }

        SubscriptionOptionV2Rto rto = new SubscriptionOptionV2Rto(
                subscriptionSku,
                rawPrice,
                priceCurrencyCode,
                price,
                trialPeriod,
                period,
                rawMonthlyPrice,
                monthlyPrice
        );

        if(!offerDetails.getOfferTags().isEmpty() && offerDetails.getOfferTags().contains(SubscriptionTags.POPULAR)) {
            rto.setPopular(true);
        }

        return rto;
    }

    /**
     * Reports a trial only when the offer id contains "free" and the first phase costs 0 micros,
     * and then returns that phase's billing period string as Play Billing gives it (an ISO 8601
     * duration). Any other offer, including one with a null offer id, gives null.
     */
    public static String getTrialPeriod(ProductDetails.SubscriptionOfferDetails skuDetails) {
        String trialPeriod = null;
        if(skuDetails.getOfferId() != null && skuDetails.getOfferId().contains("free") && skuDetails.getPricingPhases().getPricingPhaseList().get(0).getPriceAmountMicros() == 0L) {
            trialPeriod = skuDetails.getPricingPhases().getPricingPhaseList().get(0).getBillingPeriod();
        }
        return trialPeriod;
    }
}
