/*
 * Exposes the payment account to a billing screen and cascades reloads from it. Whenever the
 * account repository emits an account that differs from the last one seen, the feature-limit and
 * credit-option repositories are asked to reload. The advertising flag is mapped from that same
 * stream, so the comparison and reloads run only while one of the two is observed. Calling
 * load(true) forgets the remembered account, so the next account triggers the cascade even if it
 * is unchanged.
 */
package com.teltetia.qeep.client.android.model.viewmodel.activity;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;

import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.model.repositories.PaymentAccountRepository;
import com.teltetia.qeep.client.android.model.repositories.payment.CreditsOptionsRepository;
import com.teltetia.qeep.client.android.model.repositories.payment.FeatureLimitRepository;

public class BillingActivityViewModel extends AndroidViewModel {

    private final FeatureLimitRepository mLimitRepository;
    private final LiveData<PaymentAccountRto> mPaymentAccount;
    private final PaymentAccountRepository mRepository;
    private final CreditsOptionsRepository mCreditsRepository;
    private final LiveData<Boolean> mAdvertisingEnabled;

    /**
     * Last account passed through the mapping. While null, the next non-null account counts as new
     * and starts the dependent reloads.
     */
    private PaymentAccountRto mLastPaymentAccountRto;

    public BillingActivityViewModel(@NonNull Application application) {
        super(application);

        mRepository = new PaymentAccountRepository(application);
        mLimitRepository = new FeatureLimitRepository(application);
        mCreditsRepository = new CreditsOptionsRepository(application);
        mLastPaymentAccountRto = null;

        // The equality check stops repeated emissions of an equal account from re-requesting
        // limits and credits. A null account never reloads, but it does reset the remembered
        // value, so the account after it reloads again.
        mPaymentAccount = Transformations.map(mRepository.getData(), (rto) -> {
            if (rto != null && !rto.equals(mLastPaymentAccountRto)) {
                mLimitRepository.loadData();
                mCreditsRepository.loadData();
            }

            mLastPaymentAccountRto = rto;
            return rto;
        });

        // A null account maps to false, so this flag is never null.
        mAdvertisingEnabled = Transformations.map(mPaymentAccount, (rto) -> rto != null && rto.isAdvertisingEnabled());
    }

    public LiveData<Boolean> isAdvertisingEnabled() {
        return mAdvertisingEnabled;
    }

    public LiveData<PaymentAccountRto> getPaymentAccount() {
        return mPaymentAccount;
    }

    public void setPaymentAccount(PaymentAccountRto paymentAccountRto) {
        mRepository.setPaymentAccount(paymentAccountRto);
    }

    public void updateFeatureLimit(FeatureLimitRto featureLimit) { mLimitRepository.updateFeatureLimit(featureLimit); }

    /**
     * Clearing the remembered account before fetching makes the next non-null emission differ from
     * it, which forces limits and credits to reload as well.
     */
    public void load(boolean forceCascadedReload) {
        if (forceCascadedReload) {
            mLastPaymentAccountRto = null;
        }

        mRepository.loadData();
    }
}
