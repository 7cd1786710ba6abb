/*
 * Shared base for store view models. It creates a credit-options repository and keeps that
 * repository's data stream, a map from each premium feature to the bundles offered for it, for
 * subclasses to combine with other data.
 */
package com.teltetia.qeep.client.android.model.viewmodel.payment;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.domain.rto.payment.QeepPremiumFeature;
import com.teltetia.qeep.client.android.domain.rto.payment.StoreBundleRto;
import com.teltetia.qeep.client.android.model.repositories.payment.CreditsOptionsRepository;

import java.util.List;
import java.util.Map;

public class BasePlusStoreViewModel extends AndroidViewModel {

    /**
     * Protected so that subclasses work through this same repository instance, for example to
     * purchase and to read its processing state.
     */
    protected final CreditsOptionsRepository mCreditsRepository;
    protected final LiveData<Map<QeepPremiumFeature, List<StoreBundleRto>>> mCreditOptions;

    public BasePlusStoreViewModel(@NonNull Application application) {
        super(application);
        mCreditsRepository = new CreditsOptionsRepository(application);
        mCreditOptions = mCreditsRepository.getData();
    }
}
