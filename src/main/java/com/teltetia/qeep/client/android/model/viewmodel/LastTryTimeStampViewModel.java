/*
 * Holds the timestamp of the last attempt as a mutable LiveData that callers read and write
 * directly; it is null until first set.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class LastTryTimeStampViewModel extends AndroidViewModel {
    /**
     * The field is package-visible as well as exposed through the getter.
     */
    final MutableLiveData<Long> lastTryTimestamp = new MutableLiveData<>();

    public LastTryTimeStampViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<Long> getLastTryTimestamp(){
        return lastTryTimestamp;
    }
}
