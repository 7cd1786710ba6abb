/*
 * Declares the user-list operations that every user-list DAO provides for its own row type T:
 * inserting, deleting by entity, by key or by list type, paged loading by list type, and the
 * visited, locked and new flags. Two concrete helpers build on the abstract calls.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;

public abstract class GenericUserRtoDao<T extends GenericUserRto> {

    public abstract void insertAll(T... users);

    public abstract int deleteUser(T... user);

    public abstract void deleteUser(Long... primaryKeys);

    /**
     * Order matters: the clear runs before insertAll, so the items passed in are not themselves
     * removed and are what remains afterwards.
     */
    public void deleteAndInsert(T... items) {
        deleteAllByListType();

        insertAll(items);
    }

    public abstract void deleteAll();

    public abstract void deleteAllByListType();

    public abstract DataSource.Factory<Integer, T> loadAllByListType();

    public abstract void updateVisitedState(final boolean visited, final Long... primaryKeys);

    public abstract void unlockUser(final boolean locked, final Long... primaryKeys);

    public abstract void setNewFlagForAll(final boolean isNew);

    public void resetNewFlagForAll() {
        setNewFlagForAll(false);
    }

    public abstract void resetTotalNew(final String... listType);

    public abstract T getFirst();
}
