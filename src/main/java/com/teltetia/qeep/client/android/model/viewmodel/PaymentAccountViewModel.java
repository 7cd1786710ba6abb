/*
 * Exposes the payment account held by PaymentAccountRepository as LiveData for the UI.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;

public class PaymentAccountViewModel extends AndroidViewModel {

    private final PaymentAccountRepository mRepository;

    public PaymentAccountViewModel(Application application) {
        super(application);
        mRepository = new PaymentAccountRepository(application);
    }

    public LiveData<PaymentAccountRto> getPaymentAccount() {
        return mRepository.getData();
    }
}
