/*
 * Immutable purchase row holding a balance, a string-resource title and an optional literal title.
 */
package com.teltetia.qeep.client.android.domain.model.payment;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class PurchaseItem {
    private final int balance;
    @StringRes
    private final int titleRes;
    @Nullable
    private final String titleStr;

    /**
     * Leaves titleStr null, so getTitle returns null for items built this way.
     */
    public PurchaseItem(int balance, @StringRes int titleRes) {
        this(balance, titleRes, null);
    }

    public PurchaseItem(int balance, @StringRes int titleRes, @Nullable String titleStr) {
        this.balance = balance;
        this.titleRes = titleRes;
        this.titleStr = titleStr;
    }

    public int getBalance() {
        return balance;
    }

    @StringRes
    public int getTitleRes() {
        return titleRes;
    }

    /**
     * Returns only the literal title; the resource title is read separately through getTitleRes.
     */
    public @Nullable
    String getTitle() {
        return titleStr;
    }
}
