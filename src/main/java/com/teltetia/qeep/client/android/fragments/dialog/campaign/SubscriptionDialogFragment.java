/*
 * Base for full-screen subscription dialogs: it ties the activity-scoped BillingViewModel to the
 * dialog's loading, error and processing views and starts a purchase for the selected option.
 * setup asks the activity to load products and registers observers; the campaign observer calls
 * initSubscriptionOptionTabs once the product list is complete. A button press turns processing
 * on, the activity starts billing, and the purchase-state observer later turns processing off,
 * reports the result to the listener and, on success, calls the onPaymentSuccessful hook.
 * Subclasses supply the layout and the selected position.
 */
package com.teltetia.qeep.client.android.fragments.dialog.campaign;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.CampaignRto;
import com.teltetia.qeep.client.android.domain.rto.payment.SubscriptionOptionV2Rto;
import com.teltetia.qeep.client.android.fragments.dialog.base.FullscreenDialogFragment;
import com.teltetia.qeep.client.android.model.viewmodel.BillingViewModel;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;

import java.util.List;

public abstract class SubscriptionDialogFragment extends FullscreenDialogFragment {

    protected static final String DIALOG_REQUEST_CODE = "dialog-data-request-code";

    /**
     * Bundle key under which getDialogData reports whether a purchase finished with OK.
     */
    public static final String PAYMENT_SUCCESSFUL = "payment-successful";


    // member
    protected BillingViewModel billingViewModel;
    /**
     * Option whose purchase is in flight, kept only so that a user cancellation can be logged in
     * analytics.
     */
    private SubscriptionOptionV2Rto currentItem;

    protected Button btnPrimary;
    protected ProgressBar btnProgressBar;

    protected View errorContainer;
    protected View loadingContainer;
    protected CardView card;

    /**
     * Set once the purchase state reports OK and never reset, so later dialog data keeps reporting
     * success.
     */
    private boolean paymentSuccessful;


    protected abstract int layoutRes();


    @Override
    protected void setup() {
        super.setup();
        previousScreen = LocalPersistent.getInstance().getScreenHistory(1, false);
        LocalPersistent.getInstance().addScreenToHistory(getClass().getSimpleName());

        final FragmentActivity activity = getActivity();
        if (activity != null) {
            updateSubscriptionOptions();

            if (btnProgressBar != null) {
                btnProgressBar.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(activity, android.R.color.white), PorterDuff.Mode.SRC_IN);
            }


            // obtain a new or prior instance of BillingViewModel from the ViewModelProviders utility class
            billingViewModel = new ViewModelProvider(activity).get(BillingViewModel.class);

            billingViewModel.getPurchaseProcessingState().observe(getViewLifecycleOwner(), state -> {
                if (state != null) {
                    // paymentSuccessful is set before getDialogData is built, so the OK result
                    // carries PAYMENT_SUCCESSFUL as true. Other codes only end processing.
                    switch (state.getResponseCode()) {
                        case BillingClient.BillingResponseCode.OK:
                            // on purchase successful
                            paymentSuccessful = true;
                            if (mListener != null) {
                                mListener.onDialogResult(RequestCode.REQUEST_CODE_QEEP_PLUS_DIALOG, Activity.RESULT_OK, getDialogData());
                            }

                            onPaymentSuccessful();
                            break;
                        case BillingClient.BillingResponseCode.USER_CANCELED:
                            // A cancellation is logged only for an option this dialog's button
                            // started; clearing currentItem stops the same start from being logged
                            // twice.
                            if (currentItem != null && activity instanceof BaseInAppBillingActivity) {
                                // analytics tracking of canceled purchase
                                ((BaseInAppBillingActivity) activity).logAnalyticsPaymentCanceledEvent(currentItem.getProvider().name(), currentItem);
                                currentItem = null;
                            }
                            break;
                    }
                    // Any non-null state, whatever its code, hides the spinner and makes the
                    // button clickable again.
                    setProcessingEnabled(false);
                }
            });

            billingViewModel.getPurchaseErrorMessage().observe(getViewLifecycleOwner(), value -> {
                // A non-null message shows the error view, which also hides loading; null hides
                // the error view.
                setErrorEnabled(value != null);
            });

            billingViewModel.getSubscriptionCampaign().observe(getViewLifecycleOwner(), campaign -> {
                if (campaign != null) {
                    onCampaignAvailable(campaign);
                }
            });

            billingViewModel.getPaymentAccount().observe(getViewLifecycleOwner(), paymentAccount -> {
                // The saved-state check keeps dismiss() from running after the activity has saved
                // its state.
                if (paymentAccount != null && paymentAccount.isQeepPlus() && !activity.getSupportFragmentManager().isStateSaved()) {
                    // user has Qeep Plus, this screen shall be removed
                    dismiss();
                }
            });
        }


