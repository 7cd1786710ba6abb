/*
 * Fetches counters from the server through BaseApiRepository and stores them in Room. Readers
 * observe DAO queries by list type rather than the inherited data LiveData. onSuccess is
 * overridden without calling super, so a successful load neither sets networkState to LOADED nor
 * fills data.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.model.room.dao.CounterRtoDao;
import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class CounterRtoRepository extends BaseApiRepository<List<CounterV2Rto>> {

    private final CounterRtoDao mDao;

    public CounterRtoRepository(Application application) {
        AppDataBase db = AppDataBase.getDatabase(application);
        mDao = db.counterRtoDao();
    }

    public LiveData<CounterV2Rto> getCounterRto(String listType) {
        // Room LiveData, so observers see each later write made by InsertAsyncTask.
        return mDao.loadAllByListType(listType);
    }

    public LiveData<List<CounterV2Rto>> getCounterRtos(String... listType) {
        return mDao.loadAllByListTypes(listType);
    }

    @Override
    protected void onSuccess(List<CounterV2Rto> counterRto, Map<String, String> headers) {
        // A null or empty response writes nothing, so the counters already stored are kept.
        if (counterRto != null && !counterRto.isEmpty()) {
            // A zero-length array lets toArray allocate one of the right size.
            new InsertAsyncTask(mDao).execute(counterRto.toArray(new CounterV2Rto[0]));
        }
    }

    @Override
    protected Call<List<CounterV2Rto>> getApiCall() {
        return QeepApi.getApi().getCounter();
    }

    public void insert(CounterV2Rto dataFromNetwork) {
        new InsertAsyncTask(mDao).execute(dataFromNetwork);
    }

    private static class InsertAsyncTask extends AsyncTask<CounterV2Rto, Void, Void> {

        private CounterRtoDao mAsyncTaskDao;

        InsertAsyncTask(CounterRtoDao dao) {
            mAsyncTaskDao = dao;
        }

        @Override
        protected Void doInBackground(final CounterV2Rto... params) {
            // Writes every counter passed in one DAO call.
            mAsyncTaskDao.insertAll(params);
            return null;
        }
    }

}
