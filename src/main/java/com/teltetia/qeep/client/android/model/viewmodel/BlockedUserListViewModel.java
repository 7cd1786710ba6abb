/*
 * Specialises the generic user list view model for the blocked list: it passes ListType.blocked to
 * the base constructor and supplies a BlockedUserRtoRepository from setupRepository.
 */
package com.teltetia.qeep.client.android.model.viewmodel;

import android.app.Application;

import com.teltetia.qeep.client.android.model.repositories.BlockedUserRtoRepository;
import com.teltetia.qeep.client.android.model.room.dao.BlockedUserListRtoDao;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;

public class BlockedUserListViewModel
        extends GenericUserListViewModel<BlockedListUserRto, BlockedUserListRtoDao, BlockedUserRtoRepository> {

    public BlockedUserListViewModel(Application application) {
        super(application, ListType.blocked);
    }

    /**
     * The list type argument is not used; the repository built here is the same whatever type is
     * passed.
     */
    @Override
    protected void setupRepository(Application application, ListType ignore) {
        mRepository = new BlockedUserRtoRepository(application);
    }
}
