/*
 * Tells RecyclerView's DiffUtil how credit product rows relate between an old and a new list. Rows
 * are matched by store product id when both have a product, and otherwise by full equality.
 * Contents are compared by equality, with marker rows always equal. For matched rows whose
 * contents differ, a Bundle of boolean flags names the displayed fields that changed, so the
 * adapter can rebind only those views.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.teltetia.qeep.client.android.domain.model.payment.CreditsProductItem;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;
import java.util.Objects;

/**
 * DiffUtil callback for {@link CreditsProductItem}s.
 */
public class CreditsProductRtoDiffUtilCallback extends LUWListAdapter.Callback<CreditsProductItem> {
    /**
     * Payload keys read by the product adapter's partial bind; each key is present only when its
     * value is true.
     */
    public static final String PAYLOAD_CHANGE_IN_ITEM_TITLE = "payload-change-in-item-title";
    public static final String PAYLOAD_CHANGE_IN_PRODUCT_AMOUNT = "payload-change-in-product-amount";
    public static final String PAYLOAD_CHANGE_IN_PRODUCT_PRICE_PER_UNIT = "payload-change-in-product-price-per-unit";
    public static final String PAYLOAD_CHANGE_IN_PRODUCT_CREDITS = "payload-change-in-product-credits";

    public CreditsProductRtoDiffUtilCallback(List<CreditsProductItem> oldItems, List<CreditsProductItem> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        CreditsProductItem oldItem = oldItems.get(oldItemPosition);
        CreditsProductItem newItem = newItems.get(newItemPosition);
        StoreBundleRto oldProduct = oldItem.getProduct();
        StoreBundleRto newProduct = newItem.getProduct();
        // A row without a product cannot be keyed by id, so identity falls back to equals on the
        // whole item.
        if (oldProduct == null || newProduct == null) {
            return oldItem.equals(newItem);
        }
        return Objects.equals(oldProduct.getProductId(), newProduct.getProductId());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        CreditsProductItem oldItem = oldItems.get(oldItemPosition);
        CreditsProductItem newItem = newItems.get(newItemPosition);

        // Fake items are identified through the product id "fake.product.id"
        if (newItem.getProduct() != null && oldItem.getProduct() != null
                && "fake.product.id".equals(newItem.getProduct().getProductId())
                && "fake.product.id".equals(oldItem.getProduct().getProductId())) {
            // Two marker rows count as unchanged whatever else differs, so they are never rebound.
            return true;
        }
        return oldItem.equals(newItem);
    }

    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks for a payload only for rows that areItemsTheSame accepted and
        // areContentsTheSame rejected.
        Bundle bundle = new Bundle();

        CreditsProductItem oldItem = oldItems.get(oldItemPosition);
        CreditsProductItem newItem = newItems.get(newItemPosition);
        StoreBundleRto oldProduct = oldItem.getProduct();
        StoreBundleRto newProduct = newItem.getProduct();

        // The title check runs even when a product is missing; the product fields are compared
        // only when both rows have one.
        if (newItem.getTitleRes() != oldItem.getTitleRes()) {
            bundle.putBoolean(PAYLOAD_CHANGE_IN_ITEM_TITLE, newItem.getTitleRes() != oldItem.getTitleRes());
        }
        if (oldProduct != null && newProduct != null) {
            if (oldProduct.getAmount() != newProduct.getAmount())
                bundle.putBoolean(PAYLOAD_CHANGE_IN_PRODUCT_AMOUNT, oldProduct.getAmount() != newProduct.getAmount());
            if (oldProduct.getCredits() != newProduct.getCredits())
                bundle.putBoolean(PAYLOAD_CHANGE_IN_PRODUCT_CREDITS, oldProduct.getCredits() != newProduct.getCredits());
            if (oldProduct.getPricePerUnit() != newProduct.getPricePerUnit()) {
                bundle.putBoolean(PAYLOAD_CHANGE_IN_PRODUCT_PRICE_PER_UNIT, oldProduct.getPricePerUnit() != newProduct.getPricePerUnit());
            }
        }

        // Returning null when no tracked field differs makes RecyclerView rebind the row with an
        // empty payload list, which is a full bind. Example: only the amount changed from 5 to 10,
        // so the bundle holds just the amount flag and is returned.
        if (bundle.size() == 0) {
            return null;
        }

        return bundle;
    }
}
