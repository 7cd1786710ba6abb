/*
 * Notification settings view model that loads sound and vibration settings on creation, lets the
 * UI change them and then sends them through NotificationSettingsRepository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.model.repositories.NotificationSettingsRepository;
import com.teltetia.qeep.client.android.model.rto.notification.NotificationSettingsRto;

public class NotificationSettingsViewModel extends AndroidViewModel {

    private final NotificationSettingsRepository mRepository;

    public NotificationSettingsViewModel(Application application) {
        super(application);
        // Unlike most repositories here, this one is built without the application.
        mRepository = new NotificationSettingsRepository();
        // Loads as soon as the view model is created, so getSettings can fill without an explicit
        // call; loadSettings repeats the fetch.
        mRepository.loadData();
    }

    public LiveData<NotificationSettingsRto> getSettings() {
        return mRepository.getData();
    }

    public void loadSettings() {
        mRepository.loadData();
    }

    /**
     * Only changes the repository's local state; call sendSettings afterwards to submit the
     * change.
     */
    public void setSoundOn(boolean isSoundOn) {
        mRepository.setSoundOn(isSoundOn);
    }

    public void setVibrationOn(boolean isVibrationOn) {
        mRepository.setVibrationOn(isVibrationOn);
    }

    public void sendSettings() {
        mRepository.sendSettings();
    }
}
