/*
 * Activity-area list for the visited-you list type. It passes ListType.visited_you to the base
 * class and supplies a VisitorsUserRtoRepository through setupRepository. The base class adds the
 * unlock-limit reload behaviour.
 */
package com.teltetia.qeep.client.android.model.viewmodel.activityarea;

import android.app.Application;

import androidx.annotation.NonNull;

import com.teltetia.qeep.client.android.model.repositories.VisitorsUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;

public class VisitedYouListViewModel extends ActivityAreaViewModel<VisitorsListUserRto, VisitorsUserListRtoDao, VisitorsUserRtoRepository> {

    public VisitedYouListViewModel(@NonNull Application application) {
        super(application, ListType.visited_you);
    }

    /**
     * Both arguments are ignored; the repository type is fixed for this list.
     */
    @Override
    protected void setupRepository(Application application, ListType listType) {
        mRepository = new VisitorsUserRtoRepository(application);
    }
}
