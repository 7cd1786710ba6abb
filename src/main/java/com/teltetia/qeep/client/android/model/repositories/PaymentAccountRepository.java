/*
 * Keeps the user's payment account in the local in-memory database and refreshes it from the API
 * through the base repository. The exposed data is the DAO query itself, so a fetched or set
 * account reaches observers only after the background insert has written it.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;
import com.teltetia.qeep.client.android.model.room.dao.payment.PaymentAccountDao;
import com.teltetia.qeep.client.android.model.rto.NetworkState;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;

import java.util.Map;

import retrofit2.Call;

public class PaymentAccountRepository extends BaseApiRepository<PaymentAccountRto> {
    private final PaymentAccountDao mDao;

    public PaymentAccountRepository(Application app) {
        mDao = InMemoryDatabase.getDatabase(app).getPaymentAccountDao();
        // Observers see whatever rows the inserts below write, not the API response directly.
        data = mDao.selectAll();
    }

    @Override
    protected Call<PaymentAccountRto> getApiCall() {
        return QeepApi.getApi().getPaymentAccount();
    }

    public void setPaymentAccount(PaymentAccountRto paymentAccount) {
        new InsertAsyncTask(mDao).execute(paymentAccount);
    }

    @Override
    protected void onSuccess(PaymentAccountRto data, Map<String, String> headers) {
        networkState.setValue(NetworkState.LOADED);
        setPaymentAccount(data);
    }

    static class InsertAsyncTask extends AsyncTask<PaymentAccountRto, Void, Void> {

        private final PaymentAccountDao asyncDao;

        public InsertAsyncTask(PaymentAccountDao pDao)
        {
            this.asyncDao = pDao;
        }

        @Override
        protected Void doInBackground(PaymentAccountRto... paymentAccountRtos)
        {
            // Only the first argument is written; further ones are ignored and an empty call
            // writes nothing.
            if (paymentAccountRtos.length > 0)
                asyncDao.insert(paymentAccountRtos[0]);

            return null;
        }
    }
}
