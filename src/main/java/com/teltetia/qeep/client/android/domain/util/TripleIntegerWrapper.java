/*
 * An immutable holder of three Integer values, stringRes, productStringRes and amount, which the
 * constructor sets once and the getters read back; each may be null.
 */
package com.teltetia.qeep.client.android.domain.util;

public class TripleIntegerWrapper {

    private final Integer stringRes;
    private final Integer productStringRes;
    private final Integer amount;

    public TripleIntegerWrapper(Integer stringRes, Integer productStringRes, Integer amount) {
        this.stringRes = stringRes;
        this.productStringRes = productStringRes;
        this.amount = amount;
    }

    public Integer getStringRes() {
        return stringRes;
    }

    public Integer getProductStringRes() {
        return productStringRes;
    }

    public Integer getAmount() {
        return amount;
    }
}
