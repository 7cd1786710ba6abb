/*
 * Exposes the advertising map taken from the payment account data that PaymentAccountRepository
 * provides. Transformations.map gives a derived LiveData that is recomputed each time the
 * repository emits, and only while it is observed.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public class AdvertisingViewModel extends AndroidViewModel {

    /**
     * Advertising details map
     */
    private final LiveData<Map<String, String>> mAdvertising;

    protected final PaymentAccountRepository mPaymentAccountRepository;

    public AdvertisingViewModel(Application application) {
        super(application);
        mPaymentAccountRepository = new PaymentAccountRepository(application);
        // A null account gives a null map, so observers of getAdvertising must handle null as well
        // as a map.
        mAdvertising = Transformations.map(mPaymentAccountRepository.getData(),
                (Function1<PaymentAccountRto, Map<String, String>>) rto -> {
            if(rto != null) {
                return rto.advertising;
            } else {
                return null;
            }
        });
    }

    /**
     * Get Advertising details
     */
    public LiveData<Map<String, String>> getAdvertising() {
        return mAdvertising;
    }
}
