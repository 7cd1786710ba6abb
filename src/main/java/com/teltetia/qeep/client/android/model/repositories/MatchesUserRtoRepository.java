/*
 * Binds the generic user-list repository to the matches list, its Room DAO and its paged API
 * request. setTotalCountElement keeps a single extra row under a fixed uid in the same table,
 * written by updateOrInsert or deleted through remove, so the paged matches list can show the
 * element built from the liked-you count.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;
import android.os.AsyncTask;

import com.teltetia.qeep.client.android.model.room.dao.MatchesUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class MatchesUserRtoRepository extends GenericUserRtoRepository<MatchesListUserRto, MatchesUserListRtoDao> {

    public MatchesUserRtoRepository(Application application) {
        super(application, ListType.matches);
    }

    @Override
    protected void setupDao(AppDataBase db) {
        mGenericUserRtoDao = db.getMatchesUserListRtoDao();
    }

    @Override
    protected Call<List<MatchesListUserRto>> getListApiCall(String offset) {
        return QeepApi.getApi().getMatchesListUsers(listType.name(), offset, offset, String.valueOf(PAGE_SIZE), null);
    }

    @Override
    protected MatchesListUserRto[] listToArray(List<MatchesListUserRto> list) {
        // Converts the list to an array of the exact row type for the varargs AsyncTasks.
        return list.toArray(new MatchesListUserRto[0]);
    }

    public void setTotalCountElement(final MatchesListUserRto element) {
        // A non-null element is inserted or updated in place of the previous one.
        if (element != null) {
            new InsertOrUpdateAsyncTask(mGenericUserRtoDao).execute(element);
        } else {
            // A null element deletes the row with the fixed uid; remove also lowers the stored
            // matches total by one when that total has a value.
            remove(MatchesListUserRto.KEY_TOTAL_COUNT_FAKE_ELEMENT_UID);
        }
    }

    static class InsertOrUpdateAsyncTask extends AsyncTask<MatchesListUserRto, Void, Void> {

        private final MatchesUserListRtoDao asyncDao;

        InsertOrUpdateAsyncTask(MatchesUserListRtoDao matchesUserListRtoDao) {
            this.asyncDao = matchesUserListRtoDao;
        }

        @Override
        protected Void doInBackground(MatchesListUserRto... userRtos) {
            for (MatchesListUserRto userRto : userRtos) {
                // Each element is written separately with updateOrInsert, so an existing row is
                // replaced rather than duplicated.
                asyncDao.updateOrInsert(userRto);
            }
            return null;
        }
    }
}
