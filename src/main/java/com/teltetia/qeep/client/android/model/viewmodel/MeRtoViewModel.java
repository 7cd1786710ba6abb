/*
 * Thin view model over MeRtoRepository for the signed-in user's profile: it exposes the
 * repository's LiveData, writes a new MeRto through it and starts loads.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.model.repositories.MeRtoRepository;

public class MeRtoViewModel extends AndroidViewModel {

    private final MeRtoRepository mRepository;

    public MeRtoViewModel(Application application) {
        super(application);
        mRepository = new MeRtoRepository(application);

    }
    /**
     * Returns the repository's stream directly, so every call yields the same source the
     * repository updates.
     */
    public LiveData<MeRto> getMe() {
        return mRepository.getData();
    }

    public void setMe(final MeRto meRto) {
        mRepository.setData(meRto);
    }

    /**
     * Returned as MutableLiveData, so callers can also write to the repository's first-call flag
     * directly.
     */
    public MutableLiveData<Boolean> isFirstCallSuccessful() {
        return mRepository.isFirstCallSuccessful();
    }

    /**
     * Starts a repository load; results arrive through getMe and isFirstCallSuccessful rather than
     * as a return value.
     */
    public void loadMe() {
        mRepository.loadData();
    }

    public LiveData<Boolean> isEmailUnverified(){
        return mRepository.isEmailUnverified();
    }

}