        if (btnPrimary != null) {
            btnPrimary.setText(R.string.qeep_plus_btn_continue);
        }

    }

    @Override
    protected void bindViews(View view) {
        super.bindViews(view);

        btnPrimary = view.findViewById(R.id.PrimaryButton);
        btnProgressBar = view.findViewById(R.id.sign_up_button_primary_progress);

        errorContainer = view.findViewById(R.id.error_container);
        loadingContainer = view.findViewById(R.id.loading_container);
        card = view.findViewById(R.id.cardDialog);
    }


    protected void updateSubscriptionOptions() {
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseInAppBillingActivity) {
            // load current subscription options
            ((BaseInAppBillingActivity) activity).getAvailableSubscriptionProducts();
        }
    }

    protected void onCampaignAvailable(final CampaignRto campaign) {
        // Incomplete product lists are ignored; the options are set up only on a later emission
        // where the list is complete.
        if (campaign.isCampaignProductsListComplete()) {
            initSubscriptionOptionTabs(campaign.getProducts());
        }
    }


    @Override
    protected void setupLayout() {
        if (btnPrimary != null) {
            btnPrimary.setOnClickListener(view -> onPrimaryButtonClicked());
        }
    }

    protected void initSubscriptionOptionTabs(List<SubscriptionOptionV2Rto> options) {
        setLoadingEnabled(false);
        setErrorEnabled(false);
    }

    /**
     * Loading and error views are kept mutually exclusive: showing loading hides the error, and
     * setErrorEnabled(true) hides loading.
     */
    private void setLoadingEnabled(boolean enabled) {
        if (loadingContainer != null) {
            loadingContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);

            if (enabled) {
                setErrorEnabled(false);
            }
        }
    }

    public void setErrorEnabled(boolean enabled) {
        if (enabled && loadingContainer != null) {
            loadingContainer.setVisibility(View.GONE);
        }
        if (errorContainer != null) {
            errorContainer.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Processing makes the primary button unclickable, though it stays visible, and shows its
     * spinner; false reverses both.
     */
    public void setProcessingEnabled(boolean enabled) {
        if (btnPrimary != null) {
            btnPrimary.setClickable(!enabled);
        }

        if (btnProgressBar != null) {
            btnProgressBar.setVisibility(enabled ? View.VISIBLE : View.GONE);
        }
    }


    public void onPrimaryButtonClicked() {
        // Processing goes on first; each early exit and the failure path switch it off again,
        // while a started purchase leaves it on until the purchase-state observer reports.
        setProcessingEnabled(true);

        if (getSubscriptionOptions() == null || getSubscriptionOptions().isEmpty()) {
            onReloadOptions();
            return;
        }

        // With the base value of -1 this check always leads to a reload, so a subclass has to
        // override getSelectedPosition before any purchase can start.
        int position = getSelectedPosition();
        if (position < 0 || position >= getSubscriptionOptions().size()) {
            onReloadOptions();
            return;
        }

        final SubscriptionOptionV2Rto selectedItem = getSubscriptionOptions().get(position);

        setProcessingEnabled(true);
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseInAppBillingActivity) {
            final boolean success = ((BaseInAppBillingActivity) activity).startSubscriptionProcess(selectedItem);
            if (success) {
                setProcessingEnabled(true);
                currentItem = selectedItem; // remember the selected item for tracking a canceled purchase
            } else {
                setProcessingEnabled(false);
            }
        }
    }

    protected int getSelectedPosition(){
        return -1;
    }

    protected List<SubscriptionOptionV2Rto> getSubscriptionOptions() {
        // Depends on billingViewModel, which setup assigns only when an activity is attached;
        // returns null until a campaign has been published.
        CampaignRto campaign = billingViewModel.getSubscriptionCampaign().getValue();
        if (campaign != null) {
            return campaign.getProducts();
        }
        return null;
    }


    private void onReloadOptions() {
        // Ends processing and asks the activity to fetch the available products again.
        setProcessingEnabled(false);
        final FragmentActivity activity = getActivity();
        if (activity instanceof BaseInAppBillingActivity) {
            // load current subscription options
            ((BaseInAppBillingActivity) activity).getAvailableSubscriptionProducts();
        }
    }

    protected void onPaymentSuccessful() {
    }

    @Override
    public void onCancel(DialogInterface dialog) {

        // A cancel reports BUTTON_NEGATIVE with the same dialog data, so the listener still
        // receives the PAYMENT_SUCCESSFUL flag.
        if (mListener != null) {
            mListener.onDialogResult(RequestCode.REQUEST_CODE_QEEP_PLUS_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
        }

        super.onCancel(dialog);
    }

    @Override
    protected View getFadableContainer() {
        return card;
    }


    @Override
    protected Bundle getDialogData() {
        // Extends the parent's bundle, so PAYMENT_SUCCESSFUL travels alongside whatever the base
        // dialog data already holds.
        final Bundle bundle = super.getDialogData();
        bundle.putBoolean(PAYMENT_SUCCESSFUL, paymentSuccessful);

        return bundle;
    }

}
