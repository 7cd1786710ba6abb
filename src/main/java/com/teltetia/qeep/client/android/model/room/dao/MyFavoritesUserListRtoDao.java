/*
 * Narrows GenericUserRtoDao to FavoritesListUserRto entities by redeclaring each inherited
 * operation as abstract with the concrete type, so a concrete subclass must supply them all. It
 * adds no operations of its own.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;

public abstract class MyFavoritesUserListRtoDao extends GenericUserRtoDao<FavoritesListUserRto> {

    @Override
    public abstract void deleteAll();

    /**
     * Takes no list-type argument, unlike resetTotalNew, and returns a paging factory keyed by
     * Integer positions.
     */
    @Override
    public abstract DataSource.Factory<Integer, FavoritesListUserRto> loadAllByListType();

    @Override
    public abstract void setNewFlagForAll(final boolean newFlag);

    @Override
    public abstract void resetTotalNew(final String... listType);

    @Override
    public abstract int deleteUser(final FavoritesListUserRto... users);

    @Override
    public abstract void insertAll(final FavoritesListUserRto... users);

    /**
     * Overloads deleteUser to delete by uid values instead of by entity instances, and returns
     * nothing.
     */
    @Override
    public abstract void deleteUser(final Long... uid);

    @Override
    public abstract void deleteAllByListType();

    @Override
    public abstract void unlockUser(final boolean locked, final Long... uids);

    @Override
    public abstract FavoritesListUserRto getFirst();

    @Override
    public abstract void updateVisitedState(boolean visitedState, Long... uids);

}
