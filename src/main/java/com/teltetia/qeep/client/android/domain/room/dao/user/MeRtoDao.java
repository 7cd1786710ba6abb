/*
 * Room DAO for me_rto_tbl: insert writes rows, deleteAll clears the table, and getMe streams at
 * most one row as a Flowable.
 */
package com.teltetia.qeep.client.android.domain.room.dao.user;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.teltetia.qeep.client.android.domain.rto.user.MeRto;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

@Dao
public interface MeRtoDao {

    /**
     * REPLACE makes an insert overwrite a row with a conflicting key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(MeRto... meRtos);

    @Query("DELETE FROM me_rto_tbl" )
    Completable deleteAll();

    @Query("SELECT * FROM me_rto_tbl LIMIT 1")
    Flowable<MeRto> getMe();

}
