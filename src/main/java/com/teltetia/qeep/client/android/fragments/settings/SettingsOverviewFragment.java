/*
 * Shows the settings overview list and turns row taps into actions. Each option key from
 * SettingsOverviewOptionProvider leads to one of three things: a detail screen opened through the
 * bottom-navigation activity, a confirmation dialog, or a subscription restore. The Plus
 * membership row is kept current from two sources: the activity-scoped PaymentAccountViewModel
 * observed in setup, and a fresh fetch the provider starts on each resume. Both end in the
 * provider's updatePaymentStatus. Logout and account deletion run only after the matching dialog
 * reports its positive button through onDialogResult. Deletion calls the API and, on success, runs
 * the activity's post-logout clean-up.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.teltetia.qeep.client.android.activities.base.BaseActivity;
import com.teltetia.qeep.client.android.activities.base.BaseBottomNavigationBarActivity;
import com.teltetia.qeep.client.android.activities.base.BaseInAppBillingActivity;
import com.teltetia.qeep.client.android.activities.base.FragmentManagerActivity;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.events.base.IFragmentContentTypes;
import com.teltetia.qeep.client.android.fragments.dialog.DeleteAccountDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.LogoutDialogFragment;
import com.teltetia.qeep.client.android.fragments.dialog.base.OnDialogResultListener;
import com.teltetia.qeep.client.android.fragments.edit.EditOptionsFragment;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.fragments.edit.OptionsProvider;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.model.viewmodel.PaymentAccountViewModel;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.utils.QeepRequestCodes.RequestCode;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SettingsOverviewFragment extends EditOptionsFragment implements OnDialogResultListener {

    /**
     * Obtained from the activity's ViewModelProvider, so it is shared with the activity and its
     * other fragments; it stays null if setup runs without an activity.
     */
    private PaymentAccountViewModel paymentAccountViewModel;

    /**
     * Factory that attaches the caller's bundle as the fragment arguments.
     */
    public static SettingsOverviewFragment newInstance(Bundle args) {
        SettingsOverviewFragment fragment = new SettingsOverviewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setup() {
        super.setup();

        // Without an activity no view model is bound, so payment account changes from it never
        // reach the provider.
        BaseActivity activity = activity();
        if (activity != null) {
            paymentAccountViewModel = new ViewModelProvider(activity).get(PaymentAccountViewModel.class);
            // Each LiveData value is forwarded by onPaymentAccountUpdated to the provider, which
            // may rebuild the Plus row; with this fragment as lifecycle owner, delivery stops once
            // the fragment is destroyed.
            paymentAccountViewModel.getPaymentAccount().observe(this, this::onPaymentAccountUpdated);
        }
    }

    @Override
    public void onOptionSelectedChanged(OptionLike option, boolean isChecked) {
        super.onOptionSelectedChanged(option, isChecked);

        // detail fragment id passed to showDetailFragment, -1 shows nothing
        int fragmentId = IFragmentContentTypes.UNKNOWN;
        // Stays null for keys that open no detail screen; it is only read when fragmentId was set.
        FragmentManagerActivity.AnimationDirection direction = null;

        // Picks the action by the row's key string. Keys with no case here, such as the version
        // row, the pending Plus placeholder and the active Plus row keyed "KEY", leave fragmentId
        // unset, so the tap does nothing.
        switch (option.getKey()) {
            case SettingsOverviewOptionProvider.KEY_ACCOUNT_PRIVACY:
                fragmentId = IFragmentContentTypes.SETTINGS_ACCOUNT_PRIVACY;
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                break;

            // Delete only opens a confirmation dialog and the deletion itself waits for
            // onDialogResult; outside a FragmentManagerActivity the tap is ignored.
            case SettingsOverviewOptionProvider.KEY_DELETE:
                BaseActivity activity = activity();
                if (activity instanceof FragmentManagerActivity) {
                    DeleteAccountDialogFragment dialogFragment = DeleteAccountDialogFragment.newInstance();
                    ((FragmentManagerActivity) activity).showDialogFragment(dialogFragment);
                }
                break;

            // Logout follows the same pattern: dialog first, action in onDialogResult, ignored
            // outside a FragmentManagerActivity.
            case SettingsOverviewOptionProvider.KEY_LOGOUT:
                BaseActivity activity2 = activity();
                if (activity2 instanceof FragmentManagerActivity) {
                    LogoutDialogFragment dialogFragment = LogoutDialogFragment.newInstance();
                    ((FragmentManagerActivity) activity2).showDialogFragment(dialogFragment);
                }
                break;

            case SettingsOverviewOptionProvider.KEY_LEGAL_PRIVACY:
                fragmentId = IFragmentContentTypes.SETTINGS_LEGAL_PRIVACY_POLICY;
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                break;
            case SettingsOverviewOptionProvider.KEY_ACCOUNT_GENERAL:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_ACCOUNT_GENERAL;
                break;
            case SettingsOverviewOptionProvider.KEY_ACCOUNT_NOTIFICATIONS:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_ACCOUNT_NOTIFICATIONS;
                break;
            // The credits row opens the refill balance screen rather than a settings screen.
            case SettingsOverviewOptionProvider.KEY_MEMBERSHIP_CREDITS:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.REFILL_CREDITS_BALANCE;
                break;
            case SettingsOverviewOptionProvider.KEY_LEGAL_LICENSE:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_LEGAL_LICENSES;
                break;

            case SettingsOverviewOptionProvider.KEY_MEMBERSHIP_PLUS:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_MEMBERSHIP_QEEP_PLUS;
                break;

            case SettingsOverviewOptionProvider.KEY_ACCOUNT_DISCOVERY:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_ACCOUNT_DISCOVERY_SETTINGS;
                break;

            case SettingsOverviewOptionProvider.KEY_LEGAL_HELP:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_LEGAL_HELP;
                break;

            case SettingsOverviewOptionProvider.KEY_LEGAL_TERMS:
                direction = FragmentManagerActivity.AnimationDirection.RIGHT_TO_LEFT;
                fragmentId = IFragmentContentTypes.SETTINGS_LEGAL_TERMS_AND_CONDITIONS;
                break;

            // Restore works only inside a BaseInAppBillingActivity, and no detail screen follows
            // because fragmentId stays UNKNOWN.
            case SettingsOverviewOptionProvider.KEY_RESTORE:
                BaseActivity activity3 = activity();
                if (activity3 instanceof BaseInAppBillingActivity) {
                    ((BaseInAppBillingActivity) activity3).restoreSubscription();
                }
                break;
        }

        // Detail screens open only when the host is a BaseBottomNavigationBarActivity. Every case
        // that sets an id also sets RIGHT_TO_LEFT, so direction is not null when this call is
        // made.
        BaseActivity activity4 = activity();
        if (activity4 instanceof BaseBottomNavigationBarActivity && fragmentId != IFragmentContentTypes.UNKNOWN) {
            ((BaseBottomNavigationBarActivity) activity4).showDetailFragment(fragmentId, direction);
        }
    }

    /**
     * Only a successful response is handled in this method; the callback is given this fragment.
     */
    private void deleteAccount() {
        Call<StatusRto> deleteUserCall = QeepApi.getApi().deleteMyUserAccount();
        deleteUserCall.enqueue(new ApiCallback<StatusRto>(this) {
            @Override
            public void onSuccess(Call<StatusRto> call, Response<StatusRto> response, Map<String, String> headers, StatusRto result) {
                // The activity is looked up when the response arrives; if the fragment has been
                // detached by then, no clean-up runs.
                BaseActivity activity = SettingsOverviewFragment.this.activity();
                if (activity != null) activity.doPostLogoutCleanUp();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Returns early until both the provider and the list adapter exist, so nothing is fetched
        // before the list can show it.
        OptionsProvider optionsProvider = getOptionsProvider();
        if (optionsProvider == null || adapter == null) return;

        // Registered on every resume so the provider's onOptionsChanged calls redraw this
        // fragment's list.
        optionsProvider.setOptionsChangedListener(this);
        setToolbarTitle(optionsProvider.getTitle(getContext()));
        // The overview provider refetches the payment account, which first resets the Plus row to
        // pending; any other provider just has its current options redrawn.
        if (optionsProvider instanceof SettingsOverviewOptionProvider) {
            ((SettingsOverviewOptionProvider) optionsProvider).fetchOptions();
        } else {
            onOptionsChanged();
        }
    }

    /**
     * Called with every LiveData value. Providers other than the overview one ignore it, and a
     * null account is passed on, where it counts as non-Plus.
     */
    public void onPaymentAccountUpdated(PaymentAccountRto paymentAccountRto) {
        OptionsProvider optionsProvider = getOptionsProvider();
        if (optionsProvider instanceof SettingsOverviewOptionProvider) {
            ((SettingsOverviewOptionProvider) optionsProvider).updatePaymentStatus(paymentAccountRto);
        }
    }

    @Override
    public void onDialogResult(int requestCode, int resultCode, Bundle data) {
        // Only positive-button results for the logout and delete request codes act; other codes
        // and buttons fall through with no effect.
        switch (requestCode) {
            case RequestCode.REQUEST_CODE_LOGOUT_DIALOG:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    BaseActivity activity = activity();
                    if (activity != null) activity.logout();
                }
                break;
            case RequestCode.REQUEST_CODE_DELETE_ACCOUNT_DIALOG:
                if (resultCode == DialogInterface.BUTTON_POSITIVE) {
                    deleteAccount();
                }
                break;
        }
    }
}
