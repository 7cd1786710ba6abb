/*
 * Shows a credit refill dialog that lists up to three Google Play recharge options as tabs and
 * starts an in-app purchase for the selected one. setupLayout takes the BillingViewModel scoped to
 * the activity and observes its option list, loading state, purchase results and error messages.
 * The option observer stores the list and builds tabs, while selectGooglePlayOption sets
 * currentProvider and shows the loading view, the error view or the tabs. onPrimaryAction asks the
 * billing activity to buy the option at selectedTabIdPlay, and onBillingResult ends processing and
 * closes the dialog on success. Error, loading and tab updates are ignored unless their provider
 * string matches currentProvider.
 */
package com.teltetia.qeep.client.android.fragments.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.model.rto.RechargeOptionRto;
import com.teltetia.qeep.client.android.model.viewmodel.BillingViewModel;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;
import com.teltetia.qeep.client.android.view.QeepPlusTabView;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

/**
 * The fragment is its own tab listener, so selection changes on the tab strip are recorded
 * straight into selectedTabIdPlay.
 */
public class RefillCreditsFragment extends PaymentDialogFragment implements TabLayout.OnTabSelectedListener {
    /**
     * The overlay is shown while a purchase is processing. It is null when the layout has no
     * blocking_overlay view.
     */
    protected View blockingView;
    protected ImageView closeIcon;

    /**
     * Only ever null or "GOOGLE_INAPP". It stays null until selectGooglePlayOption runs, and
     * option lists arriving meanwhile are stored but not shown.
     */
    private String currentProvider;
    private BillingViewModel billingViewModel;
    /**
     * Holds the last non-empty option list from the view model. selectGooglePlayOption reuses it
     * when the provider is chosen after the list arrived.
     */
    private List<RechargeOptionRto> playOptions;
    /**
     * Index into playOptions of the chosen tab. setupLayout starts it at 1 so the second option is
     * preselected, and onTabSelected may store -1, which getCurrentItem treats as no item.
     */
    private int selectedTabIdPlay;

    /**
     * The caller's bundle becomes the arguments as given, and it is handed back to the listener
     * after a successful purchase.
     */
    public static RefillCreditsFragment newInstance(final Bundle input) {
        RefillCreditsFragment fragment = new RefillCreditsFragment();
        fragment.setArguments(input);

        return fragment;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_refill_credits;
    }

    @Override
    protected void bindViews(final View root) {
        super.bindViews(root);

        blockingView = root.findViewById(R.id.blocking_overlay);
        closeIcon = root.findViewById(R.id.close_icon);
    }

    @Override
    protected void onPrimaryAction() {
        if (isNotProcessing()) {
            RechargeOptionRto currentItem = getCurrentItem();
            // No purchase starts while the option list is still loading, that is, while the
            // network status is RUNNING.
            if (billingViewModel.getConsumableNetworkState().getValue() != null && billingViewModel.getConsumableNetworkState().getValue().getStatus() == NetworkState.Status.RUNNING) {
                return;
            }

            if (currentItem != null) {
                FragmentActivity activity = getActivity();
                if (activity instanceof BaseInAppBillingActivity) {
                    BaseInAppBillingActivity billingActivity = (BaseInAppBillingActivity) activity;
                    // Processing is switched on before the purchase call and switched off again if
                    // startInAppPurchaseProcess returns false. On success it stays on until
                    // onBillingResult or onCancel ends it.
                    setProcessingEnabled(true);
                    if (!billingActivity.startInAppPurchaseProcess(currentItem)) {
                        setProcessingEnabled(false);
                    }
                }
            }
        }
    }

    protected String getLogTag() {
        String tag = getClass().getSimpleName();
        // Keeps the tag within Android's 23-character log tag limit. A longer class name is cut to
        // its first 22 characters, so a 30-character name keeps 22, while a name of exactly 23
        // stays whole.
        if (tag.length() > 23) {
            tag = tag.substring(0, 22);
        }

        return tag;
    }

