/*
 * Holds the state of a code-required step: the repository starts loading registration data when
 * the view model is built, and the view model adds a reCAPTCHA flag that starts false and a
 * countdown end timestamp that starts at 0L. Its setters use setValue, so they must run on the
 * main thread.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.model.repositories.CodeRequiredRepository;

public class CodeRequiredViewModel extends AndroidViewModel {

    private final CodeRequiredRepository mRepository = new CodeRequiredRepository();
    private final MutableLiveData<Boolean> mReCaptchaRequired;
    private final MutableLiveData<Long> mCountdown;

    public CodeRequiredViewModel(Application application) {
        super(application);
        // Loading starts once per view model instance, before any observer attaches to getData.
        mRepository.loadData();
        mReCaptchaRequired = new MutableLiveData<>(false);
        // Stays 0L until setCountdownEndTimestamp is called.
        mCountdown = new MutableLiveData<>(0L);
    }

    public LiveData<UserRegistrationRto> getData() {
        return mRepository.getData();
    }

    public LiveData<Long> getCountdownEndTimestamp() {
        return this.mCountdown;
    }

    public void setCountdownEndTimestamp(final Long ts) {
        this.mCountdown.setValue(ts);
    }

    public void setEmail(String email) {
        mRepository.setEmail(email);
    }

    public void setCaptchaRequired(boolean value) {
        mReCaptchaRequired.setValue(value);
    }

    public LiveData<Boolean> getReCaptchaRequired() {
        return mReCaptchaRequired;
    }
}
