/*
 * Shows the subscription options of the billing view model's current campaign as a fixed row of
 * equal-width cards, and keeps a footer hint in step with the chosen card. bindViews must run
 * before setupLayout, which attaches a non-scrolling horizontal layout manager, wires the close
 * icon and builds the adapter. The adapter and the fragment both read the options through
 * getSubscriptionOptions on every call, so a subclass that overrides it changes what the cards,
 * the item count and the footer show. initSubscriptionOptionTabs picks week or month pricing and
 * then refreshes the cards and the footer. A card tap moves the adapter's selectedPosition,
 * rebinds every card and rewrites the footer through onSelectionChanged, while campaign decoration
 * is left to setupCampaignLayout, which runs only once the campaign's product list is complete.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public abstract class BaseCampaignDialogFragment extends SubscriptionDialogFragment {
    /**
     * Each view is looked up in bindViews and may be null when a subclass layout lacks that id,
     * which is why every use below checks for null first.
     */
    protected ImageView closeIcon;
    protected RecyclerView optionsContainer;
    protected SimpleDraweeView imageView;
    /**
     * Created in setupAdapter during setupLayout and null until then, so
     * initSubscriptionOptionTabs and updateHintFooter guard against it.
     */
    protected BaseCampaignRecyclerViewAdapter adapter;
    protected TextView footHintText;

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        closeIcon = v.findViewById(R.id.close_icon);
        optionsContainer = v.findViewById(R.id.options_container);
        imageView = v.findViewById(R.id.image_view);
        footHintText = v.findViewById(R.id.text_hint_footer);

    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        // Horizontal manager with scrolling turned off in both directions, so every card must fit
        // in the container; onCreateViewHolder makes this work by giving each card an equal share
        // of the width.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.HORIZONTAL,
                false) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        if (optionsContainer != null) {
            optionsContainer.setLayoutManager(layoutManager);

        }

        if (closeIcon != null) {
            // Closing reports a negative result under the Qeep Plus request code, with the current
            // dialog data, before dismissing, so the listener learns of the cancellation; without
            // a listener the dialog still closes.
            closeIcon.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onDialogResult(RequestCode.REQUEST_CODE_QEEP_PLUS_DIALOG,
                            DialogInterface.BUTTON_NEGATIVE,
                            getDialogData());
                }
                dismiss();
            });
        }

        // The adapter is built last, after the layout manager is attached, and its constructor
        // already reads the current options to choose week or month display.
        setupAdapter();
    }

    protected void setupAdapter() {

        adapter = new BaseCampaignRecyclerViewAdapter();
        if (optionsContainer != null) {
            optionsContainer.setAdapter(adapter);
        }
    }

    /**
     * Empty hook; subclasses add campaign-specific visuals here once onCampaignAvailable sees a
     * complete product list.
     */
    protected void setupCampaignLayout(CampaignRto campaignRto) {

    }


    @Override
    protected List<SubscriptionOptionV2Rto> getSubscriptionOptions() {
        // Reads the campaign's current value on each call instead of caching it, so the result
        // follows the latest campaign; it returns null when no campaign is set, which callers
        // treat as no options.
        CampaignRto campaign = billingViewModel.getSubscriptionCampaign()
                                               .getValue();
        if (campaign != null) {
            return campaign.getProductsCampaign();
        }
        return null;
    }


    @Override
    protected void onCampaignAvailable(final CampaignRto campaignRto) {
        super.onCampaignAvailable(campaignRto);
        // Layout is deferred until the product list is complete, so a partial list leaves the
        // campaign decoration unset for this call.
        if (campaignRto.isCampaignProductsListComplete()) {
            setupCampaignLayout(campaignRto);
        }
    }

    /**
     * Called by the adapter's click handler after selectedPosition has changed.
     */
    private void onSelectionChanged(int newSelection) {
        updateHintFooter(newSelection);
    }

    @Override
    protected void initSubscriptionOptionTabs(List<SubscriptionOptionV2Rto> subscriptionOptionV2RtoS) {
        super.initSubscriptionOptionTabs(subscriptionOptionV2RtoS);
        if (optionsContainer != null && adapter != null) {
            // Starts in month mode and switches to week mode if any option is billed weekly; for
            // example, options of 1 week, 1 month and 3 months all show weekly rates. Resetting
            // the mode here lets a new list without weekly items return to monthly pricing.
            adapter.setDisplayMode(BaseCampaignRecyclerViewAdapter.DISPLAY_MODE_MONTH);
            List<SubscriptionOptionV2Rto> list = getSubscriptionOptions();
            if (list != null) {
                for (SubscriptionOptionV2Rto rto : list) {
                    if (rto.getSubscriptionPeriod()
                           .getUnit() == PDurationUnit.WEEK) {
                        adapter.setDisplayMode(BaseCampaignRecyclerViewAdapter.DISPLAY_MODE_WEEKS);
                    }
                }
            }
            // Rebinds every card so that the prices pick up the new display mode.
            adapter.notifyDataSetChanged();
        }
        if (adapter != null) {
            // The footer follows the adapter's current selection, which is position 1 until the
            // first tap.
            updateHintFooter(adapter.getSelectedPosition());
        }

    }

    @Override
    protected int getSelectedPosition() {
        // Reads the selection from whatever adapter the RecyclerView holds, and returns -1 when
        // there is no container or the adapter is of another type.
        if (optionsContainer != null) {
            RecyclerView.Adapter ad = optionsContainer.getAdapter();
            if (ad instanceof BaseCampaignRecyclerViewAdapter) {
                return ((BaseCampaignRecyclerViewAdapter) ad).getSelectedPosition();
            }
        }
        return -1;
    }

    /**
     * Shows the free-trial text only when the selected card is a trial card, with a weekly or
     * monthly price that matches the adapter's display mode. A TYPE_TRIAL result already
     * guarantees that the list is non-null, that the position is below its size and that the trial
     * period is non-empty. For example, a trial parsed to 7 days in week mode fills the string
     * with 7 and the weekly rate. Every other case falls back to the plain cancel-anytime text.
     */
    private void updateHintFooter(int selectedPosition) {
        if (footHintText != null) {
            if (adapter != null && adapter.getItemViewType(selectedPosition) == BaseCampaignRecyclerViewAdapter.TYPE_TRIAL) {
                List<SubscriptionOptionV2Rto> list = getSubscriptionOptions();
                if (list != null) {
                    SubscriptionOptionV2Rto item = list.get(selectedPosition);
                    String trialPeriod = item.getTrialPeriod();
                    if (trialPeriod != null) {
                        int days = StaticMethods.parsePDurationToDays(trialPeriod);
                        if (adapter.getDisplayMode() == BaseCampaignRecyclerViewAdapter.DISPLAY_MODE_WEEKS) {
                            footHintText.setText(getString(R.string.recurring_billing_cancel_anytime_free_with_price,
                                                           days,
                                                           getString(R.string.qeep_plus_tab_rate_week,
                                                                     item.getBasicPriceFormatted(PDurationUnit.WEEK,
                                                                                                 true))));
                        } else {
                            footHintText.setText(getString(R.string.recurring_billing_cancel_anytime_free_with_price,
                                                           days,
                                                           getString(R.string.qeep_plus_tab_rate_month,
                                                                     item.getBasicPriceFormatted(PDurationUnit.MONTH,
                                                                                                 true))));
                        }
                    } else {
                        footHintText.setText(R.string.recurring_billing_cancel_anytime);
                    }
                } else {
                    footHintText.setText(R.string.recurring_billing_cancel_anytime);
                }
            } else {
                footHintText.setText(R.string.recurring_billing_cancel_anytime);
            }
        }
    }

    /**
     * Binds one card per subscription option, using a trial layout for options that have a trial
     * period, and owns the selection index and the week or month display mode that the fragment
     * reads back.
     */
    protected class BaseCampaignRecyclerViewAdapter extends RecyclerView.Adapter {
        /**
         * Display modes and view types share int values but are separate sets: the modes pick the
         * price unit and the types pick the card layout.
         */
        static final int DISPLAY_MODE_MONTH = 0;
        static final int DISPLAY_MODE_WEEKS = 1;
        static final int TYPE_NORMAL = 0;
        static final int TYPE_TRIAL = 1;

        /**
         * The second card starts out selected. With a single option this index is out of range, so
         * no card is highlighted and the footer shows the plain text.
         */
        int selectedPosition = 1;
        int displayMode = DISPLAY_MODE_MONTH;

        /**
         * Sets week mode if any current option is weekly, the same rule initSubscriptionOptionTabs
         * applies later; because it calls the fragment's getSubscriptionOptions, any subclass
         * override is used.
         */
        BaseCampaignRecyclerViewAdapter() {
            super();
            if (getSubscriptionOptions() != null) {
                for (SubscriptionOptionV2Rto rto : getSubscriptionOptions()) {
                    if (rto.getSubscriptionPeriod()
                           .getUnit() == PDurationUnit.WEEK) {
                        setDisplayMode(DISPLAY_MODE_WEEKS);
                    }
                }
            }
        }

        void setDisplayMode(int displayMode) {
            this.displayMode = displayMode;
        }

        int getDisplayMode() {
            return displayMode;
        }

        @Override
        public int getItemViewType(int position) {
            // A card is a trial card only when its option exists and has a non-empty trial period;
            // an out-of-range position or a missing list gives TYPE_NORMAL.
            if (getSubscriptionOptions() != null &&
                    getSubscriptionOptions().size() > position &&
                    !TextUtils.isEmpty(getSubscriptionOptions().get(position)
                                                               .getTrialPeriod())) {
                return TYPE_TRIAL;
            }
            return TYPE_NORMAL;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // Splits the container's measured width evenly across the options; for example, 900 px
            // over 3 options gives 300 px per card. Math.max and the null check keep the divisor
            // at least 1, and a missing container gives a width of 0.
            int basicWidth = optionsContainer != null ? optionsContainer.getMeasuredWidth() : 0;
            int width = (int) (basicWidth * (1.0 / Math.max(1, (getSubscriptionOptions() == null ? 1 : getSubscriptionOptions().size()))));
            if (viewType == TYPE_TRIAL) {
                View item = inflater.inflate(R.layout.view_campaign_trial_option_item,
                                             parent,
                                             false);
                ViewGroup.LayoutParams lp = item.getLayoutParams();
                lp.width = width;
                item.setLayoutParams(lp);
                return new CampaignTrialOptionItemViewHolder(item);
            }
            View item = inflater.inflate(R.layout.view_campaign_option_item,
                                         parent,
                                         false);
            ViewGroup.LayoutParams lp = item.getLayoutParams();
            lp.width = width;
            item.setLayoutParams(lp);
            return new CampaignOptionItemViewHolder(item);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // A missing list or an out-of-range position gives a null item, and then only the
            // click listener is attached.
            SubscriptionOptionV2Rto item = getSubscriptionOptions() != null ? (position < getSubscriptionOptions().size() ? getSubscriptionOptions().get(position) : null) : null;
            // The trial holder subclasses the normal one, so this branch binds both kinds and the
            // instanceof checks below tell them apart.
            if (item != null && holder instanceof CampaignOptionItemViewHolder) {
                CampaignOptionItemViewHolder h = (CampaignOptionItemViewHolder) holder;
                // The selection is applied both to the header flag, through setSelected, and to
                // the item view's own selected state.
                h.setSelected(selectedPosition == position);
                h.itemView.setSelected(selectedPosition == position);

                if (h.textPrice != null) {
                    // Shows the option's amount, the same value used below as the quantity for the
                    // week or month plural.
                    h.textPrice.setText(String.valueOf(item.getAmount()));
                }
                if (h.textPeriod != null) {
                    // Trial cards show the trial length in days instead of the billing period, and
                    // they get no total; a null trial period leaves the text unchanged.
                    if (holder instanceof CampaignTrialOptionItemViewHolder) {
                        String trialPeriod = item.getTrialPeriod();
                        if (trialPeriod != null) {
                            int days = StaticMethods.parsePDurationToDays(trialPeriod);
                            h.textPeriod.setText(holder.itemView.getContext()
                                                                .getString(R.string.special_offer_day_trial_days,
                                                                           days));
                        }
                    } else {
                        // Normal cards choose the week or month plural from the option's own
                        // period unit, regardless of displayMode, and then show the full formatted
                        // price as the total.
                        if (item.getSubscriptionPeriod()
                               .getUnit() == PDurationUnit.WEEK) {
                            h.textPeriod.setText(holder.itemView.getContext()
                                                                .getResources()
                                                                .getQuantityString(R.plurals.qeep_plus_tab_week,
                                                                                   item.getAmount()));
                        } else {
                            h.textPeriod.setText(holder.itemView.getContext()
                                                                .getResources()
                                                                .getQuantityString(R.plurals.qeep_plus_tab_month,
                                                                                   item.getAmount()));
                        }

                        if (h.textTotal != null) {
                            h.textTotal.setText(item.getPriceFormatted());
                        }
                    }
                }
                if (h.textPricePerPeriod != null) {
                    // The per-period rate follows the adapter-wide displayMode, so in week mode
                    // even monthly options show a weekly rate.
                    if (displayMode == DISPLAY_MODE_WEEKS) {
                        h.textPricePerPeriod.setText(holder.itemView.getContext()
                                                                   .getString(R.string.qeep_plus_tab_rate_week,
                                                                              item.getBasicPriceFormatted(PDurationUnit.WEEK)));
                    } else {
                        h.textPricePerPeriod.setText(holder.itemView.getContext()
                                                                   .getString(R.string.qeep_plus_tab_rate_month,
                                                                              item.getBasicPriceFormatted()));
                    }

                }
                if (h.headerText != null) {
                    // Best value takes precedence over popular; when neither is set, the header
                    // text is not changed here.
                    if (item.isBestValue()) {
                        h.headerText.setText(holder.itemView.getContext()
                                                            .getString(R.string.qeep_plus_best_value));
                    } else if (item.isPopular()) {
                        h.headerText.setText(holder.itemView.getContext()
                                                            .getString(R.string.qeep_plus_most_popular));
                    }

                }
            }
            // The position captured at bind time becomes the selection. notifyDataSetChanged
            // rebinds every card so the old card loses its highlight, and onSelectionChanged then
            // rewrites the footer.
            holder.itemView.setOnClickListener(view -> {
                selectedPosition = position;
                notifyDataSetChanged();
                onSelectionChanged(selectedPosition);
            });
        }

        @Override
        public int getItemCount() {
            // The count follows the live option list and is 0 when there is no list.
            return getSubscriptionOptions() != null ? getSubscriptionOptions().size() : 0;
        }

        int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Holds a card's views; any of them may be null because the two card layouts need not
         * contain every id.
         */
        class CampaignOptionItemViewHolder extends RecyclerView.ViewHolder {
            View container;
            TextView textPrice;
            TextView textPeriod;
            TextView textTotal;
            TextView textPricePerPeriod;
            TextView headerText;
            View headerFlag;


            CampaignOptionItemViewHolder(View itemView) {
                super(itemView);
                container = itemView.findViewById(R.id.container);
                textPrice = itemView.findViewById(R.id.text_view_price);
                textPeriod = itemView.findViewById(R.id.text_view_period);
                textTotal = itemView.findViewById(R.id.text_view_total);
                textPricePerPeriod = itemView.findViewById(R.id.text_view_price_per_period);
                headerText = itemView.findViewById(R.id.text_view_flag);
                headerFlag = itemView.findViewById(R.id.header_flag);

            }

            /**
             * The header flag is shown only for the selected card, and only when it has header
             * text, so a selected card with neither label stays unflagged.
             */
            public void setSelected(boolean selected) {
                if (headerFlag != null) {
                    headerFlag.setVisibility(selected && headerText != null && !TextUtils.isEmpty(headerText.getText()) ? View.VISIBLE : View.GONE);
                }
            }
        }

        class CampaignTrialOptionItemViewHolder extends CampaignOptionItemViewHolder {

            CampaignTrialOptionItemViewHolder(View itemView) {
                super(itemView);
            }

            /**
             * Trial cards base the flag on the period text instead, which binding fills with the
             * trial length.
             */
            @Override
            public void setSelected(boolean selected) {
                if (headerFlag != null) {
                    headerFlag.setVisibility(selected && textPeriod != null && !TextUtils.isEmpty(textPeriod.getText()) ? View.VISIBLE : View.GONE);
                }
            }

        }

    }
}