    @Override
    protected void setupLayout() {
        if (closeIcon != null) {
            // Closing reports DialogInterface.BUTTON_NEGATIVE under the refill request code before
            // dismissing. With no listener, the dialog just closes.
            closeIcon.setOnClickListener(view -> {
                if (mListener != null) {
                    mListener.onDialogResult(RequestCode.REQUEST_CODE_REFILL_CREDITS_DIALOG, DialogInterface.BUTTON_NEGATIVE, getDialogData());
                }
                dismiss();
            });
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            // The view model is scoped to the activity, so every user with this activity as owner
            // gets the same BillingViewModel instance, and it outlives this dialog.
            ViewModelProvider viewModelProvider = new ViewModelProvider(activity);
            billingViewModel = viewModelProvider.get(BillingViewModel.class);

            // Null or empty lists are skipped, so an earlier list stays in playOptions.
            billingViewModel.getConsumableRechargeOptions().observe(RefillCreditsFragment.this, rechargeOptions -> {
                if (rechargeOptions != null && !rechargeOptions.isEmpty()) {
                    onGooglePlayOptionsAvailable(rechargeOptions);
                }
            });

            // Only a FAILED status shows the error. Any other status hides it, which also clears
            // an error set by the purchase error observer below.
            billingViewModel.getConsumableNetworkState().observe(this, networkState -> {
                setErrorEnabled("GOOGLE_INAPP", networkState.getStatus() == NetworkState.Status.FAILED);
            });

            // listen to billing results
            billingViewModel.getPurchaseProcessingState().observe(this, this::onBillingResult);

            // listen to errors during payment processing
            billingViewModel.getPurchaseErrorMessage().observe(this, s -> setErrorEnabled("GOOGLE_INAPP", s != null));
        }

        // Set before selectGooglePlayOption so that initTabs preselects the second tab (index 1)
        // on first show.
        selectedTabIdPlay = 1;

        btnPrimary.setText(R.string.qeep_plus_btn_continue);
        // The button stays disabled until initTabs has added tabs.
        btnPrimary.setEnabled(false);

        // This runs after billingViewModel is assigned because it reads the view model's network
        // state.
        selectGooglePlayOption();

        super.setupLayout();
        fadeIn();
    }


    public void onBillingResult(BillingResult result) {
        // Setting the LiveData back to null runs this observer again with null, which this check
        // ignores. A later observer therefore never receives the same result again.
        if (result != null) {
            // reset consumer value
            billingViewModel.getPurchaseProcessingState().setValue(null);
            // end processing state
            setProcessingEnabled(false);

            // Only OK and USER_CANCELED are handled. Any other response code leaves the dialog
            // open with processing ended.
            switch (result.getResponseCode()) {
                case BillingClient.BillingResponseCode.OK:
                    // close dialog
                    dismiss();

                    // notify listener, we finally bought the stuff
                    if (mListener != null) {
                        // Passes back the bundle given to newInstance rather than getDialogData(),
                        // after dismiss has been requested.
                        mListener.onDialogResult(RequestCode.REQUEST_CODE_REFILL_CREDITS_DIALOG, Activity.RESULT_OK, getArguments());
                    }
                    break;
                case BillingClient.BillingResponseCode.USER_CANCELED:
                    // A cancel from the billing flow logs an analytics event for the option
                    // selected at that moment. Nothing is logged when no item is selected or the
                    // activity is not a BaseInAppBillingActivity.
                    RechargeOptionRto item = getCurrentItem();
                    Activity activity = getActivity();
                    if (item != null && activity instanceof BaseInAppBillingActivity) {
                        BaseInAppBillingActivity billingActivity = (BaseInAppBillingActivity) activity;
                        billingActivity.logAnalyticsPaymentCanceledEvent(item.getProvider().name(), item);
                    }
                    break;
            }
        }
    }

