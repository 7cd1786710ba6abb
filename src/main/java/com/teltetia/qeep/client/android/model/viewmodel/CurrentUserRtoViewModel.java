/*
 * Keeps the currently shown UserRto in a LiveData so several observers within the same scope can
 * share it. The value is null until setCurrentUser is called.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.user.UserRto;

public class CurrentUserRtoViewModel extends AndroidViewModel {
    private final MutableLiveData<UserRto> currentUser = new MutableLiveData<>();

    public CurrentUserRtoViewModel(final @NonNull Application application) {
        super(application);
    }

    /**
     * MutableLiveData.setValue must run on the main thread.
     */
    public void setCurrentUser(UserRto userRto) {
        currentUser.setValue(userRto);
    }

    public LiveData<UserRto> getCurrentUser() {
        return currentUser;
    }

    public void getUid() {

    }
}
