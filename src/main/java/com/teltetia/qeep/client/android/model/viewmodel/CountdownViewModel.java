/*
 * Holds a countdown value in seconds for observers; the value starts at 0 and changes only through
 * updateCounter.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

public class CountdownViewModel extends AndroidViewModel {

    private final MutableLiveData<Long> mCounter = new MutableLiveData<>(0L);

    public CountdownViewModel(final @NonNull Application application) {
        super(application);
    }

    public void updateCounter(long timeInSeconds) {
        // setValue must be called on the main thread.
        mCounter.setValue(timeInSeconds);
    }

    /**
     * The MutableLiveData itself is returned, so callers can also write to it directly.
     */
    public MutableLiveData<Long> getCounter() {
        return mCounter;
    }
}
