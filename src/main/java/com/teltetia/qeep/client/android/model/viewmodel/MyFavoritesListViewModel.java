/*
 * Favorites-list view model that plugs MyFavoritesUserRtoRepository into GenericUserListViewModel
 * for the my_favorites list type and adds no behavior of its own.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import com.teltetia.qeep.client.android.model.repositories.MyFavoritesUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.MyFavoritesUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;

public class MyFavoritesListViewModel extends GenericUserListViewModel<FavoritesListUserRto, MyFavoritesUserListRtoDao, MyFavoritesUserRtoRepository> {

    public MyFavoritesListViewModel(Application application) {
        super(application, ListType.my_favorites);
    }

    /**
     * Fills the inherited mRepository with the favorites repository, whatever listType is passed.
     */
    @Override
    protected void setupRepository(Application application, ListType listType) {
        mRepository = new MyFavoritesUserRtoRepository(application);
    }

}
