/*
 * Holds the device's connectivity state as a LiveData boolean, which the UI sets and observes.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

public class NetworkConnectionStateViewModel extends AndroidViewModel {
    /**
     * Starts as false, so observers see "not connected" until setNetworkConnectionState is first
     * called.
     */
    private final MutableLiveData<Boolean> mData = new MutableLiveData<>(false);

    public NetworkConnectionStateViewModel(Application application) {
        super(application);
    }

    /**
     * Uses setValue, which requires the main thread.
     */
    public void setNetworkConnectionState(boolean isConnected) {
        mData.setValue(isConnected);
    }

    public LiveData<Boolean> getNetworkConnectionState() {
        return mData;
    }
}
