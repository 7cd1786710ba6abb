/*
 * Tab option contract: settable best-value and popular flags, plus read-only amount and discount.
 */
package com.teltetia.qeep.client.android.domain.model;

public interface TabOption {

    boolean isBestValue();

    void setBestValue(boolean isBestValue);

    boolean isPopular();

    void setPopular(boolean isPopular);

    int getAmount();

    int getDiscount();
}
