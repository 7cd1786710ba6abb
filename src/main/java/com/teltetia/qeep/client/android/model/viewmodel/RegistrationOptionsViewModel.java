/*
 * Registration options view model that loads the available options through
 * RegistrationOptionsRepository, exposes them as LiveData and inserts option lists back into it.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.model.repositories.RegistrationOptionsRepository;
import com.teltetia.qeep.client.android.model.rto.RegistrationOptionRto;

import java.util.List;

public class RegistrationOptionsViewModel extends AndroidViewModel {

    final RegistrationOptionsRepository mRepository;

    public RegistrationOptionsViewModel(Application application) {
        super(application);
        mRepository = new RegistrationOptionsRepository();
    }

    /**
     * Stays empty until loadData or insert provides options.
     */
    public LiveData<List<RegistrationOptionRto>> getData() {
        return mRepository.getData();
    }

    public void loadData() {
        mRepository.loadData();
    }

    /**
     * Passes the options to the repository to store, so observers of getData receive them.
     */
    public void insert(List<RegistrationOptionRto> options) {
        mRepository.insert(options);
    }
}
