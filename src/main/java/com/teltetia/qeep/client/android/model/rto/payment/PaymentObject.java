/*
 * Contract for a purchasable offer: product id, amount, raw and formatted prices, currency, trial
 * period, provider and kind, plus settable display flags for popularity, discount and best value.
 */
package com.teltetia.qeep.client.android.model.rto.payment;

public interface PaymentObject {

    String getProductId();

    int getAmount();

    String getPriceFormatted();

    String getTrialPeriod();

    double getBasicPrice();

    String getBasicPriceFormatted();

    String getPriceCurrency();

    Provider getProvider();

    Type getType();

    double getPrice();

    int getDiscount();

    boolean isPopular();

    void setPopular(boolean popular);

    void setDiscount(int discount);

    void setBestValue(boolean bestValue);
}
