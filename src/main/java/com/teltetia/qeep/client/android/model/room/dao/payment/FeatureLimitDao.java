package com.teltetia.qeep.client.android.model.room.dao.payment;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;

import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;

import java.util.List;

import static androidx.room.OnConflictStrategy.REPLACE;

/**
 * Room access to feature_limit_tbl. The delete statement matches on feature alone, so each feature
 * has at most one row, and insert replaces that row.
 */
@Dao
public abstract class FeatureLimitDao {

    /**
     * insert with on conflict replace
     */
    @Insert(onConflict = REPLACE)
    public abstract void insert(final FeatureLimitRto... rto);

    /**
     * delete items
     *
     * @param rto list of deleting items
     * @return number of deleted items
     */
    @Delete
    public abstract int delete(final FeatureLimitRto... rto);

    /**
     * delete all and insert what passed
     */
    @Transaction
    public void deleteAndInsert(final FeatureLimitRto... rtoList) {
        // Both steps share one transaction, so observers never see the table empty in between. If
        // insert fails, the delete is rolled back too. Passing no items leaves the table empty.
        deleteAll();
        insert(rtoList);
    }

    /**
     * update the remaining count of the current limit of a feature
     */
    @Transaction
    public void updateLimit(final String feature, final int count) {
        // The read and the write back share one transaction, so no other write can land between
        // them. If the feature has no row, or its current limit is null, nothing is written and no
        // row is created.
        final FeatureLimitRto rto = getCurrentFeatureLimit(feature);
        if (null != rto && null != rto.current) {
            // Only current.left changes, but the whole row is written back by replace, qeepPlus
            // included.
            rto.current.left = count;
            insert(rto);
        }
    }

    /**
     * delete every item
     */
    @Query("DELETE FROM feature_limit_tbl")
    public abstract void deleteAll();

    /**
     * select every FeatureLimitRto from database as live data
     *
     * @return live data
     */
    @Query("SELECT * FROM feature_limit_tbl")
    public abstract LiveData<List<FeatureLimitRto>> selectAll();

    /**
     * select FeatureLimitRto from database as live data
     *
     * @param feature select where equals
     * @return live data of single Feature Limit item
     */
    @Query("SELECT * FROM feature_limit_tbl WHERE feature = :feature LIMIT 1")
    public abstract LiveData<FeatureLimitRto> getFeatureLimit(final String feature);


    /**
     * select FeatureLimitRto from database
     *
     * @param feature select where equals
     * @return single Feature Limit item or null
     */
    @Query("SELECT * FROM feature_limit_tbl WHERE feature = :feature LIMIT 1")
    protected abstract FeatureLimitRto getCurrentFeatureLimit(final String feature);

}
