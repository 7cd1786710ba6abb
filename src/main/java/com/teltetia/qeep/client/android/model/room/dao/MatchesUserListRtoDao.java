/*
 * Keeps MatchesListUserRto rows and adds three things to the user-list DAO: a lookup by user uid,
 * a targeted update of age, image URL, name and locked state, and updateOrInsert, which combines
 * the two. updateOrInsert reads the stored row by uid. It skips the write when the compared fields
 * are unchanged, updates a changed row by primary key, and inserts when nothing is stored.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.sqlite.SQLiteConstraintException;

import androidx.paging.DataSource;

import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

import java.util.Objects;

public abstract class MatchesUserListRtoDao extends GenericUserRtoDao<MatchesListUserRto> {

    /**
     * items.userRto and its uid must be non-null, because uid is unboxed to long for the lookup.
     * Only age, locked, imageURL and name are compared and written, so a change limited to any
     * other field neither triggers an update nor is saved by one.
     */
    public void updateOrInsert(MatchesListUserRto items) {
        MatchesListUserRto stored = getElementById(items.userRto.uid);
        if(stored != null) {
            // An unchanged row is not written again: the write would change the list, and the
            // conversations screen sets its liked-you element anew on every change of the list.
            if (stored.userRto.age == items.userRto.age && stored.locked == items.locked
                    && Objects.equals(stored.userRto.imageURL, items.userRto.imageURL) && Objects.equals(stored.userRto.name, items.userRto.name)) {
                return;
            }
            // Ignore update on constraint error
            try {
                // The row was found by uid but is updated by items.primaryKey, so the update only
                // reaches it when the incoming item carries the stored row's primary key.
                updateById(items.primaryKey, items.userRto.age, items.userRto.imageURL, items.userRto.name, items.locked);
            } catch (SQLiteConstraintException ex) {

            }
        } else {
            // No row is stored for this uid, so the whole item goes in through insertAll.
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
     * updateOrInsert treats a null result as meaning no row exists for this uid.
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

    /**
     * Writes the same four fields that updateOrInsert compares onto the row with this primary key.
     */
    public abstract void updateById(String primaryKey, int newAge, String newImageUrl, String newName, boolean newLockedState);

    @Override
    public abstract void updateVisitedState(final boolean visited, final Long... primaryKeys);
}
