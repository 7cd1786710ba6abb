/*
 * Immutable pairing of a store bundle with an int title value, with value equality so that two
 * items with equal bundles and titles compare and hash alike.
 */
package com.teltetia.qeep.client.android.domain.model.payment;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;

import java.util.Objects;

public class CreditsProductItem {

    @NonNull
    private final StoreBundleRto product;
    private final int titleRes;

    public CreditsProductItem(@NonNull StoreBundleRto product, int titleRes) {
        this.product = product;
        this.titleRes = titleRes;
    }

    public @NonNull
    StoreBundleRto getProduct() {
        return product;
    }

    public int getTitleRes() {
        return titleRes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class comparison, so an instance of a subclass is never equal to a plain
        // CreditsProductItem.
        if (o == null || getClass() != o.getClass()) return false;
        CreditsProductItem that = (CreditsProductItem) o;
        // Uses the same two fields as hashCode, so equal items always hash equally.
        return titleRes == that.titleRes &&
                Objects.equals(product, that.product);
    }

    @Override
    public int hashCode() {
        return Objects.hash(product, titleRes);
    }
}
