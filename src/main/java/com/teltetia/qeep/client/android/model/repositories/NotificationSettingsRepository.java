/*
 * Loads the user's notification settings through the base API flow and keeps a separate baseline
 * object built from the last value known to match the server. The sound and vibration setters
 * change the current value in place and republish it so observers update. sendSettings uploads a
 * copy only when the current value differs from the baseline, and a non-null reply moves the
 * baseline to what was sent.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.model.rto.notification.NotificationSettingsRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class NotificationSettingsRepository extends BaseApiRepository<NotificationSettingsRto> {

    /**
     * Null until the first successful load; sendSettings compares the edited value against it.
     */
    private NotificationSettingsRto mOriginalData;

    @Override
    protected Call<NotificationSettingsRto> getApiCall() {
        return QeepApi.getApi().getNotificationSettings();
    }

    @Override
    protected void onSuccess(NotificationSettingsRto data, Map<String, String> headers) {
        super.onSuccess(data, headers);
        mOriginalData = new NotificationSettingsRto(data);
    }

    public void setSoundOn(boolean isEnabled) {
        NotificationSettingsRto value = data.getValue();
        if (value != null) {
            // The same instance is changed and then set again so observers are notified; nothing
            // happens before settings have loaded.
            value.setSoundOn(isEnabled);
            if (data instanceof MutableLiveData) {
                ((MutableLiveData<NotificationSettingsRto>) data).setValue(value);
            }
        }
    }

    public void setVibrationOn(boolean isEnabled) {
        NotificationSettingsRto value = data.getValue();
        if (value != null) {
            // Same in-place edit and republish as for sound; a no-op until a value is loaded.
            value.setVibrationOn(isEnabled);
            if (data instanceof MutableLiveData) {
                ((MutableLiveData<NotificationSettingsRto>) data).setValue(value);
            }
        }
    }

    public void sendSettings() {
        NotificationSettingsRto settingsRto = data.getValue();
        // Unchanged settings send no request.
        if (settingsRto != null && !settingsRto.equals(mOriginalData)) {
            // A separate object is sent so edits made while the request is in flight are not mixed
            // into it; the callback compares against it to detect such edits.
            NotificationSettingsRto sentRto = new NotificationSettingsRto(settingsRto);
            QeepApi.getApi().updateNotificationSettings(sentRto).enqueue(new RepositoryApiCallback<NotificationSettingsRto>() {
                @Override
                public void onSuccess(Response<NotificationSettingsRto> response, Map<String, String> qeepHeaders, NotificationSettingsRto resultData) {
                    if (resultData != null) {
                        // The baseline comes from what was sent, while observers get the server's
                        // response unless the settings were edited since. Both are skipped when
                        // the body is null.
                        NotificationSettingsRepository.this.mOriginalData = new NotificationSettingsRto(sentRto);
                        if (NotificationSettingsRepository.this.data instanceof MutableLiveData
                                && sentRto.equals(NotificationSettingsRepository.this.data.getValue())) {
                            ((MutableLiveData<NotificationSettingsRto>) NotificationSettingsRepository.this.data).setValue(resultData);
                        }
                    }
                }
            });
        }
    }
}
