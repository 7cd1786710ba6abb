/*
 * Fetches the list of possible profile entries from the API, and starts loading as soon as the
 * repository is constructed through the inherited loadData.
 */
package com.teltetia.qeep.client.android.model.repositories;

import com.teltetia.qeep.client.android.domain.rto.profile.ProfileEntryV2Rto;
import com.teltetia.qeep.client.android.network.QeepApi;

import java.util.List;

import retrofit2.Call;

public class EditProfileRepository extends BaseApiRepository<List<ProfileEntryV2Rto>> {

    public EditProfileRepository() {
        loadData();
    }

    @Override
    protected Call<List<ProfileEntryV2Rto>> getApiCall() {
        return QeepApi.getApi().getPossibleProfileEntries();
    }
}
