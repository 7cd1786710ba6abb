/*
 * Fetches the available registration options from the API through the base repository and lets
 * callers set the list directly.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.model.rto.RegistrationOptionRto;
import com.teltetia.qeep.client.android.network.QeepApi;

import java.util.List;

import retrofit2.Call;

public class RegistrationOptionsRepository extends BaseApiRepository<List<RegistrationOptionRto>> {

    @Override
    protected Call<List<RegistrationOptionRto>> getApiCall() {
        return QeepApi.getApi().getRegistrationOptions();
    }

    public void insert(List<RegistrationOptionRto> data) {
        // insert sets the list only when data is a MutableLiveData, and does nothing otherwise;
        // setValue must be called on the main thread.
        if (this.data instanceof MutableLiveData<?>) {
            ((MutableLiveData<List<RegistrationOptionRto>>) this.data).setValue(data);
        }
    }
}
