/*
 * Holds the title, value and icon views of one profile field row, looked up once when the holder
 * is created so later binds reuse them without another findViewById.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;

class ProfileFieldViewHolder extends RecyclerView.ViewHolder {

    final TextView titleLabel;
    final TextView valueLabel;
    final ImageView iconView;

    public ProfileFieldViewHolder(View itemView) {
        super(itemView);
        titleLabel = itemView.findViewById(R.id.ProfileDetailsListTitle);
        valueLabel = itemView.findViewById(R.id.ProfileDetailsListValue);
        iconView = itemView.findViewById(R.id.ProfileUserDetailsListIcon);
    }
}
