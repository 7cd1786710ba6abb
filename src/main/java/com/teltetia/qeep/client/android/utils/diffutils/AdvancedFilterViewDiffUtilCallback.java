/*
 * Diff callback for the option values (ProfileValueV2Rto) shown inside an advanced filter. Items
 * are matched by value key and compared with equals, and a Bundle of boolean flags marks changes
 * in key, text, selection and enabled state for partial rebinding.
 */
package com.teltetia.qeep.client.android.utils.diffutils;

import android.os.Bundle;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileValueV2Rto;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;

public class AdvancedFilterViewDiffUtilCallback extends LUWListAdapter.Callback<ProfileValueV2Rto> {

    public static final String KEY_FIELD_KEY_CHANGED = "KEY_EVENT_CHANGED";
    public static final String KEY_FIELD_VALUE_CHANGED = "KEY_SELECTION_CHANGED";
    /**
     * The string behind the selection flag is "KEY_EXPANDED_STATE_CHANGED", so the bundle key
     * differs from what the constant name suggests.
     */
    public static final String KEY_SELECTED_STATE_CHANGED = "KEY_EXPANDED_STATE_CHANGED";
    public static final String KEY_ENABLED_STATE_CHANGED = "KEY_ENABLED_STATE_CHANGED";

    public AdvancedFilterViewDiffUtilCallback(List<ProfileValueV2Rto> oldItems, List<ProfileValueV2Rto> newItems) {
        super(oldItems, newItems);
    }

    /**
     * Two null value keys count as the same item. A null old key against a non-null new key does
     * not.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        ProfileValueV2Rto oldItem = oldItems.get(oldItemPosition);
        ProfileValueV2Rto newItem = newItems.get(newItemPosition);

        return (oldItem.getValueKey() == null && newItem.getValueKey() == null) ||
                (oldItem.getValueKey() != null && oldItem.getValueKey().equals(newItem.getValueKey()));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        ProfileValueV2Rto oldItem = oldItems.get(oldItemPosition);
        ProfileValueV2Rto newItem = newItems.get(newItemPosition);
        return oldItem != null && oldItem.equals(newItem);
    }

    /**
     * The key and text flags are true only when the old value is non-null and differs from the new
     * one. If either item is null, the superclass payload is returned.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        ProfileValueV2Rto oldItem = oldItems.get(oldItemPosition);
        ProfileValueV2Rto newItem = newItems.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            Bundle diffBundle = new Bundle();
            diffBundle.putBoolean(
                    KEY_FIELD_KEY_CHANGED,
                    (oldItem.getValueKey() != null && !oldItem.getValueKey().equals(newItem.getValueKey())));

            diffBundle.putBoolean(
                    KEY_FIELD_VALUE_CHANGED,
                    (oldItem.getValueText() != null && !oldItem.getValueText().equals(newItem.getValueText())));

            diffBundle.putBoolean(
                    KEY_SELECTED_STATE_CHANGED,
                    oldItem.isSelected() != newItem.isSelected());

            diffBundle.putBoolean(
                    KEY_ENABLED_STATE_CHANGED,
                    oldItem.isEnabled() != newItem.isEnabled());

            return diffBundle;
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}
