/*
 * Stores MatchStackUserRto rows in the SQLite table match_stack_user_rto_tbl through Room. Writes
 * bind each entity's fields onto fixed statement placeholders, including the flattened columns of
 * its nested UserRto and three converter-mapped strings. Reads map each cursor row back into a new
 * MatchStackUserRto holding a new UserRto. Every write runs inside a begin,
 * setTransactionSuccessful, endTransaction block, so an exception rolls back that write's changes.
 * loadAll returns LiveData that runs the query again whenever the table changes.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.room.converter.ContactStatusConverter;
import com.teltetia.qeep.client.android.model.room.converter.GenderConverter;
import com.teltetia.qeep.client.android.model.room.converter.ListTypeConverter;
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MatchStackUserDao_Impl extends MatchStackUserDao {
  /**
   * Database that every statement runs against, and whose transactions wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Reused for every insert; for each entity it binds 19 values in the column order of its INSERT
   * OR REPLACE.
   */
  private final EntityInsertionAdapter __insertionAdapterOfMatchStackUserRto;

  /**
   * Removes one row per entity, matched on primary_key alone.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfMatchStackUserRto;

  /**
   * Shared statements keep fixed SQL and are handed out with acquire and returned with release
   * after each use.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateRevertableState;

  /**
   * The three converters are created here rather than supplied from outside, which is why
   * getRequiredConverters returns an empty list.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  public MatchStackUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchStackUserRto = new EntityInsertionAdapter<MatchStackUserRto>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that collides with a stored one on a key or unique constraint replaces
        // it instead of failing, so inserting a known user again overwrites it.
        return "INSERT OR REPLACE INTO `match_stack_user_rto_tbl` (`revertable`,`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchStackUserRto value) {
        // Placeholder numbers follow the column list above: 1 is revertable, 2 list_type, 3
        // primary_key, up to 19 user_image_url. Booleans are stored as 1 or 0.
        stmt.bindLong(1, value.isRevertable() ? 1L : 0L);
        final String _tmp;
        // The converter turns the list type into text. A null result is bound as SQL NULL, because
        // bindString is only called with a non-null value.
        _tmp = __listTypeConverter.fromUser(value.listType);
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.primaryKey == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.primaryKey);
        }
        stmt.bindLong(4, value.locked ? 1L : 0L);
        stmt.bindLong(5, value.superLike ? 1L : 0L);
        stmt.bindLong(6, value.online ? 1L : 0L);
        stmt.bindLong(7, value.recentlyActive ? 1L : 0L);
        if (value.lastSeen == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.lastSeen);
        }
        if (value.sortKey == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.sortKey);
        }
        stmt.bindLong(10, value.visited ? 1L : 0L);
        final String _tmp_1;
        _tmp_1 = __contactStatusConverter.fromFrom(value.contactStatus);
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        stmt.bindLong(12, value.newUser ? 1L : 0L);
        // photoCount and, below, age are primitive ints, so they are bound directly and never
        // written as NULL while the user is present.
        stmt.bindLong(13, value.photoCount);
        final UserRto _tmpUserRto = value.userRto;
        // The nested user is flattened into columns 14 to 19. When it is null, all six are bound
        // as NULL.
        if (_tmpUserRto != null) {
          if (_tmpUserRto.uid == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpUserRto.uid);
          }
          stmt.bindLong(15, _tmpUserRto.age);
          if (_tmpUserRto.name == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpUserRto.name);
          }
          final String _tmp_2;
          _tmp_2 = __genderConverter.fromUser(_tmpUserRto.gender);
          if (_tmp_2 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_2);
          }
          if (_tmpUserRto.city == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpUserRto.city);
          }
          if (_tmpUserRto.imageURL == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpUserRto.imageURL);
          }
        } else {
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    this.__deletionAdapterOfMatchStackUserRto = new EntityDeletionOrUpdateAdapter<MatchStackUserRto>(__db) {
      @Override
      public String createQuery() {
        // Only primary_key takes part in the match; the entity's other fields are ignored.
        return "DELETE FROM `match_stack_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchStackUserRto value) {
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: every row in the table is removed, whatever its list type.
        final String _query = "DELETE FROM match_stack_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateRevertableState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Also has no WHERE clause, so the flag is set on every row at once.
        final String _query = "UPDATE match_stack_user_rto_tbl SET revertable=?";
        return _query;
      }
    };
  }

  /**
   * All users go in within one transaction: if any insert throws, none of them stay written.
   */
  @Override
  public void insertAll(final MatchStackUserRto... users) {
    // Room check that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMatchStackUserRto.insert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed, summed by handleMultiple over the entities. For example,
   * three entities of which one is no longer stored give 2.
   */
  @Override
  public int deleteUser(final MatchStackUserRto... user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _result = __deletionAdapterOfMatchStackUserRto.handleMultiple(user);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the inherited deleteAndInsert in one transaction. If it throws, setTransactionSuccessful
   * is skipped and endTransaction rolls back every write it made.
   */
  @Override
  public void deleteAndInsert(final MatchStackUserRto... users) {
    __db.beginTransaction();
    try {
      super.deleteAndInsert(users);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after it ends, so
    // it is returned for reuse even when the delete throws.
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
  public void updateRevertableState(final boolean revertable) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRevertableState.acquire();
    int _argIndex = 1;
    // The single placeholder takes 1 for true and 0 for false, the same encoding the insert
    // adapter uses.
    _stmt.bindLong(_argIndex, revertable ? 1L : 0L);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateRevertableState.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MatchStackUserRto>> loadAll() {
    // Ascending order on sort_key; under SQLite ordering, rows whose sort_key is NULL come first.
    final String _sql = "SELECT * FROM match_stack_user_rto_tbl ORDER BY sort_key ASC";
    // Zero arguments because the query has no placeholders. This one query object is reused on
    // every re-run and released only in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches match_stack_user_rto_tbl: any write to it, including the ones in this class, makes
    // call() run again and emit a new list. The false flag means the query does not run inside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"match_stack_user_rto_tbl"}, false, new Callable<List<MatchStackUserRto>>() {
      @Override
      public List<MatchStackUserRto> call() throws Exception {
        // The cursor is closed in finally, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name rather than position, so the column order of SELECT *
          // does not matter; a missing column throws.
          final int _cursorIndexOfRevertable = CursorUtil.getColumnIndexOrThrow(_cursor, "revertable");
          final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
          final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(_cursor, "primary_key");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfSuperLike = CursorUtil.getColumnIndexOrThrow(_cursor, "super_like");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfRecentlyActive = CursorUtil.getColumnIndexOrThrow(_cursor, "recently_active");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "last_seen");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
          final int _cursorIndexOfVisited = CursorUtil.getColumnIndexOrThrow(_cursor, "visited");
          final int _cursorIndexOfContactStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_status");
          final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(_cursor, "new_user");
          final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_count");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_age");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_city_name");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
          // The list is sized to the row count up front, so adding rows never grows it.
          final List<MatchStackUserRto> _result = new ArrayList<MatchStackUserRto>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UserRto _tmpUserRto;
            // A UserRto is always built here, so a row whose user columns were all stored as NULL
            // still comes back with a non-null userRto.
            _tmpUserRto = new UserRto();
            if (_cursor.isNull(_cursorIndexOfUid)) {
              _tmpUserRto.uid = null;
            } else {
              _tmpUserRto.uid = _cursor.getLong(_cursorIndexOfUid);
            }
            _tmpUserRto.age = _cursor.getInt(_cursorIndexOfAge);
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpUserRto.name = null;
            } else {
              _tmpUserRto.name = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfGender);
            }
            // A NULL gender column reaches the converter as null; the converter decides what that
            // becomes.
            _tmpUserRto.gender = __genderConverter.toGender(_tmp);
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _tmpUserRto.city = null;
            } else {
              _tmpUserRto.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfImageURL)) {
              _tmpUserRto.imageURL = null;
            } else {
              _tmpUserRto.imageURL = _cursor.getString(_cursorIndexOfImageURL);
            }
            final MatchStackUserRto _item;
            _item = new MatchStackUserRto();
            final boolean _tmpRevertable;
            // Any non-zero value reads as true, which matches the 1 or 0 written by bind.
            _tmpRevertable = _cursor.getInt(_cursorIndexOfRevertable) != 0;
            _item.setRevertable(_tmpRevertable);
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfListType)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfListType);
            }
            _item.listType = __listTypeConverter.toListType(_tmp_1);
            if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
              _item.primaryKey = null;
            } else {
              _item.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
            }
            final boolean _tmpLocked;
            _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
            _item.locked = _tmpLocked;
            final boolean _tmpSuperLike;
            _tmpSuperLike = _cursor.getInt(_cursorIndexOfSuperLike) != 0;
            _item.superLike = _tmpSuperLike;
            final boolean _tmpOnline;
            _tmpOnline = _cursor.getInt(_cursorIndexOfOnline) != 0;
            _item.online = _tmpOnline;
            final boolean _tmpRecentlyActive;
            _tmpRecentlyActive = _cursor.getInt(_cursorIndexOfRecentlyActive) != 0;
            _item.recentlyActive = _tmpRecentlyActive;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _item.lastSeen = null;
            } else {
              _item.lastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            if (_cursor.isNull(_cursorIndexOfSortKey)) {
              _item.sortKey = null;
            } else {
              _item.sortKey = _cursor.getLong(_cursorIndexOfSortKey);
            }
            final boolean _tmpVisited;
            _tmpVisited = _cursor.getInt(_cursorIndexOfVisited) != 0;
            _item.visited = _tmpVisited;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfContactStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfContactStatus);
            }
            _item.contactStatus = __contactStatusConverter.convertTo(_tmp_2);
            final boolean _tmpNewUser;
            _tmpNewUser = _cursor.getInt(_cursorIndexOfNewUser) != 0;
            _item.newUser = _tmpNewUser;
            final int _tmpPhotoCount;
            _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
            _item.photoCount = _tmpPhotoCount;
            _item.userRto = _tmpUserRto;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Returns the query object to Room only once the callable itself is collected, because
        // each re-run needs it.
        _statement.release();
      }
    });
  }

  @Override
  public void deleteUser(final Long... primaryKeys) {
    __db.assertNotSuspendingTransaction();
    // The SQL is built on each call because the IN list needs one placeholder per key; for
    // example, three keys give IN (?,?,?). It is compiled fresh rather than shared.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM match_stack_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = primaryKeys.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite placeholders are 1-based, so binding starts at 1 and advances once per key.
    int _argIndex = 1;
    for (Long _item : primaryKeys) {
      if (_item == null) {
        // A null key is bound as NULL, which under SQL's IN comparison matches no row.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empty: the converters this class uses are its own fields, so none need to be supplied from
   * outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
