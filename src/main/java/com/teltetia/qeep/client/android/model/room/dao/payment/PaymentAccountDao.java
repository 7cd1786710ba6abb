package com.teltetia.qeep.client.android.model.room.dao.payment;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;

import static androidx.room.OnConflictStrategy.REPLACE;

/**
 * Access to payment_account_tbl. selectAll returns one row or null. The query has no ORDER BY, so
 * if several rows are stored, it does not define which one comes back.
 */
@Dao
public abstract class PaymentAccountDao {

    /**
     * set single payment account in db
     *
     * @param rto payment account result
     */
    @Insert(onConflict = REPLACE)
    public abstract void insert(final PaymentAccountRto rto);

    /**
     * remove all payment accounts in db
     */
    @Query("DELETE FROM payment_account_tbl")
    public abstract void deleteAll();

    /**
     * @return last inserted payment account item
     */
    @Query("SELECT * FROM payment_account_tbl LIMIT 1")
    public abstract LiveData<PaymentAccountRto> selectAll();
}
