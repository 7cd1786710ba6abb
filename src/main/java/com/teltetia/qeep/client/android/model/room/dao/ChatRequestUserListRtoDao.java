/*
 * Narrows the generic user-list DAO to ChatRequestListUserRto by redeclaring the inherited
 * abstract methods with that concrete type. Through them the list can be cleared, filled, trimmed
 * by entity or by id, paged through a DataSource.Factory, reset or flagged as new, locked or
 * unlocked, and marked visited. The class adds no logic or state of its own.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;

public abstract class ChatRequestUserListRtoDao extends GenericUserRtoDao<ChatRequestListUserRto> {

    @Override
    public abstract void deleteAll();

    @Override
    public abstract void insertAll(ChatRequestListUserRto... userRto);

    @Override
    public abstract int deleteUser(ChatRequestListUserRto... userRto);

    @Override
    public abstract void deleteUser(Long... ids);

    @Override
    public abstract DataSource.Factory<Integer, ChatRequestListUserRto> loadAllByListType();

    @Override
    public abstract void deleteAllByListType();

    @Override
    public abstract void resetTotalNew(String... listType);

    @Override
    public abstract ChatRequestListUserRto getFirst();

    @Override
    public abstract void setNewFlagForAll(final boolean newFlag);

    @Override
    public abstract void unlockUser(boolean locked, Long... userIds);

    @Override
    public abstract void updateVisitedState(boolean visited, Long... userIds);
}
