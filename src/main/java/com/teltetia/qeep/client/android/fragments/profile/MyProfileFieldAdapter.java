/*
 * Binds rows of the user's own profile fields: the title, an icon looked up by field key, and the
 * value, with heights turned into display text. Every row except the star sign reports taps to the
 * listener; null placeholder items are left unbound.
 */
package com.teltetia.qeep.client.android.fragments.profile;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.util.UnitConvertUtils;
import com.teltetia.qeep.client.android.utils.ResourceUtils;

import java.util.List;

public class MyProfileFieldAdapter extends AbsProfileDetailsAdapter {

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

            // set the new icon
            int iconRes = ResourceUtils.getDrawableRes(holder.iconView.getContext(), field.getFieldKey());
            // The icon is set on every bind so a recycled row never keeps another field's icon.
            holder.iconView.setImageResource(iconRes);

            // An empty value clears the value text, which a recycled row may still hold.
            if (!TextUtils.isEmpty(field.getValueText())) {

                if ("HEIGHT".equals(field.getFieldKey())) {
                    // A HEIGHT value is turned into display text by getHeightOption; other fields
                    // show their value as is.
                    String option = UnitConvertUtils.getHeightOption(field.getValueText(), "");
                    holder.valueLabel.setText(option);
                } else {
                    holder.valueLabel.setText(field.getValueText());
                }

                int valueColor = holder.itemView.getContext().getResources().getColor(R.color.text_dark);
                // The color is set only for filled values; the else branch clears the text but
                // leaves the color a recycled row had.
                holder.valueLabel.setTextColor(valueColor);
            } else {
                holder.valueLabel.setText(null);
            }

            // STAR_SIGN rows are not tappable, so both the listener and the clickable flag are
            // cleared in case a recycled row had them set.
            if (!"STAR_SIGN".equals(field.getFieldKey())) {
                holder.itemView.setOnClickListener(v -> {
                    if (mListener != null) {
                        // The listener is read at tap time, so one set after binding still
                        // receives taps, along with a null view.
                        mListener.onItemClicked(field, null);
                    }
                });
            } else {
                holder.itemView.setOnClickListener(null);
                holder.itemView.setClickable(false);
            }
        }
    }
}
