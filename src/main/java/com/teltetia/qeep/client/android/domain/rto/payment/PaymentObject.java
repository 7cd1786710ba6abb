/*
 * Pricing and product details for a purchasable item, plus three setters that let callers mark its
 * discount, popularity and best-value status.
 */
package com.teltetia.qeep.client.android.domain.rto.payment;

public interface PaymentObject {

    String getProductId();

    double getBasicPrice();

    String getBasicPriceFormatted();

    int getDiscount();

    public void setDiscount(int discount);

    String getPriceCurrency();

    double getPrice();

    String getPriceFormatted();

    Provider getProvider();

    int getAmount();

    Type getType();

    boolean isPopular();

    public void setPopular(boolean popular);

    void setBestValue(boolean bestValue);

    String getTrialPeriod();

}
