package com.teltetia.qeep.client.android.model.room.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

public abstract class MatchesUserListRtoDao extends GenericUserRtoDao<MatchesListUserRto> {

    /**
     * Looks up by userRto.uid but updates by primaryKey, so items.userRto and its uid must be
     * non-null; uid is unboxed to long. On an existing row only age, image URL, name and locked
     * change.
     */
    public void updateOrInsert(MatchesListUserRto items) {
        if(getElementById(items.userRto.uid) != null) {
            // Ignore update on constraint error
            try {
                updateById(items.primaryKey, items.userRto.age, items.userRto.imageURL, items.userRto.name, items.locked);
            } catch (SQLiteConstraintException ex) {

            }
        } else {
            insertAll(items);
        }
    }

    @Override
    public abstract void deleteAll();

    @Override
    public abstract void deleteAllByListType();

    @Override
    public abstract int deleteUser(MatchesListUserRto... user);

    @Override
    public abstract void deleteUser(Long... primaryKeys);

    /**
     * Returns null when no row has this uid, which updateOrInsert treats as absent.
     */
    public abstract MatchesListUserRto getElementById(long userUid);

    @Override
    public abstract MatchesListUserRto getFirst();

    @Override
    public abstract void insertAll(MatchesListUserRto... users);

    @Override
    public abstract DataSource.Factory<Integer, MatchesListUserRto> loadAllByListType();

    @Override
    public abstract void resetTotalNew(final String... listType);

    @Override
    public abstract void setNewFlagForAll(final boolean isNew);

    @Override
    public abstract void unlockUser(final boolean locked, final Long... primaryKeys);

    public abstract void updateById(String primaryKey, int newAge, String newImageUrl, String newName, boolean newLockedState);

    @Override
    public abstract void updateVisitedState(final boolean visited, final Long... primaryKeys);
}
