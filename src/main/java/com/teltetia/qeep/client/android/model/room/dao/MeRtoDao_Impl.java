/*
 * Keeps the signed-in user's record in the Room table me_rto_tbl and reads it back. insert writes
 * entities through an INSERT OR REPLACE adapter, and __userConverter turns the nested user object
 * into a string for one column. deleteAll clears the table with a shared prepared statement. getMe
 * returns a LiveData that re-runs its query whenever the invalidation tracker reports a change to
 * me_rto_tbl, mapping the first row back to a MeRto. All three operations go through the same
 * __db.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.room.converter.user.UserConverter;
import com.teltetia.qeep.client.android.domain.rto.user.MeRto;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MeRtoDao_Impl implements MeRtoDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MeRto> __insertionAdapterOfMeRto;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Used in both directions: fromUser when binding parameter 2 on insert, and toUserRto when
  // reading the userRto column in getMe.
  private final UserConverter __userConverter = new UserConverter();

  public MeRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMeRto = new EntityInsertionAdapter<MeRto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a constraint conflict overwrite the existing row instead of failing the
        // insert.
        return "INSERT OR REPLACE INTO `me_rto_tbl` (`uid`,`userRto`,`emailConfirmed`,`profilePhotoRequired`,`emailAddress`,`emailAddressPending`,`advertisingId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeRto value) {
        // Parameter indexes 1 to 7 follow the column order in the INSERT text above, so the two
        // must change together.
        stmt.bindLong(1, value.uid);
        String _tmp;
        _tmp = __userConverter.fromUser(value.userRto);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // Booleans are stored as integers 1 or 0, and getMe reads any non-zero value back as true.
        _tmp_1 = value.emailConfirmed ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.profilePhotoRequired ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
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
  public void insert(final MeRto... me) {
    __db.assertNotSuspendingTransaction();
    // One transaction covers every entity in the varargs, so if any bind or insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls the whole batch back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMeRto.insert(me);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<MeRto> getMe() {
    // With LIMIT 1 and moveToFirst, at most one row is mapped, and an empty table yields a null
    // value.
    final String _sql = "SELECT * FROM me_rto_tbl LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query does not run inside a transaction; while observed, the
    // callable runs again after each invalidation of me_rto_tbl.
    return __db.getInvalidationTracker().createLiveData(new String[]{"me_rto_tbl"}, false, new Callable<MeRto>() {
      @Override
      public MeRto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name, so the order of SELECT * does not matter, but a missing
          // column throws.
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
          final int _cursorIndexOfUserRto = CursorUtil.getColumnIndexOrThrow(_cursor, "userRto");
          final int _cursorIndexOfEmailConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "emailConfirmed");
          final int _cursorIndexOfProfilePhotoRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoRequired");
          final int _cursorIndexOfEmailAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddress");
          final int _cursorIndexOfEmailAddressPending = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAddressPending");
          final int _cursorIndexOfAdvertisingId = CursorUtil.getColumnIndexOrThrow(_cursor, "advertisingId");
          final MeRto _result;
          if(_cursor.moveToFirst()) {
            _result = new MeRto();
            _result.uid = _cursor.getLong(_cursorIndexOfUid);
            final String _tmp;
            // A SQL NULL reaches toUserRto as a Java null rather than being skipped.
            if (_cursor.isNull(_cursorIndexOfUserRto)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfUserRto);
            }
            _result.userRto = __userConverter.toUserRto(_tmp);
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfEmailConfirmed);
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
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object is released only when the callable is finalized, because the LiveData
        // may run the query many times over its life.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
