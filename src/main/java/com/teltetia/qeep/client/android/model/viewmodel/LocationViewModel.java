/*
 * Exposes the repository's location LiveData and forwards new Location fixes to it. It also keeps
 * its own flag for a missing location lock, which is null until setMissingLocationLock is called.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;
import android.location.Location;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.model.repositories.LocationRtoRepository;
import com.teltetia.qeep.client.android.model.rto.LocationRto;

public class LocationViewModel extends AndroidViewModel {

    private final LocationRtoRepository mRepository;
    private final MutableLiveData<Boolean> missingLocationLock = new MutableLiveData<>();

    public LocationViewModel(@NonNull Application application) {
        super(application);
        mRepository = new LocationRtoRepository();
    }

    /**
     * The repository owns this LiveData; location updates reach it only through updateLocation.
     */
    public LiveData<LocationRto> getLocationRto() {
        return mRepository.getLocationRto();
    }

    public LiveData<Boolean> getMissingLock() {
        return missingLocationLock;
    }

    /**
     * MutableLiveData.setValue must be called on the main thread.
     */
    public void setMissingLocationLock(boolean missingLock) {
        missingLocationLock.setValue(missingLock);
    }

    public void updateLocation(Location location) {
        mRepository.updateLocation(location);
    }
}
