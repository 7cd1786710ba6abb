/*
 * Specializes the generic user-list view model for the liked-you list, passing ListType.liked_you
 * to the base and installing a LikedYouUserRtoRepository. Beyond the inherited list, it exposes
 * two extra LiveData streams taken straight from that repository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.teltetia.qeep.client.android.model.repositories.LikedYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

public class LikedYouListViewModel extends GenericUserListViewModel<LikedYouListUserRto, LikedYouUserListRtoDao, LikedYouUserRtoRepository>
{
    public LikedYouListViewModel(@NonNull Application application)
    {
        super(application, ListType.liked_you);
    }

    @Override
    protected void setupRepository(@NonNull Application application, @NonNull ListType listType)
    {
        mRepository = new LikedYouUserRtoRepository(application);
    }

    /**
     * Typed as MatchesListUserRto rather than the list's own element type, and the value comes
     * unchanged from the repository.
     */
    public LiveData<MatchesListUserRto> getTotalCountFakeElement()
    {
        return mRepository.getTotalCountFakeElement();
    }

    public LiveData<LikedYouListUserRto> getFirstItem()
    {
        return mRepository.getFirstItem();
    }
}
