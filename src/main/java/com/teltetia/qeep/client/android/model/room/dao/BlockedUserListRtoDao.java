/*
 * Room DAO for blocked_user_table that fills in the GenericUserRtoDao operations for
 * BlockedListUserRto rows with generated SQL: bulk insert, deletes, per-user flag updates keyed by
 * user_id, and paged reads. The ByListType methods carry no filter and act on every row.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import androidx.annotation.WorkerThread;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;

@Dao
public abstract class BlockedUserListRtoDao extends GenericUserRtoDao<BlockedListUserRto> {

    @Override
    @Transaction
    @Insert
    public abstract void insertAll(final BlockedListUserRto... users);

    /**
     * Clears every row, and is marked for worker threads because Room rejects main-thread queries
     * by default.
     */
    @WorkerThread
    @Override
    @Query("DELETE FROM blocked_user_table")
    public abstract void deleteAll();

    @Override
    @Query("DELETE FROM blocked_user_table  where user_id = :id")
    public abstract void deleteUser(Long... id);

    @Override
    @Transaction
    @Query("UPDATE blocked_user_table SET isNew = :isNew where user_id = :id")
    public abstract void updateVisitedState(boolean isNew, Long... id);

    @Override
    @Transaction
    @Query("UPDATE blocked_user_table SET totalNew = 0 where user_id = :id")
    public abstract void resetTotalNew(String... id);

    @Override
    @Transaction
    @Query("UPDATE blocked_user_table SET isNew = :value")
    public abstract void setNewFlagForAll(final boolean value);

    @Override
    @Query("DELETE FROM blocked_user_table")
    public abstract void deleteAllByListType();

    /**
     * Matches rows by the entity primary key and returns how many rows were deleted.
     */
    @Override
    @Delete
    public abstract int deleteUser(BlockedListUserRto... users);

    /**
     * Returns rows with the newest interaction first, as pages that Room invalidates when the
     * table changes.
     */
    @Override
    @Transaction
    @Query("SELECT * FROM blocked_user_table ORDER BY lastInteraction DESC")
    public abstract DataSource.Factory<Integer, BlockedListUserRto> loadAllByListType();

    /**
     * Returns the row with the highest user_id, or null when the table is empty.
     */
    @Override
    @Transaction
    @Query("SELECT * FROM blocked_user_table ORDER BY user_id DESC LIMIT 1")
    public abstract BlockedListUserRto getFirst();

    @Override
    @Transaction
    @Query("UPDATE blocked_user_table SET isLocked = :isUnlocked where user_id = :id")
    public abstract void unlockUser(boolean isUnlocked, Long... id);
}
