/*
 * Supplies the rows of the settings overview and keeps its Plus membership row in step with the
 * server's payment account. The constructor builds the list with a pending Plus placeholder.
 * fetchOptions resets that row to pending and requests the account, then updatePaymentStatus
 * either schedules another fetch or swaps in the final row. While a subscription is marked pending
 * locally, the two methods call each other through a Handler with a doubling delay. Row changes
 * reach the screen through listenerRef's onOptionsChanged, and the API callback gets its delegate
 * from setDelegate's weak reference. As a Parceler @Parcel, its six public fields are parceled and
 * the @Transient ones are not.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;
import com.teltetia.qeep.client.android.network.callback.base.ApiDelegate;
import com.teltetia.qeep.client.android.utils.LocalPersistent;

import java.lang.ref.WeakReference;
import java.util.Map;

import org.parceler.Parcel;
import org.parceler.Transient;

import retrofit2.Call;
import retrofit2.Response;

@Parcel
public class SettingsOverviewOptionProvider extends SettingsOptionsProvider {

    /**
     * Row keys matched as strings by the fragment's selection switch, so each must stay distinct
     * and match the case labels there.
     */
    static final String KEY_MEMBERSHIP_CREDITS = "key-credits";
    static final String KEY_MEMBERSHIP_PLUS = "key-plus";
    static final String KEY_RESTORE = "key-restore";
    static final String KEY_ACCOUNT_GENERAL = "key-general";
    static final String KEY_ACCOUNT_DISCOVERY = "key-discovery";
    static final String KEY_ACCOUNT_NOTIFICATIONS = "key-blocked";
    static final String KEY_ACCOUNT_PRIVACY = "key-account";
    static final String KEY_LOGOUT = "key-logout";
    static final String KEY_DELETE = "key-delete";
    static final String KEY_LEGAL_TERMS = "key-terms";
    static final String KEY_LEGAL_PRIVACY = "key-privacy";
    static final String KEY_LEGAL_LICENSE = "key-license";
    static final String KEY_LEGAL_HELP = "key-help";
    static final String KEY_VERSION = "key-version";
    /**
     * Key of the initial Plus placeholder; no action matches it, so tapping that row before the
     * first fetch does nothing.
     */
    private static final String NO_KEY = "no-key";

    /**
     * Created lazily on the first poll; it binds to the Looper of the thread making that call.
     */
    @Transient
    private Handler handler;
    @Transient
    private final String TAG = "SettingsOverviewOP";
    /**
     * Retry delay in ms, doubled after every pending retry. Refetches happen after 1000, 2000,
     * 4000, 8000 and 16000; once the delay is 32000 the final row is placed and the delay goes
     * back to 1000. The delay is parceled, so a restored provider keeps the value it had reached.
     */
    public long delay = 1000;

    /**
     * Kept as fields because fetchOptions and updatePaymentStatus rebuild the Plus row with no
     * Context at hand, including after unparceling.
     */
    public String qeepPlusTitle;
    public String qeepPlusSubtitlePlus;
    public String qeepPlusSubtitle;
    /**
     * The Plus row instance currently in options. Each rebuild finds this instance, removes it and
     * inserts a new one at its index, so it must keep pointing at the object in the list.
     */
    public Option qeepPlusEntry;
    /**
     * Last account passed to updatePaymentStatus; null before the first one.
     */
    public PaymentAccountRto paymentAccountRto;

    /**
     * Used when unparceling, where rows and texts come from the parcel rather than a Context.
     */
    public SettingsOverviewOptionProvider() {
        // default construtor
    }

    /**
     * Builds 19 rows in display order with the Plus placeholder at index 3; later rebuilds keep it
     * at whatever index indexOf finds.
     */
    public SettingsOverviewOptionProvider(Context context) {
        // Membership
        options.add(new Option(context.getString(R.string.settings_header_membership), OptionLike.CheckedMarkType.HEADER));
        options.add(new Option(KEY_MEMBERSHIP_CREDITS, context.getString(R.string.settings_entry_credits), null));
        options.add(new Option(KEY_RESTORE, context.getString(R.string.settings_general_restore_subs), null));

        // we prepare these values as they are several times used and in failure cases we want to reset the title
        qeepPlusTitle = context.getString(R.string.settings_entry_qeep_plus);
        qeepPlusSubtitlePlus = context.getString(R.string.settings_entry_qeep_plus_active);
        qeepPlusSubtitle = context.getString(R.string.settings_entry_qeep_plus_inactive);

        qeepPlusEntry = new Option(NO_KEY,
                qeepPlusTitle,
                OptionLike.CheckedMarkType.PENDING);

        options.add(qeepPlusEntry);

        // Account
        options.add(new Option(context.getString(R.string.settings_header_account), OptionLike.CheckedMarkType.HEADER));
        options.add(new Option(KEY_ACCOUNT_GENERAL, context.getString(R.string.settings_entry_general), null));
        options.add(new Option(KEY_ACCOUNT_DISCOVERY, context.getString(R.string.discovery_settings_fragment_title), null));
        options.add(new Option(KEY_ACCOUNT_NOTIFICATIONS, context.getString(R.string.account_notification_fragment_title), null));
        options.add(new Option(KEY_ACCOUNT_PRIVACY, context.getString(R.string.privacy_settings_title), null));

        // Two spacer rows separate logout from the account section.
        options.add(new Option(null, OptionLike.CheckedMarkType.SPACER));
        options.add(new Option(null, OptionLike.CheckedMarkType.SPACER));

        options.add(new Option(KEY_LOGOUT, context.getString(R.string.settings_general_logout), null));

        // Legal
        options.add(new Option(context.getString(R.string.settings_header_legal), OptionLike.CheckedMarkType.HEADER));
        options.add(new Option(KEY_LEGAL_TERMS, context.getString(R.string.settings_entry_terms_of_service), null));
        options.add(new Option(KEY_LEGAL_PRIVACY, context.getString(R.string.settings_entry_privacy_policy), null));
        options.add(new Option(KEY_LEGAL_LICENSE, context.getString(R.string.settings_entry_licenses), null));
        options.add(new Option(KEY_LEGAL_HELP, context.getString(R.string.settings_entry_help), null));

        // Falls back to the plain app name if the package lookup fails; otherwise versionName is
        // formatted into the version string.
        String version = context.getString(R.string.app_name);
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            version = context.getString(R.string.settings_entry_version, packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The version row's key has no action in the fragment, so tapping it does nothing.
        options.add(new Option(KEY_VERSION, version, OptionLike.CheckedMarkType.LOGO));
        options.add(new Option(KEY_DELETE, context.getString(R.string.settings_general_delete_account), null));
    }

    /**
     * Selections are handled by the fragment; the provider does nothing on them.
     */
    @Override
    public void onOptionSelectedChanged(OptionLike option, boolean isChecked) {

    }

    @Override
    public void fetchOptions() {
        // Without a delegate nothing happens, not even the pending reset, so setDelegate must
        // first receive a non-null value.
        if (delegateRef == null) return;

        // If the Plus entry is not found in options, the row is left alone and only the request
        // goes out.
        if (qeepPlusEntry != null && !options.isEmpty()) {
            int index = options.indexOf(qeepPlusEntry);
            if (index != -1) {
                options.remove(qeepPlusEntry);
                // "KEY" matches no action in the fragment, so the pending row cannot be tapped.
                qeepPlusEntry = new Option("KEY",
                        qeepPlusTitle,
                        OptionLike.CheckedMarkType.PENDING);
                options.add(index, qeepPlusEntry);
                if (listenerRef != null) {
                    listenerRef.get().onOptionsChanged();
                }
            }
        }

        Call<PaymentAccountRto> call = QeepApi.getApi().getPaymentAccount();
        call.enqueue(
                new ApiCallback<PaymentAccountRto>(delegateRef.get()) {
                    @Override
                    public void onSuccess(Call<PaymentAccountRto> call, Response<PaymentAccountRto> response, Map<String, String> headers, PaymentAccountRto paymentAccount) {
                        // Only the success path is overridden, so a failed request does not reach
                        // updatePaymentStatus from this callback.
                        updatePaymentStatus(paymentAccount);
                    }
                }
        );
    }

    /**
     * Stores the account. While a subscription is pending locally and the account is not Plus yet,
     * it polls instead of updating the row until the polls run out. Otherwise it puts the final
     * row in place.
     */
    public void updatePaymentStatus(final PaymentAccountRto paymentAccountRto) {
        // Stored before any decision, so the field holds the newest account even while polling
        // continues.
        this.paymentAccountRto = paymentAccountRto;
        // A null account counts as non-Plus, so a successful response without a body keeps polling
        // while the local pending flag is set.
        if (LocalPersistent.getInstance().isSubscriptionPending()
                && (paymentAccountRto == null || !paymentAccountRto.isQeepPlus())
                && delay < 30000) {
            Log.d(TAG, "Subscription pending, reloading Payment Account");
            // sometimes it takes a while until the account gets activated
            // poll with a doubling delay until the delay reaches 30 seconds

            if (handler == null) handler = new Handler();
            // post a Runnable that fetches the payment account again
            handler.postDelayed(()-> {
                // Re-checked when run, because other runnables posted earlier may have doubled
                // delay in the meantime.
                if (delay < 30000) {
                    if (LocalPersistent.getInstance().isSubscriptionPending()
                            && (paymentAccountRto == null || !paymentAccountRto.isQeepPlus())) {
                        fetchOptions();
                    }
                    delay = delay * 2;
                }
            }, delay);


        } else {
            // Reset so that a later pending subscription polls again from 1000.
            delay = 1000;
            if (qeepPlusEntry != null) {
                int index = options.indexOf(qeepPlusEntry);
                if (index != -1) {
                    options.remove(qeepPlusEntry);

                    // A null or non-Plus account gets the Plus key and the inactive subtitle, so
                    // tapping opens the Plus screen in the fragment.
                    if (paymentAccountRto == null || !paymentAccountRto.isQeepPlus()) {
                        qeepPlusEntry = new Option(KEY_MEMBERSHIP_PLUS,
                                qeepPlusTitle,
                                qeepPlusSubtitle,
                                null);

                    } else {
                        // An active Plus account gets key "KEY", which matches no action, so the
                        // row only shows the active subtitle.
                        qeepPlusEntry = new Option("KEY",
                                qeepPlusTitle,
                                qeepPlusSubtitlePlus,
                                null); // null is the right checked mark type
                    }
                    // Reinserted at the old index so the row keeps its place before listeners
                    // redraw.
                    options.add(index, qeepPlusEntry);
                    if (listenerRef != null) {
                        listenerRef.get().onOptionsChanged();
                    }
                }
            }
        }
    }

    @Override
    public String getTitle(Context c) {
        return c.getString(R.string.settings_fragment_title);
    }

    /**
     * Held weakly so this provider does not keep the delegate alive; null clears it, after which
     * fetchOptions does nothing.
     */
    @Override
    public void setDelegate(ApiDelegate delegate) {
        if (delegate != null) {
            delegateRef = new WeakReference<>(delegate);
        } else {
            delegateRef = null;
        }
    }

}
