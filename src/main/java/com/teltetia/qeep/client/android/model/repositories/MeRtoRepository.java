/*
 * Fetches the signed-in user's profile through the base API flow and, on each successful response,
 * tags Crashlytics with the user's uid, stores the profile in LocalPersistent and writes it to the
 * in-memory Room DAO on a background task. Observers of getData read the DAO's LiveData, so they
 * see the profile only after that insert lands. The same response also publishes two flags:
 * whether the email still needs verifying, taken from a response header, and whether this success
 * was the first one since the repository was created.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;
import com.teltetia.qeep.client.android.model.room.dao.MeRtoDao;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.InMemoryDatabase;
import com.teltetia.qeep.client.android.utils.LocalPersistent;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

import retrofit2.Call;

public class MeRtoRepository extends BaseApiRepository<MeRto> {

    private final MutableLiveData<Boolean> mFirstCallSuccessful;
    private final MutableLiveData<Boolean> mIsEmailUnverified;
    private final MeRtoDao meRtoDao;
    /**
     * True until the first onSuccess runs, and never set back to true, so it tells the first
     * success apart from later refreshes.
     */
    private boolean isFirstCall = true;


    public MeRtoRepository(Application app) {
        this.meRtoDao = InMemoryDatabase.getDatabase(app).getOldMeRtoDao();
        this.mFirstCallSuccessful = new MutableLiveData<>(false);
        this.mIsEmailUnverified = new MutableLiveData<>(false);
    }

    @Override
    protected Call<MeRto> getApiCall() {
        return QeepApi.getApi().getMe();
    }

    @Override
    public LiveData<MeRto> getData() {
        return meRtoDao.getMe();
    }

    @Override
    protected void onSuccess(MeRto data, Map<String, String> headers) {
        super.onSuccess(data, headers);
        FirebaseCrashlytics.getInstance().setUserId("user" + data.getUserRto().getUid());
        LocalPersistent.getInstance().setMeRto(data);
        // The insert runs on an AsyncTask worker so the DAO write does not block the main thread
        // that delivers onSuccess.
        new InsertAsyncTask(meRtoDao).execute(data);
        // A missing header gives Boolean.valueOf(null), which is false, and so does any value
        // other than a case-insensitive "true".
        mIsEmailUnverified.setValue(Boolean.valueOf(headers.get("qeep-dialog-verifiy-email")));
        // Only the first successful response publishes true; every later one publishes false, so
        // an observer reacting to true fires once per repository.
        if (isFirstCall) {
            mFirstCallSuccessful.setValue(true);
        } else {
            mFirstCallSuccessful.setValue(false);
        }
        isFirstCall = false;
    }

    public void setData(final MeRto meRto) {
        // When the base data holder is not a MutableLiveData the call is silently ignored.
        if(data instanceof MutableLiveData) {
            ((MutableLiveData<MeRto>)data).setValue(meRto);
        }
    }

    public MutableLiveData<Boolean> isFirstCallSuccessful() {
        return mFirstCallSuccessful;
    }

    public LiveData<Boolean> isEmailUnverified() {
        return mIsEmailUnverified;
    }

    static class InsertAsyncTask extends AsyncTask<MeRto, Void, Void> {

        private final MeRtoDao asyncDao;

        public InsertAsyncTask(MeRtoDao dao) {
            this.asyncDao = dao;
        }

        @Override
        protected Void doInBackground(MeRto... me_rtos) {
            // An empty call inserts nothing, and only the first profile is written when several
            // are passed.
            if(me_rtos.length > 0) {
                asyncDao.insert(me_rtos[0]);
            }
            return null;
        }
    }
}
