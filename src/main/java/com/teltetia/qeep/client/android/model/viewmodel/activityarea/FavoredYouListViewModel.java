/*
 * Activity-area list for the favored-you list type. It passes ListType.favored_you to the base
 * class and supplies a FavoredYouUserRtoRepository through setupRepository. The base class adds
 * the unlock-limit reload behaviour.
 */
package com.teltetia.qeep.client.android.model.viewmodel.activityarea;

import android.app.Application;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.repositories.FavoredYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;

public class FavoredYouListViewModel extends ActivityAreaViewModel<FavoredYouListUserRto, FavoredYouUserListRtoDao, FavoredYouUserRtoRepository> {

    public FavoredYouListViewModel(@NonNull Application application) {
        super(application, ListType.favored_you);
    }

    /**
     * Both arguments are ignored; the repository type is fixed for this list.
     */
    @Override
    protected void setupRepository(Application application, ListType listType) {
        mRepository = new FavoredYouUserRtoRepository(application);
    }
}
