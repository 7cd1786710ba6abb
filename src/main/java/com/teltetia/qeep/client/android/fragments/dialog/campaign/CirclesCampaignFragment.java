/*
 * Shows a countdown campaign dialog styled for one of two campaign types, a likes variant or a
 * visitors variant, on top of the inherited card list, footer and primary button.
 * setupCampaignLayout fills in the message and swaps backgrounds, images and colours by campaign
 * type, dismissing the dialog for any other or empty type. It then sets the footer and the button
 * text from the first option. The first call may take the campaign from the fragment arguments
 * under "object_data", while later calls use the campaign passed in. On every tick the countdown
 * is fed from the expiry time of the billing view model's campaign.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.domain.util.StringAndDateConvertUtils;
import com.teltetia.qeep.client.android.utils.StaticMethods;

import java.util.List;

import org.parceler.Parcels;

public class CirclesCampaignFragment extends CountdownCampaignDialogFragment {

    RelativeLayout container;
    ImageView iconView, innerShimmerView;
    TextView message;
    int blue;
    int green;

    /**
     * Makes setupCampaignLayout prefer the campaign from the arguments on its first call only.
     */
    private boolean firstRun = true;

    public static CirclesCampaignFragment newInstance(Bundle data) {
        // A null bundle is replaced so that arguments are always set; the bundle may carry a
        // parceled CampaignRto under "object_data".
        if (data == null) {
            data = new Bundle();
        }
        CirclesCampaignFragment fragment = new CirclesCampaignFragment();
        fragment.setArguments(data);
        return fragment;
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        message = v.findViewById(R.id.message_text);
        iconView = v.findViewById(R.id.icon_view);
        container = v.findViewById(R.id.container);
        innerShimmerView = v.findViewById(R.id.shimmer_view_inner);
    }

    @Override
    protected void setupLayout() {
        super.setupLayout();
        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_close_profile);
            toolbar.setNavigationOnClickListener(view -> {
                // Dismisses only while the state is not yet saved, since DialogFragment.dismiss
                // commits a transaction, which throws after onSaveInstanceState.
                if (!isStateSaved()) {
                    dismiss();
                }
            });
        }

    }


    @Override
    protected void setupCampaignLayout(CampaignRto campaignRto) {
        super.setupCampaignLayout(campaignRto);
        CampaignRto campaign = campaignRto;
        if (firstRun) {
            firstRun = false;
            Bundle data = getArguments();
            if (data != null) {
                // Anything unwrapped that is not a CampaignRto leaves the campaign passed in as
                // the one in use.
                Object object = Parcels.unwrap(data.getParcelable("object_data"));
                if (object instanceof CampaignRto) {
                    campaign = (CampaignRto) object;
                }
            }
        }
        String text = campaign.getText();
        if (text != null) {
            // Replaces the "{0}" placeholder with the user count, so "{0} people liked you" with a
            // count of 12 becomes "12 people liked you"; a null text leaves the message unchanged.
            if (text.contains("{0}")) {
                text = text.replace("{0}", String.valueOf(campaign.getUserCount()));
            }
            message.setText(text);
        }

        Context ctx = getContext();
        if (!TextUtils.isEmpty(campaign.getCampaignType())) {
            switch (campaign.getCampaignType()) {
                case "circles_liked_you":
                    container.setBackgroundResource(R.drawable.bgr_circle_campaign_likes);
                    innerShimmerView.setImageResource(R.drawable.bgr_button_shimmer_green);
                    if (imageView != null) {
                        imageView.setPadding(0, 0, 0, 0);
                        imageView.setImageResource(R.drawable.img_campaign_circles_likes);
                    }
                    if (iconView != null) {
                        iconView.setImageResource(R.drawable.ic_qeep_plus_like);
                        iconView.setBackgroundResource(R.drawable.bgr_bordered_round_green);
                    }
                    if (btnPrimary != null) {
                        btnPrimary.setTextColor(ContextCompat.getColor(btnPrimary.getContext(), R.color.green));
                    }
                    if (btnProgressBar != null && ctx != null) {
                        btnProgressBar.getIndeterminateDrawable()
                                      .setColorFilter(ContextCompat.getColor(ctx, R.color.green), PorterDuff.Mode.SRC_IN);
                    }
                    break;
                case "circles_visited_you":
                    container.setBackgroundResource(R.drawable.bgr_circle_campaign_visitors);
                    innerShimmerView.setImageResource(R.drawable.bgr_button_shimmer_blue);
                    if (imageView != null) {
                        // Converts 54 dp to pixels with rounding; for example, density 2.0 gives
                        // 108.5 and so 108 px on each side.
                        int sidePadding = (int)(54 * getResources().getDisplayMetrics().density + 0.5f);
                        imageView.setPadding(sidePadding, 0, sidePadding, 0);
                        imageView.setImageResource(R.drawable.img_campaign_circles_visitors);
                    }
                    if (iconView != null) {
                        iconView.setImageResource(R.drawable.ic_tooltip_visitors);
                        iconView.setBackgroundResource(R.drawable.bgr_bordered_round_blue);
                    }
                    if (btnPrimary != null) {
                        btnPrimary.setTextColor(ContextCompat.getColor(btnPrimary.getContext(), R.color.blue_gradient_start));
                    }
                    if (btnProgressBar != null && ctx != null) {
                        btnProgressBar.getIndeterminateDrawable()
                                      .setColorFilter(ContextCompat.getColor(ctx, R.color.blue), PorterDuff.Mode.SRC_IN);
                    }
                    break;

                // An unknown or empty campaign type closes the dialog, but the footer and button
                // code below still runs.
                default:
                    dismiss();
            }
        } else {
            dismiss();
        }
        List<SubscriptionOptionV2Rto> list = getSubscriptionOptions();
        // This class's getSelectedPosition returns 0 whenever options exist, so the footer
        // describes the first option; the range check covers a negative value from the inherited
        // lookup.
        int selectedPosition = getSelectedPosition();
        if (footHintText != null) {
            if (list != null && selectedPosition >= 0 && list.size() > selectedPosition) {
                SubscriptionOptionV2Rto item = list.get(selectedPosition);
                String trialPeriod = item.getTrialPeriod();
                if (!TextUtils.isEmpty(trialPeriod)) {
                    int days = StaticMethods.parsePDurationToDays(trialPeriod);
                    // Unlike the base footer, the price unit here follows the option's own period
                    // rather than the adapter's display mode.
                    if (item.getSubscriptionPeriod()
                            .getUnit() == PDurationUnit.WEEK) {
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


        }
        if (btnPrimary != null) {
            // The button shows the trial wording only when the first option has a non-empty trial
            // period.
            if (list != null && !list.isEmpty() && !TextUtils.isEmpty(list.get(0).getTrialPeriod())) {
                btnPrimary.setText(R.string.campaign_circles_button_text_trial);
            } else {
                btnPrimary.setText(R.string.qeep_plus_btn_continue);
            }
        }
    }

    @Override
    protected int getSelectedPosition() {
        // Fixes the selection to the first card whenever any option exists, which the footer above
        // relies on; with no options it defers to the inherited lookup.
        if (getSubscriptionOptions() != null && !getSubscriptionOptions().isEmpty()) {
            return 0;
        } else {
            return super.getSelectedPosition();
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_campaign_circles;
    }

    @Override
    protected String getFormattedCountdownText(long millisUntilFinished) {
        String s = StringAndDateConvertUtils.getFormattedElapsedTime(millisUntilFinished);
        return getResources().getString(R.string.campaign_circles_remaining_time, s);
    }

    @Override
    protected void onCounterTick() {
        CampaignRto campaign = billingViewModel.getSubscriptionCampaign()
                .getValue();
        if (campaign != null) {
            // The remaining time is recomputed from the campaign's expiry on each tick, so it
            // turns negative once the expiry has passed; nothing is updated while no campaign is
            // set.
            long millisUntilFinished = campaign.getExpireTimestamp() - System.currentTimeMillis();
            countdownViewModel.updateCounter(millisUntilFinished);
        }
    }

    @Override
    protected boolean isCounterAutoResumeEnabled() {
        return true;
    }

}
