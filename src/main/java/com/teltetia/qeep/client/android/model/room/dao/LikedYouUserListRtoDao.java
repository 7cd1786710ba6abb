/*
 * Binds the user-list DAO to LikedYouListUserRto rows. It redeclares each inherited operation for
 * that type and adds getFirstItem, an observable counterpart to getFirst.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;

public abstract class LikedYouUserListRtoDao extends GenericUserRtoDao<LikedYouListUserRto> {

    @Override
    public abstract void deleteAll();

    @Override
    public abstract void deleteAllByListType();

    @Override
    public abstract int deleteUser(LikedYouListUserRto... user);

    @Override
    public abstract void deleteUser(Long... primaryKeys);

    @Override
    public abstract LikedYouListUserRto getFirst();

    /**
     * Unlike getFirst, which returns the row directly, this hands back LiveData, so callers
     * observe it for the value instead of reading it once.
     */
    public abstract LiveData<LikedYouListUserRto> getFirstItem();

    @Override
    public abstract void insertAll(LikedYouListUserRto... users);

    @Override
    public abstract DataSource.Factory<Integer, LikedYouListUserRto> loadAllByListType();

    @Override
    public abstract void resetTotalNew(final String... listType);

    @Override
    public abstract void setNewFlagForAll(final boolean isNew);

    @Override
    public abstract void unlockUser(final boolean locked, final Long... primaryKeys);

    @Override
    public abstract void updateVisitedState(final boolean visited, final Long... primaryKeys);
}
