/*
 * Plugs the favorites list into the generic user-list repository by choosing its DAO, the API
 * request for one page, and how a fetched page is turned into an array for insertion. Paging,
 * storage and refresh behaviour come from the generic base.
 */
package com.teltetia.qeep.client.android.model.repositories;

import android.app.Application;

import com.teltetia.qeep.client.android.model.room.dao.MyFavoritesUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;
import com.teltetia.qeep.client.android.network.QeepApi;
import com.teltetia.qeep.client.android.utils.AppDataBase;

import java.util.List;

import retrofit2.Call;

public class MyFavoritesUserRtoRepository extends GenericUserRtoRepository<FavoritesListUserRto, MyFavoritesUserListRtoDao> {

    public MyFavoritesUserRtoRepository(Application app) {
        super(app, ListType.my_favorites);
    }

    @Override
    protected void setupDao(AppDataBase db) {
        mGenericUserRtoDao = db.getMyFavoritesUserListRtoDao();
    }

    @Override
    protected Call<List<FavoritesListUserRto>> getListApiCall(String start) {
        // The same start cursor fills two request parameters, the page size comes from PAGE_SIZE
        // and the last parameter is left null.
        return QeepApi.getApi().getFavoritesListUsers(listType.name(), start, start, String.valueOf(PAGE_SIZE), null);
    }

    @Override
    protected FavoritesListUserRto[] listToArray(List<FavoritesListUserRto> genericUserRtos) {
        // Copies entries in order; an empty page gives an empty array.
        FavoritesListUserRto[] rtos = new FavoritesListUserRto[genericUserRtos.size()];
        for (int i = 0; i < genericUserRtos.size(); i++) {
            rtos[i] = genericUserRtos.get(i);
        }
        return rtos;
    }
}