    private RechargeOptionRto getCurrentItem() {
        // Returns an option only for the Google provider and only when selectedTabIdPlay is a
        // valid index. For example, with 2 options an index of 2 or -1 gives null.
        if (currentProvider != null && "GOOGLE_INAPP".equals(currentProvider)) {
            if (playOptions != null && !playOptions.isEmpty() && selectedTabIdPlay >= 0 && selectedTabIdPlay < playOptions.size()) {
                return playOptions.get(selectedTabIdPlay);
            }
        }

        return null;
    }

    private void selectGooglePlayOption() {
        Log.d("RefillCreditsFragment", "selectGooglePlayOption");
        // Acts only when the provider changes, so repeated calls keep the current view.
        if (!"GOOGLE_INAPP".equals(currentProvider)) {
            currentProvider = "GOOGLE_INAPP";

            // While options are still loading, shows the loading view and returns. The option
            // observer then builds the tabs once the list arrives.
            if (billingViewModel.getConsumableNetworkState().getValue() != null && billingViewModel.getConsumableNetworkState().getValue().getStatus() == NetworkState.Status.RUNNING) {
                showLoadingView("GOOGLE_INAPP", true);
                btnPrimary.setEnabled(false);
                return;
            }

            // Not loading and no stored options means the list failed or never arrived, so the
            // error view is shown.
            if (playOptions == null || playOptions.isEmpty()) {
                setErrorEnabled("GOOGLE_INAPP", true);
            } else {
                showLoadingView("GOOGLE_INAPP", false);
                setErrorEnabled("GOOGLE_INAPP", false);

                initOptionTabs("GOOGLE_INAPP", playOptions);
            }
        }
    }

    protected void initOptionTabs(final String provider, List<RechargeOptionRto> options) {
        // check we are receiving options for the right payment provider
        if (currentProvider == null || !currentProvider.equals(provider)) {
            return;
        }

        FragmentActivity activity = getActivity();
        // Only the first three options get a tab: five options give three tabs, and two options
        // leave the third view null. An empty list shows the error view.
        if (activity != null && options.size() >= 1) {
            RechargeOptionRto item1 = options.get(0);
            QeepPlusTabView itemView1 = new QeepPlusTabView(activity);
            itemView1.init(item1);

            QeepPlusTabView itemView2 = null;
            if (options.size() > 1) {
                RechargeOptionRto item2 = options.get(1);
                itemView2 = new QeepPlusTabView(activity);
                itemView2.init(item2);
            }

            QeepPlusTabView itemView3 = null;
            if (options.size() > 2) {
                RechargeOptionRto item3 = options.get(2);
                itemView3 = new QeepPlusTabView(activity);
                itemView3.init(item3);
            }


            initTabs(itemView1, itemView2, itemView3);
            showLoadingView(provider, false);
            setErrorEnabled(provider, false);
        } else {
            setErrorEnabled(provider, true);
        }
    }

    @Override
    protected void initTabs(final QeepPlusTabView tabView1, final QeepPlusTabView tabView2, final QeepPlusTabView tabView3) {
        if (tabLayout == null) {
            return;
        }

        // Detaching the listener first keeps removeAllTabs and addTab, which can change the
        // selection, from calling onTabSelected and overwriting selectedTabIdPlay before it is
        // read below.
        tabLayout.removeOnTabSelectedListener(this);

        if (tabLayout.getTabCount() > 0) {
            tabLayout.removeAllTabs();
        }

        // All three tabs are created, but a tab whose view is null is never added.
        TabLayout.Tab tab1 = tabLayout.newTab().setCustomView(tabView1);
        TabLayout.Tab tab2 = tabLayout.newTab().setCustomView(tabView2);
        TabLayout.Tab tab3 = tabLayout.newTab().setCustomView(tabView3);

        if (tabView1 != null) {
            tabLayout.addTab(tab1);
        }

        if (tabView2 != null) {
            tabLayout.addTab(tab2);
        }

        if (tabView3 != null) {
            tabLayout.addTab(tab3);
        }

        tabLayout.setVisibility(View.VISIBLE);

        // This is read before the listener is attached again, so it still holds the previous
        // choice. Any value other than 0 or 2, including -1, selects the second tab, or the first
        // tab when no second tab was added.
        int lastTabSelection = getLastSelectionForProvider(currentProvider);

        tabLayout.addOnTabSelectedListener(this);

        switch (lastTabSelection) {
            case 0:
                tab1.select();
                break;
            case 2:
                tab3.select();
                break;
            default:
                (tabView2 != null ? tab2 : tab1).select();
        }

        // The button is enabled only here, once tabs exist. showLoadingView disables it again.
        btnPrimary.setEnabled(true);
    }

