/*
 * Base for campaign dialogs that show subscription options as cards side by side, splitting the
 * width of the options container evenly between them. setupLayout creates two typefaces, and
 * setupAdapter installs the nested adapter. That adapter builds discount item views for normal
 * rows and hands every other view type to the base adapter. When binding, it lets the base adapter
 * fill each row first, then sets the flag, discount and duration views from the option at that
 * index. The option list comes from getSubscriptionOptions and may be null.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;

public abstract class DiscountCampaignDialogFragment extends BaseCampaignDialogFragment {

    private Typeface tfNormal;
    private Typeface tfMedium;

    @Override
    protected void setupLayout() {
        super.setupLayout();

        // Both typefaces are created here and only read while binding; the selected option's
        // duration uses the black face, the others the medium one.
        tfNormal = Typeface.create("sans-serif-black", Typeface.NORMAL);
        tfMedium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
    }

    @Override
    protected void setupAdapter() {
        optionsContainer.setAdapter(new DiscountCampaignRecyclerViewAdapter());
    }

    class DiscountCampaignRecyclerViewAdapter extends BaseCampaignRecyclerViewAdapter {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
            // Each card gets an equal share of the container width, for example 900 px across 3
            // options gives 300 px each; a null or empty list counts as one option, so a single
            // card takes the full width.
            double div = 1d / Math.max(1, (getSubscriptionOptions() == null) ? 1 : getSubscriptionOptions().size());
            // The measured width is 0 until the container has been laid out, which would make the
            // card width 0.
            int width = (int) (optionsContainer.getMeasuredWidth() * div);

            // The int passed here is the view type. Type 0 gets the discount
            // item layout, and every other type is left to the base adapter.
            switch (viewType) {
                case TYPE_NORMAL:
                    View v = inflater.inflate(R.layout.view_discount_campaign_option_item, viewGroup, false);
                    ViewGroup.LayoutParams lp = v.getLayoutParams();
                    lp.width = width;
                    v.setLayoutParams(lp);
                    return new DiscountCampaignOptionItemViewHolder(v);
                default:
                    return super.onCreateViewHolder(viewGroup, viewType);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int index) {
            // The base bind runs first; this method only adds the discount-specific fields on top
            // of it.
            super.onBindViewHolder(viewHolder, index);

            // The index check guards against positions beyond the current list, since the list can
            // change or be null.
            if (getSubscriptionOptions() != null && index < getSubscriptionOptions().size()) {
                SubscriptionOptionV2Rto option = getSubscriptionOptions().get(index);
                if (option != null) {
                    // Only holders created by this adapter's normal-type branch have the discount
                    // views; other holder types get just the base binding.
                    if (viewHolder instanceof DiscountCampaignOptionItemViewHolder) {
                        DiscountCampaignOptionItemViewHolder holder = (DiscountCampaignOptionItemViewHolder) viewHolder;
                        if (holder.flagText != null) {
                            holder.flagText.setAllCaps(true);
                        }

                        if (holder.discountText != null) {
                            holder.discountText.setText(holder.itemView.getContext().getString(R.string.qeep_plus_tab_discount, option.getDiscount()));

                            // The discount label is still filled with text but hidden when the
                            // discount is zero or negative.
                            holder.discountText.setVisibility((option.getDiscount() <= 0) ? View.GONE : View.VISIBLE);
                        }

                        if (holder.durationText != null) {
                            // Rebinding is what moves the black typeface when the selection
                            // changes, so the selected position must be rebound for the style to
                            // follow.
                            holder.durationText.setTypeface((index == getSelectedPosition()) ? tfNormal : tfMedium);
                        }
                    }
                }
            }
        }

        class DiscountCampaignOptionItemViewHolder extends CampaignOptionItemViewHolder {

            TextView flagText;
            TextView discountText;
            TextView durationText;

            /**
             * Each view lookup can return null if the layout lacks that id, which is why
             * onBindViewHolder checks every field.
             */
            DiscountCampaignOptionItemViewHolder(@NonNull View v) {
                super(v);
                discountText = v.findViewById(R.id.text_view_price_per_discount);
                flagText = v.findViewById(R.id.text_view_flag);
                durationText = v.findViewById(R.id.text_view_price);
            }
        }
    }
}
