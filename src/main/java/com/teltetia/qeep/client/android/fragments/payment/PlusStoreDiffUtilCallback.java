/*
 * Diffs feature cards for the store pager: the feature value is the row identity, and a row
 * rebinds only when its feature, count, title or subtitle resource differs.
 */
package com.teltetia.qeep.client.android.fragments.payment;

import com.teltetia.qeep.client.android.domain.model.payment.PlusStoreItem;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;

public class PlusStoreDiffUtilCallback extends LUWListAdapter.Callback<PlusStoreItem> {

    public PlusStoreDiffUtilCallback(List<PlusStoreItem> oldItems, List<PlusStoreItem> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        PlusStoreItem oldItem = oldItems.get(oldItemPosition);
        PlusStoreItem newItem = newItems.get(newItemPosition);
        // Features are compared with ==, so two cards with the same feature are treated as one row
        // that moved or changed.
        return oldItem.getFeature() == newItem.getFeature();
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        PlusStoreItem oldItem = oldItems.get(oldItemPosition);
        PlusStoreItem newItem = newItems.get(newItemPosition);
        // The unlimited flag and icon are not compared, so a change to only those does not rebind
        // the card.
        return oldItem.getFeature() == newItem.getFeature()
                && oldItem.getCount() == newItem.getCount()
                && oldItem.getTitleRes() == newItem.getTitleRes()
                && oldItem.getSubTitleRes() == newItem.getSubTitleRes();
    }
}
