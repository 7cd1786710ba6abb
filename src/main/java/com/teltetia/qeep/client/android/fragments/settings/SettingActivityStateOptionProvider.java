/*
 * Supplies the rows for the activity-status setting: a header, one toggle and an info line.
 * Setting a delegate triggers fetchOptions. That call loads the account privacy settings, copies
 * showOnlineStatus into the toggle and notifies the listener. A toggle change updates the toggle,
 * then sends the fetched settings object back to the backend with the new flag. The class is
 * Parceler-serializable through its option and privacyPrefRto fields.
 */
package com.teltetia.qeep.client.android.fragments.settings;

import android.content.Context;
import android.util.Log;

import com.teltetia.qeep.client.android.R;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.fragments.edit.OptionsChangedListener;
import com.teltetia.qeep.client.android.model.rto.PrivacyPrefRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.ApiCallback;

import java.util.Map;

import org.parceler.Parcel;
import org.parceler.Transient;

import retrofit2.Call;
import retrofit2.Response;

@Parcel
public class SettingActivityStateOptionProvider extends SettingsOptionsProvider {

    @Transient
    private final String TAG = "SettingActivityStateOP";
    /**
     * The toggle row is public so the Parceler wrapper can read and set it. It is the same object
     * placed in options.
     */
    public Option option;
    /**
     * Stays null until the first fetch succeeds. sendPreferenceUpdate sends nothing while it is
     * null.
     */
    public PrivacyPrefRto privacyPrefRto;

    /**
     * Rows are built in the order header, toggle, info. Only the toggle gets its own key; the
     * header and info rows take the default "KEY".
     */
    public SettingActivityStateOptionProvider(final Context context) {
        option = new Option("show_activity_status",
                context.getString(R.string.settings_show_activity_status),
                null,
                OptionLike.CheckedMarkType.TOGGLE_BUTTON);
        options.add(new Option(
                context.getString(R.string.settings_activity_status_header),
                OptionLike.CheckedMarkType.HEADER)
        );
        options.add(option);
        options.add(new Option(
                context.getString(R.string.settings_activity_status_info),
                OptionLike.CheckedMarkType.INFO)
        );
    }

    /**
     * Used when reading from a parcel. It leaves option null and options empty.
     */
    public SettingActivityStateOptionProvider() {
    }

    @Override
    public void fetchOptions() {

        // With no delegate set, nothing is fetched and the toggle keeps its current state.
        if (delegateRef != null) {
            QeepApi.getApi().getAccountPrivacySettings().enqueue(
                    new ApiCallback<PrivacyPrefRto>(delegateRef.get()) {
                        @Override
                        public void onSuccess(Call<PrivacyPrefRto> call,
                                              Response<PrivacyPrefRto> response,
                                              Map<String, String> links,
                                              PrivacyPrefRto privacyPref) {
                            privacyPrefRto = privacyPref;
                            // reflect the stored status in the toggle option
                            option.selected = privacyPrefRto.showOnlineStatus;
                            // notify OptionsChangedListener
                            if (listenerRef != null) {
                                // The listener is held weakly; if it has been collected, no one is
                                // notified.
                                OptionsChangedListener listener = listenerRef.get();
                                if (listener != null) {
                                    listener.onOptionsChanged();
                                }
                            }
                        }
                    });
        }

    }

    @Override
    public String getTitle(final Context context) {
        return context.getString(R.string.settings_activity_status);
    }

    @Override
    public void onOptionSelectedChanged(OptionLike option, boolean selected) {
        Log.d(TAG, "Option selection changed! (selected = " + selected + ")");
        // The option argument is not consulted. The new value always goes to this provider's
        // single toggle.
        this.option.selected = selected;

        sendPreferenceUpdate(); // update preference at backend
    }

    /**
     * Updates the ActivityStatus user preference on the backend.
     */
    private void sendPreferenceUpdate() {
        // only submit settings call when privacyPrefRto has already been retrieved
        // from backend
        if (privacyPrefRto != null && delegateRef != null) {
            // The fetched object is changed in place and sent whole, so every other privacy field
            // goes back as last fetched. For example, with the toggle switched off, the fetched
            // settings go out with only showOnlineStatus set to false.
            privacyPrefRto.showOnlineStatus = option.isSelected();
            QeepApi.getApi().updateAccountPrivacySettings(privacyPrefRto)
                    .enqueue(new ApiCallback<Void>(delegateRef.get()) {
                        @Override
                        public void onSuccess(Call<Void> call,
                                              Response<Void> response,
                                              Map<String, String> links,
                                              Void result) {
                            // Success is only logged. The toggle already holds the new value.
                            Log.d(TAG, "Updated successfully!");
                        }
                    });
        }
    }
}
