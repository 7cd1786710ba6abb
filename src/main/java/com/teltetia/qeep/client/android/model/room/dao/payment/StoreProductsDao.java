package com.teltetia.qeep.client.android.model.room.dao.payment;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.teltetia.qeep.client.android.model.room.converter.ProductWrapper;

import java.util.List;

/**
 * Access to store_bundle_table: one row per feature holding that feature's product list. Insert
 * with REPLACE overwrites a conflicting row instead of failing.
 */
@Dao
public abstract class StoreProductsDao {

    /**
     * insert with replace strategy
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(final ProductWrapper... wrapper);

    /**
     * get all products in store
     *
     * @return live data with features and their products
     */
    @Query("SELECT * FROM store_bundle_table")
    public abstract LiveData<List<ProductWrapper>> getProducts();
}
