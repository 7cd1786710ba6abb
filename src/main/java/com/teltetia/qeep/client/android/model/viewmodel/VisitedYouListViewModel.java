/*
 * Specializes the generic user-list view model for the visited-you list: ListType.visited_you goes
 * to the base constructor, and setupRepository fills the inherited mRepository with a
 * VisitorsUserRtoRepository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.repositories.VisitorsUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;

public class VisitedYouListViewModel extends GenericUserListViewModel<VisitorsListUserRto, VisitorsUserListRtoDao, VisitorsUserRtoRepository>
{
    public VisitedYouListViewModel(@NonNull Application application)
    {
        super(application, ListType.visited_you);
    }

    @Override
    protected void setupRepository(@NonNull Application application, @NonNull ListType listType)
    {
        // The repository depends only on the application, whatever list type arrives.
        mRepository = new VisitorsUserRtoRepository(application);
    }
}
