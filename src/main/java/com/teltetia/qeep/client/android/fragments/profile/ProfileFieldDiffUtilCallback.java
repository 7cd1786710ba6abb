/*
 * Decides for the list adapter's diff which profile fields are the same entry and which must be
 * rebound.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

import java.util.List;

public class ProfileFieldDiffUtilCallback extends LUWListAdapter.Callback<ProfileFieldRto> {

    public ProfileFieldDiffUtilCallback(List<ProfileFieldRto> oldItems, List<ProfileFieldRto> newItems) {
        super(oldItems, newItems);
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {

        ProfileFieldRto oldRto = oldItems.get(oldItemPosition);
        ProfileFieldRto newRto = newItems.get(newItemPosition);
        // Entries match by field key; a null on either side never counts as the same item.
        return oldRto != null && newRto != null && oldRto.getFieldKey().equals(newRto.getFieldKey());
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // Equal contents alone are not enough: the index must also be unchanged, so a field that
        // moved is rebound.
        return oldItems.get(oldItemPosition).equals(newItems.get(newItemPosition)) && oldItemPosition == newItemPosition;
    }
}
