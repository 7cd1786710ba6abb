/*
 * Adapts the generic user repository to the favored-you list. The base class receives the
 * favored_you list type, and this class picks the matching Room DAO, builds the paged API request
 * for an offset and turns fetched lists into arrays.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;

import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class FavoredYouUserRtoRepository extends GenericUserRtoRepository<FavoredYouListUserRto, FavoredYouUserListRtoDao> {

    public FavoredYouUserRtoRepository(Application application) {
        super(application, ListType.favored_you);
    }

    @Override
    protected void setupDao(AppDataBase appDataBase) {
        // Fills the inherited DAO field with the DAO for this list type.
        mGenericUserRtoDao = appDataBase.getFavoredYouUserListRtoDao();
    }

    /**
     * The last request argument is always passed as null.
     */
    @Override
    protected Call<List<FavoredYouListUserRto>> getListApiCall(String offset) {
        // The same offset goes into two parameters, and the page size is sent as a string.
        return QeepApi.getApi().getFavoredYouListUsers(
                listType.name(),
                offset,
                offset,
                String.valueOf(PAGE_SIZE),
                null
        );
    }

    @Override
    protected FavoredYouListUserRto[] listToArray(List<FavoredYouListUserRto> genericUserRtos) {
        // Copies element by element into an array of exactly the list's size, in list order; an
        // empty list gives an empty array.
        FavoredYouListUserRto[] rtos = new FavoredYouListUserRto[genericUserRtos.size()];

        for (int i = 0; i < genericUserRtos.size(); i++) {
            rtos[i] = genericUserRtos.get(i);
        }

        return rtos;
    }
}
