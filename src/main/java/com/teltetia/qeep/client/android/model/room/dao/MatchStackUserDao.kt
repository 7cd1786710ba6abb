/*
 * Room access to the matchstackuser table: loadAll exposes every row as LiveData, inserts replace
 * rows with the same key, rows can be deleted by entity or by user_id, and deleteAndInsert swaps
 * the whole stack inside one transaction.
 */
package com.teltetia.qeep.client.android.model.room.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto

@Dao
abstract class MatchStackUserDao {
    @Query("SELECT * FROM matchstackuser")
    abstract fun loadAll(): LiveData<List<MatchStackUserRto>>

    /**
     * REPLACE overwrites an existing row with the same primary key rather than failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(vararg users: MatchStackUserRto)

    @Delete
    abstract fun deleteUser(vararg users: MatchStackUserRto): Int

    @Query("DELETE FROM matchstackuser WHERE user_id IN (:keys)")
    abstract fun deleteUser(vararg keys: Long?)

    @Query("DELETE FROM matchstackuser")
    abstract fun deleteAll()

    // Replaces the whole stack with the given users
    @Transaction
    open fun deleteAndInsert(vararg users: MatchStackUserRto) {
        // Both steps share the transaction, so a failed insert rolls back the delete as well.
        deleteAll()
        insertAll(*users)
    }

    /**
     * There is no WHERE clause, so every row gets the same flag.
     */
    @Query("UPDATE matchstackuser SET is_revertable = :isEnabled")
    abstract fun updateRevertableState(isEnabled: Boolean)
}
