/*
 * Full-screen info dialog about a recurring subscription, configured entirely through its
 * arguments bundle. TRIAL_OPTION holds a Parceler-wrapped SubscriptionOptionV2Rto used for the
 * footer text and for purchase. DISPLAY_MODE chooses a weekly or a monthly price. SHOW_ON_DISMISS
 * opens a SpecialOfferDialogFragment after the primary button is used. The primary button asks the
 * hosting billing activity to start the subscription and then dismisses. When the activity
 * refuses, the dialog stays open.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.PDurationUnit;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment;
import com.teltetia.qeep.client.android.utils.StaticMethods;

import org.parceler.Parcels;

public class InfoDialogFragment extends FullscreenDialogFragment {

    protected Toolbar toolbar;
    protected Button btnPrimary;
    protected TextView footHintText;

    /**
     * Argument keys read by setupLayout and onPrimaryButtonClicked; DISPLAY_MODE and
     * SHOW_ON_DISMISS are compared against the int 1, and a missing key counts as 0.
     */
    public static final String TRIAL_OPTION = "trial-option";
    public static final String DISPLAY_MODE = "display-mode";
    public static final String SHOW_ON_DISMISS = "show-on-dismiss";

    public static InfoDialogFragment newInstance(Bundle dialogData) {
        // A null bundle is replaced by an empty one, so instances built here always have non-null
        // arguments.
        if (dialogData == null) dialogData = new Bundle();

        InfoDialogFragment infoDialogFragment = new InfoDialogFragment();

        infoDialogFragment.setArguments(dialogData);

        return infoDialogFragment;
    }

    @Override
    protected void onCreateStyle() {
        setStyle(STYLE_NORMAL, R.style.Theme_QeepTheme_Dialog_BottomInOut);
    }

    @Override
    protected void bindViews(View v) {
        super.bindViews(v);
        toolbar = v.findViewById(R.id.toolbar);
        footHintText = v.findViewById(R.id.text_hint_footer);
        btnPrimary = v.findViewById(R.id.PrimaryButton);
    }

    @Override
    protected void setupLayout() {
        if (btnPrimary != null) {
            btnPrimary.setText(R.string.special_offer_info_button);
            btnPrimary.setOnClickListener(v -> onPrimaryButtonClicked());
        }

        if (toolbar != null) {
            toolbar.setNavigationIcon(R.drawable.ic_close_grey);
            toolbar.setNavigationOnClickListener(v -> dismiss());
        }

        // The footer is only changed when a TRIAL_OPTION parcel exists; without one the layout's
        // own footer text stays.
        Bundle dialogData = getArguments();
        if (dialogData != null && footHintText != null) {
            Parcelable parcel = dialogData.getParcelable(TRIAL_OPTION);
            if (parcel != null) {
                Object item = Parcels.unwrap(parcel);
                if (item instanceof SubscriptionOptionV2Rto) {
                    SubscriptionOptionV2Rto option = (SubscriptionOptionV2Rto) item;
                    // An option without a trial period leaves the footer untouched, while a parcel
                    // holding some other type gets the generic cancel-anytime text.
                    String period = option.getTrialPeriod();
                    if (period != null) {
                        // The trial period string is turned into a day count, which becomes the
                        // first format argument of the footer string.
                        int days = StaticMethods.parsePDurationToDays(period);
                        // DISPLAY_MODE 1 shows the weekly basic price; any other value, including
                        // a missing key, shows the monthly price.
                        if (dialogData.getInt(DISPLAY_MODE, 0) == 1) {
                            footHintText.setText(getString(R.string.recurring_billing_cancel_anytime_free_with_price, days, getString(R.string.qeep_plus_tab_rate_week, option.getBasicPriceFormatted(PDurationUnit.WEEK, true))));
                        } else {
                            footHintText.setText(getString(R.string.recurring_billing_cancel_anytime_free_with_price, days, getString(R.string.qeep_plus_tab_rate_month, option.getBasicPriceFormatted(PDurationUnit.MONTH, true))));
                        }
                    }
                } else {
                    footHintText.setText(R.string.recurring_billing_cancel_anytime);
                }
            }
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_special_offer_info;
    }

    @Override
    protected View getFadableContainer() {
        return null;
    }

    public void onPrimaryButtonClicked() {
        boolean openSpecialOffer = false;
        Bundle dialogData = getArguments();
        if (dialogData != null) {
            Parcelable parcel = dialogData.getParcelable(TRIAL_OPTION);
            if (parcel != null) {
                Object item = Parcels.unwrap(parcel);
                if (item instanceof SubscriptionOptionV2Rto) {
                    FragmentActivity activity = getActivity();
                    if (activity instanceof BaseInAppBillingActivity) {
                        // If the billing activity returns false, the method returns without
                        // dismissing or opening the special offer; a host that is not a
                        // BaseInAppBillingActivity skips the purchase and carries on to dismiss.
                        if (!((BaseInAppBillingActivity) activity).startSubscriptionProcess((SubscriptionOptionV2Rto) item)) return;
                    }
                }
            }

            // The special offer is only opened when SHOW_ON_DISMISS is exactly 1 and arguments
            // exist.
            if (dialogData.getInt(SHOW_ON_DISMISS, 0) == 1) {
                openSpecialOffer = true;
            }
        }

        if (openSpecialOffer) {
            SpecialOfferDialogFragment dialogFragment = SpecialOfferDialogFragment.newInstance(null);

            FragmentActivity activity = getActivity();
            // The special offer is only shown when the host is a FragmentManagerActivity;
            // otherwise it is dropped and the dialog just closes.
            if (activity instanceof FragmentManagerActivity) {
                ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment);
            }
        }

        // Reached on every path except the refused purchase above.
        dismiss();
    }

}
