/*
 * Exposes a user's profile and its single fields from the local Room database as live data and
 * keeps those rows current from the API. Network results are written by AsyncTasks that insert or
 * update the row, and the DAO's live queries then deliver the change to observers. loadProfile
 * runs one request at a time through a flag cleared when loading ends. Favorites are changed on
 * the server first and mirrored locally only on success.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.model.room.dao.ProfileDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.StatusRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.network.callback.base.RepositoryApiCallback;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.Map;

import retrofit2.Response;

public class ProfileRepository {

    private final ProfileDao mDao;

    public ProfileRepository(Application application) {
        AppDataBase db = AppDataBase.getDatabase(application);
        mDao = db.profileDao();
    }

    public LiveData<ProfileRto> getProfile(Long id) {
        // Live query on the local row; it does not start a network load, which loadProfile does.
        return mDao.getProfile(id);
    }

    public LiveData<ContactStatus> getContactStatus(Long userId) { return mDao.getContactStatus(userId); }
    public LiveData<String> getUserName(Long id) {
        return mDao.getUserName(id);
    }
    public LiveData<Integer> getUserAge(Long id) {
        return mDao.getUserAge(id);
    }
    public LiveData<String> getUserCity(Long id) {
        return mDao.getUserCity(id);
    }
    public LiveData<String> getAboutMe(Long id) {
        return mDao.getAboutMe(id);
    }
    public LiveData<Boolean> isLiked(Long id) {
        return mDao.isLiked(id);
    }
    public LiveData<Boolean> isBlocked(Long id) {
        return mDao.isBlocked(id);
    }
    public LiveData<Boolean> isFavorite(Long id) {
        return mDao.isFavorite(id);
    }
    public LiveData<Gender> getGender(Long id) {
        return mDao.getGender(id);
    }

    /**
     * While true, any further loadProfile call returns at once, even one for another user.
     */
    boolean updateRunning = false;
    public void loadProfile(Long userId, String accessFromFlag) {
        if (userId == null || updateRunning) {
            return;
        }
        updateRunning = true;
        QeepApi.getApi()
                .getProfile(accessFromFlag, userId, false)
                .enqueue(new RepositoryApiCallback<ProfileRto>() {
                    @Override
                    public void onSuccess(Response<ProfileRto> response, Map<String, String> qeepHeaders, ProfileRto resultData) {
                        if (response.isSuccessful()) {
                            // The body is read from the response and stored only when present.
                            ProfileRto profile = response.body();
                            if (profile != null) {
                                insert(profile);
                            }
                        }
                    }

                    @Override
                    public void onLoadingDone() {
                        super.onLoadingDone();
                        // Cleared once the callback reports loading done, so the next loadProfile
                        // call can run.
                        updateRunning = false;
                    }
                });
    }

    public void setAboutMe(String aboutMe) {
        // Sends a profile carrying only the new about text; the profile the server returns is
        // stored whole.
        ProfileRto updateProfileRto = new ProfileRto();
        updateProfileRto.setAboutMe(aboutMe);
        QeepApi.getApi().updateProfile(updateProfileRto).enqueue(new RepositoryApiCallback<ProfileRto>() {
            @Override
            public void onSuccess(Response<ProfileRto> response, Map<String, String> qeepHeaders, ProfileRto resultData) {
                if(resultData != null)
                    insert(resultData);
            }
        });
    }

    public void insert(ProfileRto profileRto) {
        // Runs the write on a background thread; observers learn of it through the DAO's live
        // queries.
        new InsertAsyncTask(mDao).execute(profileRto);
    }

    public void addFavorite(final Long uid) {
        QeepApi.getApi().addUserToFavorites(uid).enqueue(new RepositoryApiCallback<Void>() {
            @Override
            public void onSuccess(Response<Void> response, Map<String, String> qeepHeaders, Void resultData) {
                // The local favorite flag changes only after the server accepted the request.
                new UpdateFavoriteStateAsyncTask(mDao, true).execute(uid);
            }
        });
    }

    public void removeFavorite(final Long uid) {
        // Removal goes through the generic delete with the favorites list type.
        QeepApi.getApi().deleteGenericUser(uid, ListType.my_favorites).enqueue(new RepositoryApiCallback<StatusRto>() {
            @Override
            public void onSuccess(Response<StatusRto> response, Map<String, String> qeepHeaders, StatusRto resultData) {
                new UpdateFavoriteStateAsyncTask(mDao, false).execute(uid);
            }
        });
    }

    static class InsertAsyncTask extends AsyncTask<ProfileRto, Void, Void> {

        private final ProfileDao asyncDao;

        InsertAsyncTask(ProfileDao dao) {
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final ProfileRto... params) {
            if (params != null && params.length > 0) {
                for (ProfileRto p: params) {
                    // Each profile's row id is set to its user's uid, so getProfile(uid) finds it,
                    // e.g. uid 42 gives row 42.
                    p.setId(p.getUserRto().uid);
                }

                // Only the first profile is stored, and as a new copy of it.
                asyncDao.insert(new ProfileRto(params[0]));
            }
            return null;
        }
    }

    static class UpdateFavoriteStateAsyncTask extends AsyncTask<Long, Void, Void> {

        private final ProfileDao asyncDao;
        private final boolean isFavorite;

        public UpdateFavoriteStateAsyncTask(ProfileDao dao, boolean isFavorite) {
            this.isFavorite = isFavorite;
            asyncDao = dao;
        }

        @Override
        protected Void doInBackground(final Long... params) {
            // Only the first id is updated.
            asyncDao.updateFavoriteState(params[0], isFavorite);
            return null;
        }
    }
}
