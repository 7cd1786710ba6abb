/*
 * Room DAO implementation for me_rto_tbl. Insert binds each MeRto field to a fixed seven-column
 * statement, turning userRto into JSON through UserConverter and booleans into 1 or 0. deleteAll
 * runs one shared DELETE statement, and getMe re-queries the first row whenever the table changes.
 * Both writes run inside a database transaction, and nothing executes until the returned
 * Completable is subscribed.
 */
package com.teltetia.qeep.client.android.domain.room.dao.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.room.converter.user.UserConverter;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeRtoDao_Impl implements MeRtoDao {
  private final RoomDatabase __db;

  // Holds the INSERT OR REPLACE statement and binds one MeRto per row.
  private final EntityInsertionAdapter<MeRto> __insertionAdapterOfMeRto;

  // Shared converter used for the userRto column in both bind and getMe.
  private final UserConverter __userConverter = new UserConverter();

  // Reusable DELETE statement; it is acquired and released around each deleteAll run.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MeRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeRto = new EntityInsertionAdapter<MeRto>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 7 used in bind below.
        return "INSERT OR REPLACE INTO `me_rto_tbl` (`uid`,`userRto`,`emailConfirmed`,`profilePhotoRequired`,`emailAddress`,`emailAddressPending`,`advertisingId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeRto value) {
        // Bind indexes are 1-based and must follow the column list of the query.
        stmt.bindLong(1, value.uid);
        // The user is stored as JSON text; a null user binds SQL NULL.
        final String _tmp = __userConverter.fromUser(value.userRto);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        final int _tmp_1 = value.emailConfirmed ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.profilePhotoRequired ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        // Each nullable string binds NULL explicitly, since bindString is not given null here.
        if (value.emailAddress == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.emailAddress);
        }
        if (value.emailAddressPending == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.emailAddressPending);
        }
        if (value.advertisingId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.advertisingId);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM me_rto_tbl";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final MeRto... meRtos) {
    // Deferred: the callable runs only when the Completable is subscribed.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All given rows go in one transaction, so a failure on any row rolls back the whole
          // batch.
          __insertionAdapterOfMeRto.insert(meRtos);
          // Marks the transaction for commit; without this, endTransaction rolls back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Runs even when insert throws, so the transaction is always closed.
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Borrows the shared statement; it is returned in the finally block so later calls can
        // reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // Released after endTransaction, whether the delete succeeded or threw.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    });
  }

  @Override
  public Flowable<MeRto> getMe() {
    final String _sql = "SELECT * FROM me_rto_tbl LIMIT 1";
    // No arguments to bind, so the query is acquired with zero parameters.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observes me_rto_tbl and re-runs the callable after each change to it; false means the query
    // runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"me_rto_tbl"}, new Callable<MeRto>() {
      @Override
      public MeRto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if the column is missing, which stops a mismatched table from being
          // read silently.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserRto = CursorUtil.getColumnIndexOrThrow(_cursor, "userRto");
          final int _cursorIndexOfEmailConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "emailConfirmed");
          final int _cursorIndexOfProfilePhotoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoRequired");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfEmailAddressPending = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddressPending");
          final int _cursorIndexOfAdvertisingId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisingId");
          final MeRto _result;
          // An empty table leaves the cursor with no first row, so the result is null.
          if(_cursor.moveToFirst()) {
            _result = new MeRto();
            _result.uid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfUserRto)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserRto);
            }
            // A null column passes through the converter and leaves userRto null.
            _result.userRto = __userConverter.toUserRto(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailConfirmed);
            // Any nonzero stored value reads back as true, mirroring the 1 or 0 written by bind.
            _result.emailConfirmed = _tmp_1 != 0;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfProfilePhotoRequired);
            _result.profilePhotoRequired = _tmp_2 != 0;
            if (_cursor.isNull(_cursorIndexOfEmailAddress)) {
              _result.emailAddress = null;
            } else {
              _result.emailAddress = _cursor.getString(_cursorIndexOfEmailAddress);
            }
            if (_cursor.isNull(_cursorIndexOfEmailAddressPending)) {
              _result.emailAddressPending = null;
            } else {
              _result.emailAddressPending = _cursor.getString(_cursorIndexOfEmailAddressPending);
            }
            if (_cursor.isNull(_cursorIndexOfAdvertisingId)) {
              _result.advertisingId = null;
            } else {
              _result.advertisingId = _cursor.getString(_cursorIndexOfAdvertisingId);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closed in finally so the cursor never leaks, even when reading a column throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the pooled query when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
