/*
 * Shows a campaign dialog whose headline number counts up from zero toward the campaign's user
 * count, next to the campaign text and image and a horizontal row of subscription options. The
 * campaign comes from the "object_data" argument when one is present, otherwise from the one
 * handed to setupCampaignLayout; when an argument campaign exists, the inherited reload of
 * subscription options is skipped. setupCampaignLayout fixes the target and start time, and each
 * counter tick then recomputes the shown value from the elapsed time through
 * calculateCounterValue. The inner adapter sizes each option card so that all options, plus the
 * padding that setupAdapter's item decoration adds, fill the list width.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.utils.PhotoUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;
import com.teltetia.qeep.client.android.view.HorizontalListPaddingDecoration;

import org.parceler.Parcels;

public class SpecialOfferDialogFragment extends CountdownCampaignDialogFragment {

    TextView count;
    TextView message;
    /**
     * Time the count-up began, in epoch milliseconds; it stays 0 until setupCampaignLayout starts
     * a run, and onResume checks it before restarting the counter.
     */
    private long startTimeStamp;
    /**
     * Set by the close button so that a close request made after the state was saved is carried
     * out in onResume.
     */
    private boolean shouldBeDismissed;

    /**
     * These dp values feed both the item decoration and the card width calculation in
     * onCreateViewHolder, so the two must stay in step.
     */
    private final int paddingInDps = 8;
    private final int firstAndLastPaddingInDps = 10;

    /**
     * Target value of the count-up, taken from the campaign's user count; while it is 0 every
     * computed value is 0.
     */
    private int endCounter = 0;

    static public SpecialOfferDialogFragment newInstance(final Bundle data) {
        // A null bundle is replaced by an empty one, so getArguments() is never null for fragments
        // created here.
        Bundle bundle = data;
        if (bundle == null) {
            bundle = new Bundle();
        }

        SpecialOfferDialogFragment instance = new SpecialOfferDialogFragment();
        instance.setArguments(bundle);

        return instance;
    }

    @Override
    protected void onCreateStyle() {
        setStyle(STYLE_NORMAL, R.style.Theme_QeepTheme_Dialog_BottomInOut);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_special_offer;
    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        count = view.findViewById(R.id.special_offer_count);
        message = view.findViewById(R.id.special_offer_message);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_close_grey);
            // dismiss() is skipped once onSaveInstanceState has run; the flag keeps the request so
            // that onResume can finish it.
            toolbar.setNavigationOnClickListener(v -> {
                shouldBeDismissed = true;
                if (!isStateSaved()) {
                    dismiss();
                }
            });
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (shouldBeDismissed && !isStateSaved()) {
            dismiss();
        }

        if (billingViewModel != null) {
            final CampaignRto campaignRto = billingViewModel.getSubscriptionCampaign().getValue();
            // startTimeStamp > 0 means setupCampaignLayout already began a run; because ticks
            // compute from that stored start time, a resumed counter shows the value the elapsed
            // time gives.
            if (campaignRto != null && campaignRto.getUserCount() != null && campaignRto.getUserCount() > 0 && startTimeStamp > 0) {
                startCounter();
            }
        }
    }

    @Override
    protected void onPaymentSuccessful() {
        super.onPaymentSuccessful();
    }

    @Override
    protected void setupCampaignLayout(CampaignRto campaignRto) {
        CampaignRto camp = campaignRto;

        final Bundle data = getArguments();
        if (data != null) {
            // A campaign passed in the arguments takes precedence over the one from the view
            // model.
            final Object object = Parcels.unwrap(data.getParcelable("object_data"));
            if (object instanceof CampaignRto) {
                camp = (CampaignRto) object;
            }
        }

        if (!TextUtils.isEmpty(camp.getImageURL())) {
            PhotoUtils.setImage(getContext(), camp.getImageURL(), imageView);
        }
        if (camp.getUserCount() != null) {
            // restart the countdown if the counter doesn't match the user count
            final Long counter = countdownViewModel.getCounter().getValue();
            // A null counter value skips the restart entirely. On a restart,
            // calculateCounterValue(0) treats the period as 1, giving 1 - 1/1 = 0, so the display
            // starts at 0.
            if (counter != null && counter.intValue() != camp.getUserCount()) {
                endCounter = camp.getUserCount();
                startTimeStamp = System.currentTimeMillis();
                countdownViewModel.updateCounter(calculateCounterValue(0));
                startCounter();
            }
        }
        message.setText(camp.getText());
    }

    @Override
    protected void onCounterTick() {
        final long timeSinceStart = System.currentTimeMillis() - startTimeStamp;
        // Elapsed milliseconds in 100 ms steps, matching getCounterTickRate; for example, 1,250 ms
        // since the start gives period 12.
        final long period = timeSinceStart / 100L;
        updateCounter(calculateCounterValue(period));
    }

    /**
     * The fraction 1 - 1/period grows fast at first and then only slowly approaches
     * endCounter.
     */
    private int calculateCounterValue(final long period) {
        // Example with endCounter 500: period 2 gives 0.5 and so 250, period 10 gives 0.9 and so
        // 450, and period 3 gives 0.667 after rounding and so 333, because the int cast truncates
        // 333.5. Any period up to 1 gives 0.
        double value = (1.0 - (1.0 / ((double) (period <= 0 ? 1L : period))));
        // Rounding to three decimals lets the value reach exactly 1.0, and so endCounter, once
        // 1/period drops below 0.0005, that is after about 2,000 periods or 200 seconds.
        value = Math.round(value * 1000.0) / 1000.0;
        return (int) (endCounter * value);
    }

    /**
     * Ticks every 100 ms, the same unit that onCounterTick divides the elapsed time by.
     */
    protected long getCounterTickRate() {
        return 100L;
    }


    protected void setupAdapter() {
        adapter = new SpecialOfferRecyclerViewAdapter();

        if (optionsContainer != null) {
            optionsContainer.setAdapter(adapter);

            final Context ctx = optionsContainer.getContext();
            if (ctx != null) {
                // The same dp values are subtracted again in onCreateViewHolder when the card
                // widths are computed.
                optionsContainer.addItemDecoration(new HorizontalListPaddingDecoration(ctx, paddingInDps, firstAndLastPaddingInDps, firstAndLastPaddingInDps));
            }
        }
    }

    protected void updateSubscriptionOptions() {
        final Bundle args = getArguments();
        if (args != null) {
            final Object object = Parcels.unwrap(args.getParcelable("object_data"));
            if (object instanceof CampaignRto) {
                return;
            }
        }
        super.updateSubscriptionOptions();
    }

    /*-------------------------------------------------*/
    /* R E C Y C L E R   V I E W   A D A P T E R */
    /*-------------------------------------------------*/

    class SpecialOfferRecyclerViewAdapter extends BaseCampaignRecyclerViewAdapter {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            final LayoutInflater inflater = LayoutInflater.from(parent.getContext());

            final DisplayMetrics metrics = parent.getContext().getResources().getDisplayMetrics();
            final int paddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingInDps, metrics);
            final int firstAndLastPaddingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, firstAndLastPaddingInDps, metrics);
            // A null or empty option list counts as one, so the width formula never divides by
            // zero.
            final int optionCount = Math.max(1, (getSubscriptionOptions() == null ? 1 : getSubscriptionOptions().size()));
            // Each card gets the list width divided by n, minus its share of the (n-1) gaps and
            // the two edge paddings. For example, at 1080 px wide and density 3 (gap 24 px, edges
            // 30 px) with 3 options: 360 - (48 + 60) / 3 = 324, and 3 * 324 + 48 + 60 = 1080.
            final int elementWidth = (int) ((parent.getMeasuredWidth() * (1.0 / optionCount))-(((optionCount - 1 ) * paddingInPixels + 2 * firstAndLastPaddingInPixels)/(double) optionCount));

            if (type == TYPE_TRIAL) {
                View trialView = inflater.inflate(R.layout.view_special_offer_trial_item, parent, false);
                ViewGroup.LayoutParams lp = trialView.getLayoutParams();
                lp.width = elementWidth;

                trialView.setLayoutParams(lp);
                return new SpecialOfferTrialOptionItemViewHolder(trialView);

            } else {
                View contentView = inflater.inflate(R.layout.view_special_offer_item, parent, false);
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                lp.width = elementWidth;

                contentView.setLayoutParams(lp);
                return new SpecialOfferOptionItemViewHolder(contentView);
            }
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);

            // With missing or out-of-range data the holder keeps whatever the base bind set.
            if (getSubscriptionOptions() == null || position >= getSubscriptionOptions().size()) {
                return;
            }

            final SubscriptionOptionV2Rto item = getSubscriptionOptions().get(position);
            if (item == null) {
                return;
            }

            // The cast holds for both holder classes that onCreateViewHolder creates, since both
            // extend CampaignOptionItemViewHolder.
            final CampaignOptionItemViewHolder vh = (CampaignOptionItemViewHolder) holder;

            if (vh.textPeriod != null) {


                // The trial check must come first because a trial holder is also a
                // SpecialOfferOptionItemViewHolder; a trial card shows only the trial length in
                // days, with no price.
                if (holder instanceof SpecialOfferTrialOptionItemViewHolder) {

                    final String trialPeriod = item.getTrialPeriod();

                    if (trialPeriod != null) {
                        int days = StaticMethods.parsePDurationToDays(trialPeriod);

                        // update text period
                        vh.textPeriod.setText(holder.itemView.getContext().getString(R.string.special_offer_day_trial_days, days));
                    }

                }else{

                    // update text period
                    if (item.getSubscriptionPeriod().getUnit() == PDurationUnit.WEEK) {
                        // Any unit other than WEEK falls through to the month plural;
                        // item.getAmount() only selects the plural form.
                        vh.textPeriod.setText(holder.itemView.getContext().getResources().getQuantityString(R.plurals.qeep_plus_tab_week, item.getAmount()));
                    } else {
                        vh.textPeriod.setText(holder.itemView.getContext().getResources().getQuantityString(R.plurals.qeep_plus_tab_month, item.getAmount()));
                    }

                    // update text total
                    if (vh.textTotal != null) {
                        vh.textTotal.setText(item.getPriceFormatted());
                    }
                }
            }
        }

        class SpecialOfferOptionItemViewHolder extends CampaignOptionItemViewHolder {

            SpecialOfferOptionItemViewHolder(View itemView) {
                super(itemView);
            }

            @Override
            public void setSelected(boolean selected) {
                // Re-applies the container's current layout params and requests a layout pass; the
                // selected flag itself is not read here.
                if (container != null) {
                    final ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                    container.setLayoutParams(layoutParams);
                    container.requestLayout();

                }
            }
        }

        /**
         * Behaves like its parent; onBindViewHolder uses its type to show the trial period instead
         * of the period and price.
         */
        class SpecialOfferTrialOptionItemViewHolder extends SpecialOfferOptionItemViewHolder {

            SpecialOfferTrialOptionItemViewHolder(View itemView) {
                super(itemView);
            }
        }
    }
}
