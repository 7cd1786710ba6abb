/*
 * Base list adapter for profile detail rows. A null entry in the data list is drawn as a
 * placeholder row with its own layout, and any other entry uses the normal row layout; both share
 * one holder type. Subclasses bind the rows and send taps through the listener stored here.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.interfaces.OnItemClickListener;
import com.teltetia.qeep.client.android.view.adapter.base.LUWListAdapter;

public abstract class AbsProfileDetailsAdapter extends LUWListAdapter<ProfileFieldRto, ProfileFieldDiffUtilCallback, ProfileFieldViewHolder> {

    /**
     * Must differ from the type the base class returns for real rows, or placeholders and normal
     * rows would share recycled views.
     */
    private static int TYPE_PLACEHOLDER = 1;

    /**
     * Set by the hosting fragment and may stay null, so each use checks it at tap time.
     */
    protected OnItemClickListener<ProfileFieldRto> mListener;

    public void setOnItemClickListener(OnItemClickListener<ProfileFieldRto> listener) {
        mListener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Because null items get this type, subclass binders must skip null entries.
        if (data.get(position) == null) {
            return TYPE_PLACEHOLDER;
        }
        return super.getItemViewType(position);
    }

    @NonNull
    @Override
    public ProfileFieldViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == TYPE_PLACEHOLDER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_details_list_placeholder, parent,false);
            return new ProfileFieldViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_profile_details_list_item, parent,false);
            return new ProfileFieldViewHolder(v);
        }
    }
}
