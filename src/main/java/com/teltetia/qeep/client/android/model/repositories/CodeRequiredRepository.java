/*
 * Loads the pending registration record through BaseApiRepository and lets the email in that
 * record be changed locally.
 */
package com.teltetia.qeep.client.android.model.repositories;

import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.register.UserRegistrationRto;
import com.teltetia.qeep.client.android.network.QeepApi;

import retrofit2.Call;

public class CodeRequiredRepository extends BaseApiRepository<UserRegistrationRto> {


    @Override
    protected Call<UserRegistrationRto> getApiCall() {
        return QeepApi.getApi().getRegistrationData("pending");
    }

    public void setEmail(final String newEmail) {
        // When nothing has loaded yet, a new record holding only the email is published. Otherwise
        // the loaded object is changed in place and set again so that observers are notified.
        UserRegistrationRto regData = data.getValue();
        if (regData == null) {
            regData = new UserRegistrationRto();
        }
        regData.setEmail(newEmail);
        if (data instanceof MutableLiveData) {
            ((MutableLiveData<UserRegistrationRto>) data).setValue(regData);
        }
    }
}