    /**
     * Returns -1 for any provider but "GOOGLE_INAPP", which initTabs treats as the default case.
     */
    private int getLastSelectionForProvider(String provider) {
        if (provider != null && "GOOGLE_INAPP".equals(provider)) {
            return selectedTabIdPlay;
        }

        return -1;
    }

    @Override
    public void onTabSelected(final TabLayout.Tab tab) {
        // Selection changes during a purchase are not recorded, so selectedTabIdPlay keeps
        // pointing at the option being bought.
        if (processing) return;

        View customView = tab.getCustomView();
        if (customView instanceof QeepPlusTabView) {
            QeepPlusTabView tabView = (QeepPlusTabView) customView;
            tabView.setSelected(true);
        }

        // Reads the layout's selected position, not the tab's own position. It is -1 when nothing
        // is selected.
        int pos = tabLayout.getSelectedTabPosition();

        if (currentProvider != null) {
            if ("GOOGLE_INAPP".equals(currentProvider)) {
                selectedTabIdPlay = pos;
            }
        }
    }

    @Override
    public void onTabUnselected(final TabLayout.Tab tab) {
        if (processing) return;

        View customView = tab.getCustomView();
        if (customView instanceof QeepPlusTabView) {
            QeepPlusTabView tabView = (QeepPlusTabView) customView;
            tabView.setSelected(false);
        }
    }

    @Override
    public void onTabReselected(final TabLayout.Tab tab) {
    }

    /**
     * The observer already skips empty lists, so playOptions only ever holds a non-empty list.
     */
    private void onGooglePlayOptionsAvailable(List<RechargeOptionRto> options) {
        if (options == null) return;

        playOptions = options;
        initOptionTabs("GOOGLE_INAPP", options);
    }

    /**
     * Turning the error on hides the loading view and the tabs. Turning it off hides only the
     * error, and the tabs stay hidden until initTabs shows them again.
     */
    private void setErrorEnabled(String provider, boolean enabled) {
        if (provider != null && provider.equals(currentProvider)) {
            if (enabled) {
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
                if (tabLayout != null) {
                    tabLayout.setVisibility(View.GONE);
                }

                if (errorContainer != null) {
                    errorContainer.setVisibility(View.VISIBLE);
                }
            } else {
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Showing hides the error and the tabs, and disables the continue button only when a loading
     * container exists. Hiding touches only the loading container.
     */
    private void showLoadingView(String provider, boolean show) {
        if (provider != null && provider.equals(currentProvider)) {
            if (show) {
                if (errorContainer != null) {
                    errorContainer.setVisibility(View.GONE);
                }
                if (tabLayout != null) {
                    tabLayout.setVisibility(View.GONE);
                }

                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.VISIBLE);
                    btnPrimary.setEnabled(false);
                }
            } else {
                if (loadingContainer != null) {
                    loadingContainer.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Adds the blocking overlay to the base processing state, visible exactly while processing is
     * true.
     */
    @Override
    public void setProcessingEnabled(final boolean processing) {
        super.setProcessingEnabled(processing);
        if (blockingView != null) {
            blockingView.setVisibility(processing ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Ends the processing state and hides the blocking overlay, then calls showToastIfDebug when
     * the host is a BaseActivity. requestCode is not read.
     */
    public void onCancel(final int requestCode) {
        // end processing state
        setProcessingEnabled(false);

        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            baseActivity.showToastIfDebug("Payment canceled.");
        }
    }
}
