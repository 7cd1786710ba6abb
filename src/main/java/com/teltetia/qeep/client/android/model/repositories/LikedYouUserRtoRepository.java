/*
 * Binds the generic user-list repository to the liked_you list, its Room DAO and its paged API
 * request, and adds two LiveData views: the first stored liked-you user, and a matches-list
 * element that combines that user with the total count.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;
import com.teltetia.qeep.client.android.utils.livedata.DoubleCombinationLiveData;

import java.util.List;

import retrofit2.Call;

public class LikedYouUserRtoRepository extends GenericUserRtoRepository<LikedYouListUserRto, LikedYouUserListRtoDao> {

    public LikedYouUserRtoRepository(Application application) {
        super(application, ListType.liked_you);
    }

    @Override
    protected void setupDao(AppDataBase db) {
        mGenericUserRtoDao = db.getLikedYouUserListRtoDao();
    }

    @Override
    protected Call<List<LikedYouListUserRto>> getListApiCall(String offset) {
        // The offset goes into two parameters of the request, and PAGE_SIZE sets the page length.
        return QeepApi.getApi().getLikedYouListUsers(listType.name(), offset, offset, String.valueOf(PAGE_SIZE), null);
    }

    public LiveData<LikedYouListUserRto> getFirstItem() {
        return mGenericUserRtoDao.getFirstItem();
    }

    /**
     * The element that shows the total number of liked-you users in the matches list: built from
     * the first liked-you user and the total count, null while either is missing or the count is 0.
     */
    public LiveData<MatchesListUserRto> getTotalCountFakeElement() {
        return new DoubleCombinationLiveData<MatchesListUserRto, LikedYouListUserRto, Integer>(getFirstItem(), getTotalCount()) {
            @Override
            protected void combineValues(LikedYouListUserRto first, Integer count) {
                // Example: first user present and count 5 yields an element carrying 5; count 0 or
                // a missing value yields null.
                setValue(first != null && count != null && count > 0 ? new MatchesListUserRto(count, first) : null);
            }
        };
    }

    @Override
    protected LikedYouListUserRto[] listToArray(List<LikedYouListUserRto> list) {
        // Copies the list in order into an array of the exact row type, as the AsyncTasks need.
        int i = 0;
        LikedYouListUserRto[] array = new LikedYouListUserRto[list.size()];
        while (i < list.size()) {
            array[i] = list.get(i);
            i++;
        }
        return array;
    }
}
