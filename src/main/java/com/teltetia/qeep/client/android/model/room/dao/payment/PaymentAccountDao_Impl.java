/*
 * Stores and observes the payment account in payment_account_tbl through Room. insert writes
 * membership, credits, advertising and paymentUid in one INSERT OR REPLACE, turning membership and
 * advertising into strings with the two converter fields. selectAll reads a single row back
 * through the same converters and emits it again whenever the table changes, and deleteAll empties
 * the table with a shared prepared statement. Each write runs in its own transaction.
 */
package com.teltetia.qeep.client.android.model.room.dao.payment;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.room.converter.MapConverter;
import com.teltetia.qeep.client.android.domain.room.converter.payment.MembershipConverter;
import com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentAccountDao_Impl extends PaymentAccountDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PaymentAccountRto> __insertionAdapterOfPaymentAccountRto;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts the membership field to and from the subscription column.
  private final MembershipConverter __membershipConverter = new MembershipConverter();

  // Converts the advertising field to and from its stored string.
  private final MapConverter __mapConverter = new MapConverter();

  public PaymentAccountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPaymentAccountRto = new EntityInsertionAdapter<PaymentAccountRto>(__db) {
      @Override
      public String createQuery() {
        // Bind indices follow this column order: 1 subscription (the membership field), 2 credits,
        // 3 advertising, 4 payment_uid.
        return "INSERT OR REPLACE INTO `payment_account_tbl` (`subscription`,`credits`,`advertising`,`payment_uid`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PaymentAccountRto value) {
        final String _tmp;
        _tmp = __membershipConverter.fromRto(value.membership);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // credits is bound as a primitive number, so this column is never written as NULL.
        stmt.bindLong(2, value.credits);
        final String _tmp_1;
        _tmp_1 = __mapConverter.fromRto(value.advertising);
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        // paymentUid is stored as-is, without a converter; only a null value needs the NULL
        // branch.
        if (value.paymentUid == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.paymentUid);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_account_tbl";
        return _query;
      }
    };
  }

  @Override
  public void insert(final PaymentAccountRto rto) {
    __db.assertNotSuspendingTransaction();
    // The row is written in its own transaction and rolled back if the insert throws.
    __db.beginTransaction();
    try {
      __insertionAdapterOfPaymentAccountRto.insert(rto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so the shared statement is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Removes every account row; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<PaymentAccountRto> selectAll() {
    final String _sql = "SELECT * FROM payment_account_tbl LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, each change to payment_account_tbl runs call() again and emits a new
    // PaymentAccountRto.
    return __db.getInvalidationTracker().createLiveData(new String[]{"payment_account_tbl"}, false, new Callable<PaymentAccountRto>() {
      @Override
      public PaymentAccountRto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMembership = CursorUtil.getColumnIndexOrThrow(_cursor, "subscription");
          final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
          final int _cursorIndexOfAdvertising = CursorUtil.getColumnIndexOrThrow(_cursor, "advertising");
          final int _cursorIndexOfPaymentUid = CursorUtil.getColumnIndexOrThrow(_cursor, "payment_uid");
          final PaymentAccountRto _result;
          if(_cursor.moveToFirst()) {
            _result = new PaymentAccountRto();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfMembership)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfMembership);
            }
            _result.membership = __membershipConverter.toRto(_tmp);
            // credits is read directly as an int with no null check, matching how it is always
            // bound as a number on insert.
            _result.credits = _cursor.getInt(_cursorIndexOfCredits);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfAdvertising)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfAdvertising);
            }
            _result.advertising = __mapConverter.toRto(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfPaymentUid)) {
              _result.paymentUid = null;
            } else {
              _result.paymentUid = _cursor.getString(_cursorIndexOfPaymentUid);
            }
          } else {
            // An empty table emits null instead of an empty PaymentAccountRto.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, since each rerun reuses the query
        // object.
        _statement.release();
      }
    });
  }

  // No converters have to be supplied to the database; both are created as fields here.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
