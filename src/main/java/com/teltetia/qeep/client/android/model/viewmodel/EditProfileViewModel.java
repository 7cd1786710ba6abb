/*
 * Exposes the possible profile entries from a repository and a "skippable" flag that starts as
 * true.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.model.repositories.EditProfileRepository;

import java.util.List;

public class EditProfileViewModel extends AndroidViewModel {
    private final EditProfileRepository mRepository;
    private final MutableLiveData<Boolean> mSkippable = new MutableLiveData<>();

    public EditProfileViewModel(final @NonNull Application application) {
        super(application);
        mRepository = new EditProfileRepository();
        mSkippable.setValue(true);
    }

    /**
     * The repository's LiveData is returned directly on every call.
     */
    public LiveData<List<ProfileEntryV2Rto>> getPossibleEntries() {
        return mRepository.getData();
    }

    /**
     * The mutable LiveData is returned, so callers change the flag by writing to it.
     */
    public MutableLiveData<Boolean> getSkippable() {
        return mSkippable;
    }
}
