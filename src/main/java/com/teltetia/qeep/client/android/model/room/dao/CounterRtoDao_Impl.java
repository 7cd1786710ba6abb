/*
 * Implements CounterRtoDao directly on a RoomDatabase with hand-bound SQL against counter_rto_tbl.
 * Writes run inside a transaction on reusable prepared statements, each acquired before the work
 * and released afterwards. Reads return LiveData through the database's invalidation tracker, so
 * the query runs again whenever counter_rto_tbl changes. Each read maps the list_name, total and
 * total_new columns onto CounterV2Rto objects.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CounterRtoDao_Impl implements CounterRtoDao {
  private final RoomDatabase __db;

  // Built once per DAO; insertAll hands it whole arrays to bind and execute.
  private final EntityInsertionAdapter<CounterV2Rto> __insertionAdapterOfCounterV2Rto;

  // Shared statements are compiled once and handed out through acquire/release, so the delete and
  // update calls reuse the same SQL text instead of rebuilding it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTotalCount;

  public CounterRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCounterV2Rto = new EntityInsertionAdapter<CounterV2Rto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a conflicting row be replaced rather than abort the insert, so
        // inserting an existing counter again overwrites its totals.
        return "INSERT OR REPLACE INTO `counter_rto_tbl` (`list_name`,`total`,`total_new`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CounterV2Rto value) {
        // The three placeholders are bound in column order; a null list name is bound as SQL NULL,
        // and the int totals are widened to long for binding.
        if (value.getListName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListName());
        }
        stmt.bindLong(2, value.getTotal());
        stmt.bindLong(3, value.getTotalNew());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM counter_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTotalCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE counter_rto_tbl SET total = ? WHERE list_name = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final CounterV2Rto... userRtos) {
    // The transaction makes the whole array commit together. If insert throws,
    // setTransactionSuccessful is skipped and endTransaction in finally rolls every row back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCounterV2Rto.insert(userRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released only after endTransaction in
    // finally, so it returns to the shared pool even when the delete fails.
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
  public void updateTotalCount(final int total, final String listName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTotalCount.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, total);
    _argIndex = 2;
    // A null listName is bound as NULL, and since "= NULL" is never true in SQL, the update then
    // changes no row.
    if (listName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listName);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateTotalCount.release(_stmt);
    }
  }

  @Override
  public LiveData<CounterV2Rto> loadAllByListType(final String listName) {
    // LIKE without wildcards behaves as an equality test, but a % or _ inside listName would match
    // as a pattern. LIMIT 1 keeps at most one row.
    final String _sql = "SELECT * FROM counter_rto_tbl WHERE list_name LIKE (?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (listName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listName);
    }
    // The false flag runs the query outside a transaction. The callable runs again on each change
    // to counter_rto_tbl and reuses the same bound statement.
    return __db.getInvalidationTracker().createLiveData(new String[]{"counter_rto_tbl"}, false, new Callable<CounterV2Rto>() {
      @Override
      public CounterV2Rto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTotalNew = CursorUtil.getColumnIndexOrThrow(_cursor, "total_new");
          final CounterV2Rto _result;
          // An empty result yields null rather than an empty object, so observers must handle a
          // null counter.
          if(_cursor.moveToFirst()) {
            _result = new CounterV2Rto();
            final String _tmpListName;
            if (_cursor.isNull(_cursorIndexOfListName)) {
              _tmpListName = null;
            } else {
              _tmpListName = _cursor.getString(_cursorIndexOfListName);
            }
            _result.setListName(_tmpListName);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _result.setTotal(_tmpTotal);
            final int _tmpTotalNew;
            _tmpTotalNew = _cursor.getInt(_cursorIndexOfTotalNew);
            _result.setTotalNew(_tmpTotalNew);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound query is released only when the callable is finalized, because every re-run of
      // the LiveData needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CounterV2Rto>> loadAllByListTypes(final String... listNames) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM counter_rto_tbl WHERE  list_name IN (");
    final int _inputSize = listNames.length;
    // One placeholder is appended per name, so three names give "IN (?,?,?)" and three bound
    // arguments.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments are bound from index 1 in the order given, with null names bound as NULL, which IN
    // never matches.
    for (String _item : listNames) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"counter_rto_tbl"}, false, new Callable<List<CounterV2Rto>>() {
      @Override
      public List<CounterV2Rto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfListName = CursorUtil.getColumnIndexOrThrow(_cursor, "list_name");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final int _cursorIndexOfTotalNew = CursorUtil.getColumnIndexOrThrow(_cursor, "total_new");
          // Every row is mapped, in cursor order; the list is presized from the cursor count and
          // comes back empty, not null, when no row matches.
          final List<CounterV2Rto> _result = new ArrayList<CounterV2Rto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CounterV2Rto _item_1;
            _item_1 = new CounterV2Rto();
            final String _tmpListName;
            if (_cursor.isNull(_cursorIndexOfListName)) {
              _tmpListName = null;
            } else {
              _tmpListName = _cursor.getString(_cursorIndexOfListName);
            }
            _item_1.setListName(_tmpListName);
            final int _tmpTotal;
            _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
            _item_1.setTotal(_tmpTotal);
            final int _tmpTotalNew;
            _tmpTotalNew = _cursor.getInt(_cursorIndexOfTotalNew);
            _item_1.setTotalNew(_tmpTotalNew);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reports that no type converters are needed, since every column maps to a String or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
