/*
 * Diff callback that lets the list adapter compare old and new AdvancedFilterRto lists by
 * position. Rows are matched by field key, contents are compared with equals, and changed rows get
 * a Bundle of boolean flags so the view can rebind only the parts that changed.
 */
package com.teltetia.qeep.client.android.utils.diffutils;

import android.os.Bundle;

import com.teltetia.qeep.client.android.domain.rto.settings.AdvancedFilterRto;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;

public class AdvancedFilterDiffUtilCallback extends LUWListAdapter.Callback<AdvancedFilterRto> {

    /**
     * This key's string is "KEY_EVENT_CHANGED", the same string NotifyEventDiffUtilCallback uses,
     * so readers should look up flags through these constants.
     */
    public static final String KEY_FIELD_KEY_CHANGED = "KEY_EVENT_CHANGED";
    public static final String KEY_FIELD_VALUE_CHANGED = "KEY_SELECTION_CHANGED";
    public static final String KEY_SELECTION_STATE_CHANGED = "KEY_SELECTION_STATE_CHANGED";
    public static final String KEY_EXPANDED_STATE_CHANGED = "KEY_EXPANDED_STATE_CHANGED";
    public static final String KEY_ENABLED_STATE_CHANGED = "KEY_ENABLED_STATE_CHANGED";

    public AdvancedFilterDiffUtilCallback(List<AdvancedFilterRto> oldItems, List<AdvancedFilterRto> newItems) {
        super(oldItems, newItems);
    }

    /**
     * Two null field keys count as the same item, while a null old key against a non-null new key
     * does not.
     */
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        AdvancedFilterRto oldItem = oldItems.get(oldItemPosition);
        AdvancedFilterRto newItem = newItems.get(newItemPosition);

        return (oldItem.getFieldKey() == null && newItem.getFieldKey() == null) ||
                (oldItem.getFieldKey() != null && oldItem.getFieldKey().equals(newItem.getFieldKey()));
    }

    /**
     * A null old item never counts as unchanged, so its row is always rebound.
     */
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AdvancedFilterRto oldItem = oldItems.get(oldItemPosition);
        AdvancedFilterRto newItem = newItems.get(newItemPosition);
        return oldItem != null && oldItem.equals(newItem);
    }

    /**
     * Each string flag is true only when the old value is non-null and differs, so a null old text
     * next to a new "Age" gives false. If either item is null, the superclass payload is returned.
     */
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {

        AdvancedFilterRto oldItem = oldItems.get(oldItemPosition);
        AdvancedFilterRto newItem = newItems.get(newItemPosition);
        if (oldItem != null && newItem != null) {
            Bundle diffBundle = new Bundle();
            diffBundle.putBoolean(
                    KEY_FIELD_KEY_CHANGED,
                    (oldItem.getFieldKey() != null && !oldItem.getFieldKey().equals(newItem.getFieldKey())));

            diffBundle.putBoolean(
                    KEY_FIELD_VALUE_CHANGED,
                    (oldItem.getFieldText() != null && !oldItem.getFieldText().equals(newItem.getFieldText())));

            diffBundle.putBoolean(
                    KEY_EXPANDED_STATE_CHANGED,
                    oldItem.isExpanded() != newItem.isExpanded());

            diffBundle.putBoolean(
                    KEY_SELECTION_STATE_CHANGED,
                    oldItem.getSelectedFilterCount() != newItem.getSelectedFilterCount());

            diffBundle.putBoolean(
                    KEY_ENABLED_STATE_CHANGED,
                    oldItem.isEnabled() != newItem.isEnabled());

            return diffBundle;
        }
        return super.getChangePayload(oldItemPosition, newItemPosition);
    }

}
