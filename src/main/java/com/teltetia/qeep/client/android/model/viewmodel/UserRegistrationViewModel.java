/*
 * Registration flow view model that exposes the registration data, selectable options, translated
 * labels and final fields from UserRegistrationRepository, and forwards updates to that
 * repository. Getters return the repository's streams directly, so values written through the
 * setters reach every observer.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.fragments.edit.OptionLike;
import com.teltetia.qeep.client.android.model.repositories.UserRegistrationRepository;

import java.util.List;
import java.util.Map;

public class UserRegistrationViewModel extends AndroidViewModel {

    /**
     * Package-private and built without the application, so the repository does not depend on a
     * context.
     */
    final UserRegistrationRepository mRepository;

    public UserRegistrationViewModel(Application application) {
        super(application);
        mRepository = new UserRegistrationRepository();
    }

    public LiveData<UserRegistrationRto> getUserRegistrationData() {
        return mRepository.getData();
    }

    /**
     * Returned as MutableLiveData, so screens can also set the option list directly.
     */
    public MutableLiveData<List<OptionLike>> getOptions() {
        return mRepository.getOptions();
    }

    public LiveData<Map<String, String>> getTranslatedLabels() {
        return mRepository.getTranslatedLabels();
    }

    /**
     * Maps a field name to a flag; it is filled from response headers through updateHeaders.
     */
    public LiveData<Map<String, Boolean>> getFinalFields() {
        return mRepository.getFinalFields();
    }

    public void setUserRegistration(UserRegistrationRto userRegistration) {
        mRepository.setUserRegistration(userRegistration);
    }

    /**
     * Only records the confirmation flag in the repository; it makes no network call here.
     */
    public void setEmailConfirmed(boolean emailConfirmed) {
        mRepository.setEmailConfirmed(emailConfirmed);
    }

    /**
     * Stores the label map as given, and getTranslatedLabels observers receive it.
     */
    public void setTranslatedLabels(Map<String, String> response) {
        mRepository.setTranslatedLabels(response);
    }

    /**
     * The header map goes to the repository's updateFinalFields, which derives the final field
     * flags from it.
     */
    public void updateHeaders(Map<String, String> headers) {
        mRepository.updateFinalFields(headers);
    }
}
