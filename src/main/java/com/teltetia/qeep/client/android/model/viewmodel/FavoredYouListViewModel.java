/*
 * Specializes the generic user-list view model for the favored-you list: the constructor passes
 * ListType.favored_you to the base, and setupRepository assigns a FavoredYouUserRtoRepository to
 * the inherited mRepository field.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.repositories.FavoredYouUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;

public class FavoredYouListViewModel extends GenericUserListViewModel<FavoredYouListUserRto, FavoredYouUserListRtoDao, FavoredYouUserRtoRepository>
{
    public FavoredYouListViewModel(@NonNull Application application)
    {
        super(application, ListType.favored_you);
    }

    @Override
    protected void setupRepository(@NonNull Application application, @NonNull ListType listType)
    {
        // Only the application is needed here, and the same repository type is created whatever
        // list type is passed.
        mRepository = new FavoredYouUserRtoRepository(application);
    }
}
