/*
 * Stores and reads VisitorsListUserRto rows in the visitors_list_user_rto_tbl table of a Room
 * database. Each row's nested UserRto is flattened into the user_* columns, and list type, contact
 * status and gender pass through three converters to and from strings. Writes go through an INSERT
 * OR REPLACE adapter, a delete adapter keyed on primary_key, two shared statements reused across
 * calls, or SQL built per call with one placeholder per varargs element. Each write runs inside a
 * transaction begun and ended here, and resetNewFlagForAll and deleteAndInsert wrap the
 * superclass's own logic the same way. Reads return either a paged DataSource factory or the
 * single top row, both ordered by sort_key descending.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.room.converter.ContactStatusConverter;
import com.teltetia.qeep.client.android.model.room.converter.GenderConverter;
import com.teltetia.qeep.client.android.model.room.converter.ListTypeConverter;
import com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class VisitorsUserListRtoDao_Impl extends VisitorsUserListRtoDao {
  /**
   * The database that every adapter, shared statement and query here is bound to; its
   * beginTransaction, setTransactionSuccessful and endTransaction calls bracket each write below.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and used by insertAll; because its SQL is INSERT OR REPLACE, an
   * entity that clashes with an existing row on a unique or primary key replaces that row instead
   * of making the insert fail.
   */
  private final EntityInsertionAdapter<VisitorsListUserRto> __insertionAdapterOfVisitorsListUserRto;

  /**
   * Used in both directions: fromUser turns listType into the stored string when binding, and
   * toListType turns the stored string back when reading rows.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  /**
   * Writing calls fromFrom and reading calls convertTo, so these two methods must stay inverses
   * for contact_status to read back what was stored.
   */
  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Used by deleteUser(VisitorsListUserRto...); it binds only primaryKey, so every other field of
   * the passed entities is ignored when matching rows.
   */
  private final EntityDeletionOrUpdateAdapter<VisitorsListUserRto> __deletionAdapterOfVisitorsListUserRto;

  /**
   * Holds a DELETE with no WHERE clause; deleteAllByListType and deleteAll both acquire this same
   * statement, so each of them empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  /**
   * Its single placeholder is the new value of new_user, bound fresh on each setNewFlagForAll call
   * before it runs.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  /**
   * The adapters and shared statements made here only supply SQL text through createQuery, so
   * building them does no database work.
   */
  public VisitorsUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitorsListUserRto = new EntityInsertionAdapter<VisitorsListUserRto>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the bind indexes used below: list_type is 1, primary_key 2, the
        // flags and counters 3 to 12, and the six user_* columns 13 to 18.
        return "INSERT OR REPLACE INTO `visitors_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitorsListUserRto value) {
        // A converter result of null binds SQL NULL rather than a string, and reading passes that
        // NULL back to the converter as null.
        final String _tmp;
        _tmp = __listTypeConverter.fromUser(value.listType);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.primaryKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.primaryKey);
        }
        final int _tmp_1;
        // Booleans are stored as 1 or 0; reading treats any nonzero integer as true, so a stored 1
        // comes back as true and 0 as false.
        _tmp_1 = value.locked ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.superLike ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.online ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.recentlyActive ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        // lastSeen and sortKey are boxed, so a null is stored as NULL instead of 0; this matters
        // for sort_key, which orders both read queries.
        if (value.lastSeen == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.lastSeen);
        }
        if (value.sortKey == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.sortKey);
        }
        final int _tmp_5;
        _tmp_5 = value.visited ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final String _tmp_6;
        _tmp_6 = __contactStatusConverter.fromFrom(value.contactStatus);
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final int _tmp_7;
        _tmp_7 = value.newUser ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        // photoCount is a primitive, so it is bound directly with no null check.
        stmt.bindLong(12, value.photoCount);
        // The embedded UserRto fills indexes 13 to 18; when it is null all six are bound NULL, yet
        // reading always builds a UserRto, so such a row reads back as a UserRto whose object
        // fields are null and whose age is 0.
        final UserRto _tmpUserRto = value.userRto;
        if (_tmpUserRto != null) {
          if (_tmpUserRto.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRto.uid);
          }
          // age is a primitive int and is always bound as a number, even when other user fields
          // are null.
          stmt.bindLong(14, _tmpUserRto.age);
          if (_tmpUserRto.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUserRto.name);
          }
          final String _tmp_8;
          // Gender goes through its converter, so a null or unmapped result binds NULL in
          // user_gender.
          _tmp_8 = __genderConverter.fromUser(_tmpUserRto.gender);
          if (_tmp_8 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_8);
          }
          if (_tmpUserRto.city == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpUserRto.city);
          }
          if (_tmpUserRto.imageURL == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpUserRto.imageURL);
          }
        } else {
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Backs deleteUser(VisitorsListUserRto...), removing at most the rows whose primary_key equals
    // each entity's key.
    this.__deletionAdapterOfVisitorsListUserRto = new EntityDeletionOrUpdateAdapter<VisitorsListUserRto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `visitors_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitorsListUserRto value) {
        // A null primaryKey binds NULL, and "primary_key = NULL" is never true in SQL, so such an
        // entity deletes nothing and adds 0 to the returned count.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
      }
    };
    this.__preparedStmtOfDeleteAllByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visitors_list_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE visitors_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final VisitorsListUserRto... genericUserRtos) {
    // One transaction covers every entity, so if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back the inserts already made in this call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfVisitorsListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(final VisitorsListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple sums the rows each delete affected; for three entities where one key has no
      // row, the method returns 2.
      _total += __deletionAdapterOfVisitorsListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetNewFlagForAll() {
    // No statement runs here directly; the superclass's work runs inside this transaction, so its
    // writes commit together or, if it throws, roll back together.
    __db.beginTransaction();
    try {
      super.resetNewFlagForAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsert(final VisitorsListUserRto... genericUserRtos) {
    __db.beginTransaction();
    try {
      // Whatever writes super.deleteAndInsert makes commit only when it returns normally; an
      // exception skips setTransactionSuccessful, and endTransaction then rolls them all back.
      super.deleteAndInsert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByListType.acquire();
    __db.beginTransaction();
    try {
      // The statement has no WHERE clause, so every row is removed whatever its list_type holds.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByListType.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Uses the same shared DELETE as deleteAllByListType, so calling either one has the same
    // effect on the table.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByListType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllByListType.release(_stmt);
    }
  }

  @Override
  public void setNewFlagForAll(final boolean addNewFlag) {
    __db.assertNotSuspendingTransaction();
    // The shared statement may be handed out again on later calls, so the flag is bound anew on
    // each call before it executes.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewFlagForAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = addNewFlag ? 1 : 0;
    // For example, addNewFlag false binds 0, and the UPDATE sets new_user to 0 in every row of the
    // table.
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfSetNewFlagForAll.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, VisitorsListUserRto> loadAllByListType() {
    // Rows with a NULL sort_key sort last under DESC, because SQLite orders NULL below every
    // number.
    final String _sql = "SELECT * FROM visitors_list_user_rto_tbl ORDER BY sort_key DESC";
    // This query object is captured by the factory and shared by every DataSource it creates; it
    // is not released here, unlike in getFirst.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, VisitorsListUserRto>() {
      @Override
      public LimitOffsetDataSource<VisitorsListUserRto> create() {
        // The table name given here ties each DataSource to visitors_list_user_rto_tbl, so a write
        // to that table invalidates the current source and the pager asks the factory for a new
        // one.
        return new LimitOffsetDataSource<VisitorsListUserRto>(__db, _statement, false, true, "visitors_list_user_rto_tbl") {
          @Override
          protected List<VisitorsListUserRto> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page, not per row;
            // getColumnIndexOrThrow throws if a column is missing from the cursor.
            final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(cursor, "list_type");
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "primary_key");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(cursor, "locked");
            final int _cursorIndexOfSuperLike = CursorUtil.getColumnIndexOrThrow(cursor, "super_like");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "online");
            final int _cursorIndexOfRecentlyActive = CursorUtil.getColumnIndexOrThrow(cursor, "recently_active");
            final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(cursor, "last_seen");
            final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(cursor, "sort_key");
            final int _cursorIndexOfVisited = CursorUtil.getColumnIndexOrThrow(cursor, "visited");
            final int _cursorIndexOfContactStatus = CursorUtil.getColumnIndexOrThrow(cursor, "contact_status");
            final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(cursor, "new_user");
            final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(cursor, "photo_count");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "user_uid");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "user_age");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "user_gender");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "user_city_name");
            final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "user_image_url");
            // The list is sized to the cursor's row count, which is the number of rows in the page
            // being converted.
            final List<VisitorsListUserRto> _result = new ArrayList<VisitorsListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserRto _tmpUserRto;
              // A UserRto is made for every row, even one whose user_* columns are all NULL.
              _tmpUserRto = new UserRto();
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUserRto.uid = null;
              } else {
                _tmpUserRto.uid = cursor.getLong(_cursorIndexOfUid);
              }
              // getInt on a NULL user_age yields 0, so a missing age reads back as 0.
              _tmpUserRto.age = cursor.getInt(_cursorIndexOfAge);
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpUserRto.name = null;
              } else {
                _tmpUserRto.name = cursor.getString(_cursorIndexOfName);
              }
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfGender)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfGender);
              }
              _tmpUserRto.gender = __genderConverter.toGender(_tmp);
              if (cursor.isNull(_cursorIndexOfCity)) {
                _tmpUserRto.city = null;
              } else {
                _tmpUserRto.city = cursor.getString(_cursorIndexOfCity);
              }
              if (cursor.isNull(_cursorIndexOfImageURL)) {
                _tmpUserRto.imageURL = null;
              } else {
                _tmpUserRto.imageURL = cursor.getString(_cursorIndexOfImageURL);
              }
              final VisitorsListUserRto _item;
              _item = new VisitorsListUserRto();
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfListType);
              }
              // A NULL list_type reaches toListType as null, and the field holds whatever the
              // converter returns for it.
              _item.listType = __listTypeConverter.toListType(_tmp_1);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfLocked);
              // Any nonzero value counts as true, matching the 1 and 0 that the insertion adapter
              // binds.
              _item.locked = _tmp_2 != 0;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfSuperLike);
              _item.superLike = _tmp_3 != 0;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfOnline);
              _item.online = _tmp_4 != 0;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfRecentlyActive);
              _item.recentlyActive = _tmp_5 != 0;
              if (cursor.isNull(_cursorIndexOfLastSeen)) {
                _item.lastSeen = null;
              } else {
                _item.lastSeen = cursor.getLong(_cursorIndexOfLastSeen);
              }
              if (cursor.isNull(_cursorIndexOfSortKey)) {
                _item.sortKey = null;
              } else {
                _item.sortKey = cursor.getLong(_cursorIndexOfSortKey);
              }
              final int _tmp_6;
              _tmp_6 = cursor.getInt(_cursorIndexOfVisited);
              _item.visited = _tmp_6 != 0;
              final String _tmp_7;
              if (cursor.isNull(_cursorIndexOfContactStatus)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = cursor.getString(_cursorIndexOfContactStatus);
              }
              // Reading calls convertTo, the counterpart of the fromFrom call the insertion
              // adapter uses for this column.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_7);
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfNewUser);
              _item.newUser = _tmp_8 != 0;
              _item.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              // The UserRto built above is attached last, after all of the row's own fields are
              // filled.
              _item.userRto = _tmpUserRto;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public VisitorsListUserRto getFirst() {
    // Returns the row with the largest sort_key; rows whose sort_key is NULL come back only when
    // no row has a number there.
    final String _sql = "SELECT * FROM visitors_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs on the calling thread, and the cursor it returns is closed in the finally
    // block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final VisitorsListUserRto _result;
      // On an empty table moveToFirst is false and the method returns null, so callers must handle
      // a null result.
      if(_cursor.moveToFirst()) {
        final UserRto _tmpUserRto;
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
        _result = new VisitorsListUserRto();
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfListType)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfListType);
        }
        _result.listType = __listTypeConverter.toListType(_tmp_1);
        if (_cursor.isNull(_cursorIndexOfPrimaryKey)) {
          _result.primaryKey = null;
        } else {
          _result.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        }
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfLocked);
        _result.locked = _tmp_2 != 0;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfSuperLike);
        _result.superLike = _tmp_3 != 0;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfOnline);
        _result.online = _tmp_4 != 0;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfRecentlyActive);
        _result.recentlyActive = _tmp_5 != 0;
        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
          _result.lastSeen = null;
        } else {
          _result.lastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        }
        if (_cursor.isNull(_cursorIndexOfSortKey)) {
          _result.sortKey = null;
        } else {
          _result.sortKey = _cursor.getLong(_cursorIndexOfSortKey);
        }
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfVisited);
        _result.visited = _tmp_6 != 0;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfContactStatus);
        }
        _result.contactStatus = __contactStatusConverter.convertTo(_tmp_7);
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNewUser);
        _result.newUser = _tmp_8 != 0;
        _result.photoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        _result.userRto = _tmpUserRto;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in finally, so both occur even if
      // a conversion throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetTotalNew(final String... listTypes) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    final int _inputSize = listTypes.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The placeholder count changes with the argument count, so the statement is compiled on every
    // call instead of being kept as a shared statement.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listTypes) {
      // A null element binds NULL, which IN never matches, so it resets no counter.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUser(final Long... users) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM visitors_list_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = users.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : users) {
      // A null element binds NULL and, as with any IN list, matches no row.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unlockUser(final boolean unlock, final Long... uid) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE visitors_list_user_rto_tbl SET locked=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uid.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = unlock ? 1 : 0;
    // The flag takes index 1, and the uid values start at index 2. For one uid the SQL is "UPDATE
    // visitors_list_user_rto_tbl SET locked=? WHERE user_uid IN (?)", with locked at 1 and the uid at
    // 2.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (Long _item : uid) {
      if (_item == null) {
        // A null uid binds NULL, which IN never matches, so it updates no row.
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateVisitedState(final boolean visited, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE visitors_list_user_rto_tbl SET visited=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = visited ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 1 already holds the flag, so the uid values begin at index 2.
    _argIndex = 2;
    for (Long _item : uids) {
      // A null uid binds NULL, which matches no row, so it changes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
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
   * Returns an empty list, so nothing outside this class must supply converters; the three used
   * here are made as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
