/*
 * Activity-area list for the liked-you list type. It passes ListType.liked_you to the base class
 * and supplies a LikedYouUserRtoRepository through setupRepository. The base class adds the
 * unlock-limit reload behaviour.
 */
package com.teltetia.qeep.client.android.model.viewmodel.activityarea;

import android.app.Application;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.repositories.LikedYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;

public class LikedYouListViewModel extends ActivityAreaViewModel<LikedYouListUserRto, LikedYouUserListRtoDao, LikedYouUserRtoRepository> {

    public LikedYouListViewModel(@NonNull Application application) {
        super(application, ListType.liked_you);
    }

    /**
     * Both arguments are ignored; the repository type is fixed for this list.
     */
    @Override
    protected void setupRepository(Application application, ListType listType) {
        mRepository = new LikedYouUserRtoRepository(application);
    }
}
