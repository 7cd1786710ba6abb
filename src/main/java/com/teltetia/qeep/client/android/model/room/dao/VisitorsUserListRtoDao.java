/*
 * Binds the generic user-list DAO to VisitorsListUserRto, redeclaring each inherited operation as
 * abstract with that element type, so callers get a typed paging source, bulk inserts and per-id
 * state updates for visitor users.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;

public abstract class VisitorsUserListRtoDao extends GenericUserRtoDao<VisitorsListUserRto> {

    /**
     * Integer keys give the paging library page positions for loading visitor rows.
     */
    @Override
    public abstract DataSource.Factory<Integer, VisitorsListUserRto> loadAllByListType();

    @Override
    public abstract void insertAll(VisitorsListUserRto... users);

    @Override
    public abstract void updateVisitedState(boolean visited, Long... ids);

    @Override
    public abstract void deleteUser(Long... ids);

    /**
     * Unlike the id-based overload, this one returns an int result.
     */
    @Override
    public abstract int deleteUser(VisitorsListUserRto... users);

    @Override
    public abstract void unlockUser(boolean locked, Long... ids);

    @Override
    public abstract void setNewFlagForAll(final boolean flag);

    @Override
    public abstract void resetTotalNew(String... listType);

    @Override
    public abstract void deleteAllByListType();

    @Override
    public abstract void deleteAll();

    @Override
    public abstract VisitorsListUserRto getFirst();

}
