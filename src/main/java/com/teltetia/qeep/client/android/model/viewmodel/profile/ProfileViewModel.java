/*
 * A profile view model that isn't bound to a uid: each call passes the user id through to its own
 * repository instance. It also holds a flag marking that profile data was edited on the device.
 */
package com.teltetia.qeep.client.android.model.viewmodel.profile;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.model.repositories.ProfileRepository;

public class ProfileViewModel extends AndroidViewModel {
    protected final ProfileRepository mRepository;
    /**
     * Starts with no value, not false, so observers don't fire until setDataEditedLocally runs.
     */
    protected final MutableLiveData<Boolean> mDataEditedLocally;

    public ProfileViewModel(Application application) {
        super(application);

        mRepository = new ProfileRepository(application);
        mDataEditedLocally = new MutableLiveData<>();
    }

    public LiveData<ProfileRto> getProfile(Long uid) {
        return mRepository.getProfile(uid);
    }

    public void loadProfile(Long uid, String qeepAccessFromFlag) {
        mRepository.loadProfile(uid, qeepAccessFromFlag);
    }

    /**
     * A null profile is ignored and never passed to the repository.
     */
    public void insert(ProfileRto rto) {
        if (rto != null) {
            mRepository.insert(rto);
        }
    }

    /**
     * setValue has to run on the main thread. The flag is only ever set to true here; nothing in
     * this class resets it.
     */
    public void setDataEditedLocally() {
        mDataEditedLocally.setValue(true);
    }
}
