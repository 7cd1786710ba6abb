/*
 * Immutable description of one premium-store row: an optional feature, title, subtitle and icon
 * int values, a count and an unlimited flag. All are set once in the constructor and only read
 * back through getters.
 */
package com.teltetia.qeep.client.android.domain.model.payment;

import androidx.annotation.Nullable;

import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;

public class PlusStoreItem {
    private final int titleRes;
    private final int subTitleRes;
    private final int iconRes;
    /**
     * Stored independently of unlimited; nothing here ties the count to the flag.
     */
    private final int count;
    private final boolean unlimited;
    /**
     * May be null, so callers of getFeature must handle a row that has no feature.
     */
    @Nullable
    private final QeepPremiumFeature feature;

    public PlusStoreItem(@Nullable QeepPremiumFeature feature, int titleRes, int subTitleRes, int iconRes,
                         int count, boolean unlimited) {

        this.feature = feature;
        this.titleRes = titleRes;
        this.subTitleRes = subTitleRes;
        this.iconRes = iconRes;
        this.count = count;
        this.unlimited = unlimited;
    }

    public @Nullable
    QeepPremiumFeature getFeature() {
        return feature;
    }

    public int getTitleRes() {
        return titleRes;
    }

    public int getSubTitleRes() {
        return subTitleRes;
    }

    public int getIconRes() {
        return iconRes;
    }

    public int getCount() {
        return count;
    }

    public boolean isUnlimited() {
        return unlimited;
    }
}
