/*
 * Implements the feature-limit table on Room's RoomDatabase. Writes use prepared statements bound
 * from FeatureLimitRto fields, and reads map cursor rows back into new FeatureLimitRto objects.
 * The feature value and the current and qeep_plus limits are stored as strings: the two converter
 * fields produce those strings and parse them back, so reads depend on the same formats the writes
 * used. Single writes each open their own transaction; deleteAndInsert and updateLimit open an
 * outer transaction around the superclass logic so that its calls commit or roll back together.
 * The LiveData queries run again whenever Room reports a change to feature_limit_tbl.
 */
package com.teltetia.qeep.client.android.model.room.dao.payment;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.room.converter.payment.MembershipLimitRtoConverter;
import com.teltetia.qeep.client.android.domain.room.converter.payment.QeepPremiumFeatureConverter;
import com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureLimitDao_Impl extends FeatureLimitDao {
  // Owns every transaction, statement and invalidation tracker used below; all reads and writes go
  // through it.
  private final RoomDatabase __db;

  // Prepared insert for one FeatureLimitRto per execution; its OR REPLACE clause makes a
  // conflicting row get overwritten instead of failing the insert.
  private final EntityInsertionAdapter<FeatureLimitRto> __insertionAdapterOfFeatureLimitRto;

  // Prepared delete keyed on the feature column only; the other fields of the passed objects have
  // no effect on which row is removed.
  private final EntityDeletionOrUpdateAdapter<FeatureLimitRto> __deletionAdapterOfFeatureLimitRto;

  // Reusable statement for deleteAll, acquired and released around each call so the compiled
  // statement can be shared.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Converts the feature value to and from its stored string, for inserts, deletes and reads
  // alike.
  private final QeepPremiumFeatureConverter __qeepPremiumFeatureConverter = new QeepPremiumFeatureConverter();

  // Converts both limit objects, current and qeepPlus, so both columns share one string format.
  private final MembershipLimitRtoConverter __membershipLimitRtoConverter = new MembershipLimitRtoConverter();

  public FeatureLimitDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeatureLimitRto = new EntityInsertionAdapter<FeatureLimitRto>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices used in bind below: 1 feature, 2 current, 3
        // qeep_plus.
        return "INSERT OR REPLACE INTO `feature_limit_tbl` (`feature`,`current`,`qeep_plus`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureLimitRto value) {
        final String _tmp;
        _tmp = __qeepPremiumFeatureConverter.from(value.feature);
        // A null from the converter is bound as SQL NULL instead of being passed to bindString.
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __membershipLimitRtoConverter.from(value.current);
        if (_tmp_1 == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __membershipLimitRtoConverter.from(value.qeepPlus);
        if (_tmp_2 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_2);
        }
      }
    };
    this.__deletionAdapterOfFeatureLimitRto = new EntityDeletionOrUpdateAdapter<FeatureLimitRto>(__db) {
      @Override
      public String createQuery() {
        // A feature with no stored row simply deletes nothing and adds 0 to the count.
        return "DELETE FROM `feature_limit_tbl` WHERE `feature` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FeatureLimitRto value) {
        final String _tmp;
        // Converted with the same converter as on insert, so the WHERE comparison is made against
        // the same string that was stored.
        _tmp = __qeepPremiumFeatureConverter.from(value.feature);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM feature_limit_tbl";
        return _query;
      }
    };
  }

  @Override
  public void insert(final FeatureLimitRto... rto) {
    // Fails fast when called inside a suspending transaction, since this method blocks while it
    // runs its own transaction.
    __db.assertNotSuspendingTransaction();
    // Every row of the varargs is inserted in one transaction: if any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeatureLimitRto.insert(rto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int delete(final FeatureLimitRto... rto) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handleMultiple returns the number of rows actually deleted; for example, passing three
      // objects of which only two features are stored gives 2.
      _total +=__deletionAdapterOfFeatureLimitRto.handleMultiple(rto);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, but the finally block still ends the transaction
      // before the caller receives it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsert(final FeatureLimitRto... rtoList) {
    // Outer transaction for the superclass body: the transactions that deleteAll and insert begin
    // are nested inside it, so a failed insert also rolls back the delete and the table is not
    // left empty.
    __db.beginTransaction();
    try {
      // The superclass calls deleteAll and then insert, which resolve to the overrides in this
      // class.
      super.deleteAndInsert(rtoList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateLimit(final String feature, final int count) {
    // Makes the read in getCurrentFeatureLimit and the write-back through insert one unit, so the
    // stored row cannot change between reading current and storing the new left count.
    __db.beginTransaction();
    try {
      // When no row matches the feature or its current is null, the superclass writes nothing and
      // this transaction commits with no change.
      super.updateLimit(feature, count);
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
      // Removes every row; the affected-row count is discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<FeatureLimitRto>> selectAll() {
    final String _sql = "SELECT * FROM feature_limit_tbl";
    // The query takes no arguments; the acquired object lives as long as the returned LiveData and
    // is released in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, each invalidation of feature_limit_tbl runs call() again and
    // emits a freshly built list; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"feature_limit_tbl"}, false, new Callable<List<FeatureLimitRto>>() {
      @Override
      public List<FeatureLimitRto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once per run; a missing column throws instead of
          // reading the wrong field.
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfQeepPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "qeep_plus");
          // Presized to the row count; an empty table yields an empty list, not null.
          final List<FeatureLimitRto> _result = new ArrayList<FeatureLimitRto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeatureLimitRto _item = new FeatureLimitRto();
            final String _tmp;
            // A NULL column is handed to the converter as null, so the converter decides what a
            // missing value becomes.
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFeature);
            }
            _item.feature = __qeepPremiumFeatureConverter.to(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrent);
            }
            _item.current = __membershipLimitRtoConverter.to(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQeepPlus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQeepPlus);
            }
            _item.qeepPlus = __membershipLimitRtoConverter.to(_tmp_2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after each run, but the statement is kept for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is garbage collected, because every rerun reuses the
        // same query object.
        _statement.release();
      }
    });
  }

  @Override
  protected FeatureLimitRto getCurrentFeatureLimit(final String feature) {
    final String _sql = "SELECT * FROM feature_limit_tbl WHERE feature = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null feature is bound as NULL; since feature = NULL matches no row in SQL, the method then
    // returns null.
    if (feature == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feature);
    }
    // Blocking read on the calling thread, unlike the LiveData queries; updateLimit relies on it
    // to get the row synchronously.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
      final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
      final int _cursorIndexOfQeepPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "qeep_plus");
      final FeatureLimitRto _result;
      // LIMIT 1 gives at most one row; an empty result returns null, which updateLimit checks
      // before writing.
      if(_cursor.moveToFirst()) {
        _result = new FeatureLimitRto();
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfFeature)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfFeature);
        }
        _result.feature = __qeepPremiumFeatureConverter.to(_tmp);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfCurrent)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfCurrent);
        }
        _result.current = __membershipLimitRtoConverter.to(_tmp_1);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfQeepPlus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfQeepPlus);
        }
        _result.qeepPlus = __membershipLimitRtoConverter.to(_tmp_2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the LiveData queries, the statement is released right after this single use.
      _statement.release();
    }
  }

  @Override
  public LiveData<FeatureLimitRto> getFeatureLimit(final String feature) {
    final String _sql = "SELECT * FROM feature_limit_tbl WHERE feature = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (feature == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, feature);
    }
    // Same single-row query as getCurrentFeatureLimit, but run again on each change to the table;
    // it emits null while no row matches.
    return __db.getInvalidationTracker().createLiveData(new String[]{"feature_limit_tbl"}, false, new Callable<FeatureLimitRto>() {
      @Override
      public FeatureLimitRto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFeature = CursorUtil.getColumnIndexOrThrow(_cursor, "feature");
          final int _cursorIndexOfCurrent = CursorUtil.getColumnIndexOrThrow(_cursor, "current");
          final int _cursorIndexOfQeepPlus = CursorUtil.getColumnIndexOrThrow(_cursor, "qeep_plus");
          final FeatureLimitRto _result;
          if(_cursor.moveToFirst()) {
            _result = new FeatureLimitRto();
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfFeature)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfFeature);
            }
            _result.feature = __qeepPremiumFeatureConverter.to(_tmp);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCurrent)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCurrent);
            }
            _result.current = __membershipLimitRtoConverter.to(_tmp_1);
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfQeepPlus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfQeepPlus);
            }
            _result.qeepPlus = __membershipLimitRtoConverter.to(_tmp_2);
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
        _statement.release();
      }
    });
  }

  // No converters have to be supplied to the database for this class; both are created as fields
  // above.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
