/*
 * Forwards profile reads, loads and inserts to a ProfileRepository created for each view model. It
 * also keeps a local flag that screens can raise and observe to mark local edits.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.model.repositories.ProfileRepository;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;

public class ProfileViewModel extends AndroidViewModel
{

    private final ProfileRepository mRepository;

    /**
     * Starts with no value, and the shown code only ever sets it to true.
     */
    private final MutableLiveData<Boolean> mDataEditedLocally;


    public ProfileViewModel(Application application) {
        super(application);
        mRepository = new ProfileRepository(application);
        mDataEditedLocally = new MutableLiveData<>();
    }

    public LiveData<ProfileRto> getProfile(Long userId) {
        return mRepository.getProfile(userId);
    }

    public void loadProfile(Long userId, String accessFromFlag) {
        mRepository.loadProfile(userId, accessFromFlag);
    }

    public void insert(ProfileRto profile) {
        // Null profiles never reach the repository.
        if (profile != null) {
            mRepository.insert(profile);
        }
    }

    public void setDataEditedLocally() {
        // setValue must be called on the main thread.
        mDataEditedLocally.setValue(true);
    }

    public MutableLiveData<Boolean> getDataEditedLocally() {
        return mDataEditedLocally;
    }

}
