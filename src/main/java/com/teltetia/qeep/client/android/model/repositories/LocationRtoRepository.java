package com.teltetia.qeep.client.android.model.repositories;

import android.location.Location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.model.rto.LocationRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.google.android.gms.maps.model.LatLng;

import java.util.Map;

import retrofit2.Response;

/**
 * Holds the last location the server accepted. Observers see a value only after a successful
 * upload.
 */
public class LocationRtoRepository {

    MutableLiveData<LocationRto> mData = new MutableLiveData<>();

    public LiveData<LocationRto> getLocationRto(){
        return mData;
    }

    /**
     * The new location is stored only after the server accepts it, so the stored value tracks the
     * last uploaded reading. Exact LatLng equality skips the upload, and any coordinate change sends it.
     * The stored previous location must not be null.
     */
    public void updateLocation(Location location) {
        final LocationRto locationRto = new LocationRto(location);
        LatLng previousLocation = LocalPersistent.getInstance().getLastKnownLocation();
        final LatLng latestLocation = new LatLng(locationRto.getLatitude(), locationRto.getLongitude());
        if(previousLocation.equals(latestLocation)){
            return;
        }
        QeepApi.getApi().updateLocation(locationRto, "last").enqueue(new RepositoryApiCallback<Void>() {
            @Override
            public void onSuccess(Response<Void> response, Map<String, String> qeepHeaders, Void resultData) {
                if (response.isSuccessful()){
                    LocalPersistent.getInstance().setLastKnownLocation(latestLocation);
                    mData.setValue(locationRto);
                }
            }
        });
    }
}
