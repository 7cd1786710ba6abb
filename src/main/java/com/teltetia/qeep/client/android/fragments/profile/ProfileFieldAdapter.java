/*
 * Binds rows of another user's profile with the same title, icon and value display as the
 * own-profile adapter. A locked field shows a fixed locked text instead of its value, and only
 * locked rows report taps to the listener.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.teltetia.qeep.client.android.utils.ResourceUtils;

import java.util.List;

public class ProfileFieldAdapter extends AbsProfileDetailsAdapter {

    @Override
    protected ProfileFieldDiffUtilCallback getDiffCallback(List<ProfileFieldRto> oldItems, List<ProfileFieldRto> newItems) {
        // Row diffing is handed to the shared callback with the old and new lists.
        return new ProfileFieldDiffUtilCallback(oldItems, newItems);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileFieldViewHolder holder, int position) {

        final ProfileFieldRto field = data.get(position);
        if (field != null) {

            holder.titleLabel.setText(field.getFieldText());

            int iconRes = ResourceUtils.getDrawableRes(holder.iconView.getContext(), field.getFieldKey());
            // The icon is set on every bind so a recycled row never keeps another field's icon.
            holder.iconView.setImageResource(iconRes);

            if (!TextUtils.isEmpty(field.getValueText())) {
                // The locked text replaces the value only when a value exists, so a locked field
                // with no value shows a blank; locked rows do not get the value color.
                if (field.isLocked()) {
                    holder.valueLabel.setText(R.string.fill_to_display_locked_text);
                } else {
                    if ("HEIGHT".equals(field.getFieldKey())) {
                        // A HEIGHT value is turned into display text by getHeightOption; other
                        // fields show their value as is.
                        String option = UnitConvertUtils.getHeightOption(field.getValueText(), "");
                        holder.valueLabel.setText(option);
                    } else {
                        holder.valueLabel.setText(field.getValueText());
                    }

                    int valueColor = holder.itemView.getContext().getResources().getColor(R.color.text_dark);
                    holder.valueLabel.setTextColor(valueColor);
                }
            } else {
                holder.valueLabel.setText(null);
            }

            // Taps on locked rows reach the listener with a null view; unlocked rows have their
            // listener removed so a recycled row does not keep one.
            if (field.isLocked()) {
                holder.itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.onItemClicked(field, null);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
            }
        }
    }
}
