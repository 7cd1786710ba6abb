/*
 * Matches-list view model that reuses GenericUserListViewModel for the matches list type and adds
 * a way to pass a total-count element to its repository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import com.teltetia.qeep.client.android.model.repositories.MatchesUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.MatchesUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

public class MatchesListViewModel extends GenericUserListViewModel<MatchesListUserRto, MatchesUserListRtoDao, MatchesUserRtoRepository> {

    public MatchesListViewModel(Application application) {
        super(application, ListType.matches);
    }

    /**
     * Assigns the inherited mRepository with a matches repository built from the application; the
     * listType argument plays no part in the choice.
     */
    @Override
    protected void setupRepository(Application application, ListType listType) {
        mRepository = new MatchesUserRtoRepository(application);
    }

    /**
     * Forwards the element holding the total count to the repository, which decides how it is
     * stored or shown.
     */
    public void setTotalCountElement(final MatchesListUserRto element) {
        mRepository.setTotalCountElement(element);
    }


}
