/*
 * Stores liked-you list entries in the SQLite table liked_you_list_user_rto_tbl through Room,
 * flattening each LikedYouListUserRto and its embedded UserRto into one row and rebuilding both on
 * read. The constructor builds the insert and delete adapters and two reusable shared statements
 * once, and the write methods run them inside a transaction. That transaction commits only if
 * setTransactionSuccessful runs before endTransaction in the finally block. Reads come as a paged
 * DataSource factory, a blocking single-row query, or a LiveData that re-runs its query when the
 * table changes. Methods that take a variable number of ids build an IN clause with one
 * placeholder per argument, and two methods run superclass logic inside one transaction so that
 * its steps commit together.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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
import com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every field is final and assigned in the constructor, so the adapters, statements and converters
 * exist before any DAO method can run.
 */
public final class LikedYouUserListRtoDao_Impl extends LikedYouUserListRtoDao {
  /**
   * Database handle used for all transactions, cursor queries, statement compilation and the
   * invalidation tracker behind the LiveData and paging reads.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so inserting a row whose primary_key already
   * exists overwrites that row instead of failing.
   */
  private final EntityInsertionAdapter<LikedYouListUserRto> __insertionAdapterOfLikedYouListUserRto;

  /**
   * The three converters are plain instances owned by this DAO and are used both when binding and
   * when reading rows, so changing one converter's mapping changes how existing rows are read
   * back.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Deletes entities by primary_key alone; the other fields of the passed objects play no part in
   * which row is removed.
   */
  private final EntityDeletionOrUpdateAdapter<LikedYouListUserRto> __deletionAdapterOfLikedYouListUserRto;

  /**
   * Compiled once and reused through acquire and release; its SQL has no WHERE clause and no
   * parameters, so each execution removes every row in the table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  /**
   * Shared statement with a single parameter that sets new_user on every row at once.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  /**
   * Builds each adapter and statement around the same database, so they all take part in whatever
   * transaction that database has open on the calling thread.
   */
  public LikedYouUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLikedYouListUserRto = new EntityInsertionAdapter<LikedYouListUserRto>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the placeholder indices used in bind below: 1 is list_type, 2 is
        // primary_key, and 13 to 18 are the user_ columns of the embedded UserRto. Adding a column
        // means updating both this list and every index in bind.
        return "INSERT OR REPLACE INTO `liked_you_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikedYouListUserRto value) {
        // The list type goes through the converter; when the converter returns null the column is
        // stored as SQL NULL instead of being bound as a string.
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
        // Booleans are stored as 1 or 0, and the read paths turn them back with != 0, so any
        // nonzero value read from the table counts as true.
        final int _tmp_1;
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
        // lastSeen and sortKey are boxed Longs, so a null value is kept as SQL NULL rather than
        // being written as 0.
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
        // photoCount is a primitive int and is always bound as a number, never as NULL.
        stmt.bindLong(12, value.photoCount);
        // The embedded UserRto has no table of its own; its fields become columns 13 to 18 of this
        // same row.
        final UserRto _tmpUserRto = value.userRto;
        if (_tmpUserRto != null) {
          if (_tmpUserRto.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRto.uid);
          }
          // Age is a primitive int, so a present UserRto always writes a number here, including 0.
          stmt.bindLong(14, _tmpUserRto.age);
          if (_tmpUserRto.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUserRto.name);
          }
          final String _tmp_8;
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
          // With no UserRto all six user columns are NULL. The read paths always create a UserRto,
          // so such a row comes back with a UserRto object whose reference fields are null, not
          // with a null userRto.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // The delete statement binds only the primary key, at placeholder 1.
    this.__deletionAdapterOfLikedYouListUserRto = new EntityDeletionOrUpdateAdapter<LikedYouListUserRto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `liked_you_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LikedYouListUserRto value) {
        // A null primaryKey binds NULL, and under SQL comparison rules `primary_key = NULL`
        // matches no row, so such an entity deletes nothing.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
      }
    };
    // Backs deleteAllByListType and also deleteAll below, so both methods run this same unfiltered
    // DELETE.
    this.__preparedStmtOfDeleteAllByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM liked_you_list_user_rto_tbl";
        return _query;
      }
    };
    // The new_user value is bound at index 1 by setNewFlagForAll before each execution.
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE liked_you_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
  }

  /**
   * Inserts every given entity in one transaction, so an exception on any of them skips
   * setTransactionSuccessful and none of the rows stay written. An empty array commits an empty
   * transaction.
   */
  @Override
  public void insertAll(final LikedYouListUserRto... genericUserRtos) {
    // Room throws here if the caller is inside a suspending transaction, where this blocking call
    // is not allowed on the current thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLikedYouListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Removes the matching rows in one transaction and returns the number of rows deleted as
   * reported by handleMultiple. For example, passing three entities of which only two exist in the
   * table returns 2, and an empty array returns 0.
   */
  @Override
  public int deleteUser(final LikedYouListUserRto... genericUserRtos) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfLikedYouListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      // The value is returned from inside try, but the finally block still ends the transaction
      // first, and it commits because the success flag was already set.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass's version inside this transaction. Android nests such transactions, so any
   * DAO calls it makes join this one, and if an inner step fails the whole outer transaction is
   * rolled back.
   */
  @Override
  public void resetNewFlagForAll() {
    __db.beginTransaction();
    try {
      LikedYouUserListRtoDao_Impl.super.resetNewFlagForAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass's delete-then-insert logic in one transaction, so other readers never see
   * the table with the rows removed but not yet reinserted, and a failed insert also undoes the
   * delete.
   */
  @Override
  public void deleteAndInsert(final LikedYouListUserRto... genericUserRtos) {
    __db.beginTransaction();
    try {
      LikedYouUserListRtoDao_Impl.super.deleteAndInsert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Clears the whole table using the shared DELETE statement; no argument is bound, since the SQL
   * has no WHERE clause.
   */
  @Override
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByListType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction ends, so it goes back for reuse even
      // when the delete throws.
      __preparedStmtOfDeleteAllByListType.release(_stmt);
    }
  }

  /**
   * Runs exactly the same shared statement as deleteAllByListType, so the two methods have the
   * same effect: an empty table.
   */
  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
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

  /**
   * Sets new_user on every row. For example, setNewFlagForAll(false) binds 0 at index 1, and
   * afterwards every row reads back newUser == false.
   */
  @Override
  public void setNewFlagForAll(final boolean newFlag) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewFlagForAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The flag is bound before the transaction starts; the shared statement keeps this binding
    // until it is released in the finally block.
    _tmp = newFlag ? 1 : 0;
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

  /**
   * Returns a paging factory, and each DataSource it creates reads pages of the same query. Rows
   * come newest sort_key first, and SQLite sorts NULLs lowest, so sort keys 5, null and 9 are
   * listed as 9, 5, null.
   */
  @Override
  public DataSource.Factory<Integer, LikedYouListUserRto> loadAllByListType() {
    final String _sql = "SELECT * FROM liked_you_list_user_rto_tbl ORDER BY sort_key DESC";
    // The query is acquired once per factory and shared by every DataSource that factory creates,
    // since it has no arguments to rebind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, LikedYouListUserRto>() {
      @Override
      public LimitOffsetDataSource<LikedYouListUserRto> create() {
        // Naming the table ties the DataSource to Room's invalidation tracker, so a change to
        // liked_you_list_user_rto_tbl invalidates it and the paging layer loads a fresh one from
        // this factory.
        return new LimitOffsetDataSource<LikedYouListUserRto>(__db, _statement, false, true, "liked_you_list_user_rto_tbl") {
          @Override
          protected List<LikedYouListUserRto> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page. getColumnIndexOrThrow throws
            // if a column is missing, so renaming a table column without updating these names
            // fails at read time, not at compile time.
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
            // The list is sized from the page's row count, so it holds exactly one entry per row
            // in cursor order.
            final List<LikedYouListUserRto> _result = new ArrayList<LikedYouListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              // A UserRto is created for every row, whether or not its user_ columns hold values.
              final UserRto _tmpUserRto;
              _tmpUserRto = new UserRto();
              // Each nullable column is checked with isNull first, so a NULL stays null in the
              // object instead of turning into 0 or an empty value.
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUserRto.uid = null;
              } else {
                _tmpUserRto.uid = cursor.getLong(_cursorIndexOfUid);
              }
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
              // The gender converter receives null when the column is NULL, so how a missing
              // gender is represented is decided by the converter.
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
              final LikedYouListUserRto _item;
              _item = new LikedYouListUserRto();
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfListType);
              }
              // list_type is read back through the same converter type that wrote it in bind, so
              // the stored text and the in-memory value have to round-trip through that pair.
              _item.listType = __listTypeConverter.toListType(_tmp_1);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfLocked);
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
              // Contact status is read with convertTo, which is the counterpart of fromFrom used
              // in bind.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_7);
              final int _tmp_8;
              _tmp_8 = cursor.getInt(_cursorIndexOfNewUser);
              _item.newUser = _tmp_8 != 0;
              _item.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              // The embedded user is attached last, after all of its fields have been filled in
              // from the same row.
              _item.userRto = _tmpUserRto;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  /**
   * Blocking read of the row with the highest sort_key. It returns null when the table is empty,
   * and because NULL sorts last in descending order, a row with a null sort_key is returned only
   * when no row has a key.
   */
  @Override
  public LikedYouListUserRto getFirst() {
    final String _sql = "SELECT * FROM liked_you_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor must be closed and the statement released in the
    // finally block below.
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
      final LikedYouListUserRto _result;
      // moveToFirst is false only when the query returned no row, which happens only for an empty
      // table because of the LIMIT 1.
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
        _result = new LikedYouListUserRto();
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
        // Callers get null instead of an exception when there is no row, so they have to check the
        // result.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's shared pool only after the cursor is closed, so it is
      // never reused while its results are still being read.
      _statement.release();
    }
  }

  /**
   * Observable version of getFirst: the callable re-runs whenever liked_you_list_user_rto_tbl
   * changes while the LiveData is active, and it emits null while the table is empty.
   */
  @Override
  public LiveData<LikedYouListUserRto> getFirstItem() {
    final String _sql = "SELECT * FROM liked_you_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    // One statement serves every re-run of the callable, because the SQL has no arguments to
    // rebind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array sets which writes trigger a re-query, and false means the callable is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"liked_you_list_user_rto_tbl"}, false, new Callable<LikedYouListUserRto>() {
      @Override
      public LikedYouListUserRto call() throws Exception {
        // Each run opens a new cursor and closes it in finally, so nothing from a previous
        // emission is held between table changes.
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
          final LikedYouListUserRto _result;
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
            _result = new LikedYouListUserRto();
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
            // An empty table produces a null emission, so observers see null after a deleteAll,
            // for example.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared statement is kept for as long as the callable exists and is released only when
      // the callable is finalized, since every re-run needs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Sets total_new to 0 in counter_rto_tbl, a different table from the rest of this DAO, for each
   * row whose list_name is among the arguments. The statement is compiled on every call because
   * the SQL text depends on how many names are passed.
   */
  @Override
  public void resetTotalNew(final String... listNames) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    final int _inputSize = listNames.length;
    // Adds one comma-separated placeholder per name. For example, two names produce "list_name IN
    // (?,?)" with the names bound at 1 and 2, and zero names leave the parentheses empty.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listNames) {
      if (_item == null) {
        // A null name binds NULL, which under IN comparison matches no row, so it resets nothing.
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

  /**
   * Deletes by primary_key, binding each Long as an integer argument. Only the count of ids shapes
   * the SQL, so every call compiles a fresh statement.
   */
  @Override
  public void deleteUser(final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM liked_you_list_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : uids) {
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
   * Sets locked on every row whose user_uid is in uids, matching on the user column and not on
   * primary_key. For example, lock=true with uids 7 and 9 gives "SET locked=? WHERE user_uid IN
   * (?,?)" with 1, 7 and 9 bound at 1, 2 and 3.
   */
  @Override
  public void unlockUser(final boolean lock, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE liked_you_list_user_rto_tbl SET locked=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = lock ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 1 already holds the flag, so the ids start at 2; moving the flag placeholder in the
    // SQL would mean changing both indices.
    _argIndex = 2;
    for (Long _item : uids) {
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
   * Same pattern as unlockUser, but for the visited column: the flag is bound at 1 as 1 or 0, the
   * user_uid values from index 2 on, and the update runs in one transaction. An empty uids array
   * leaves the IN list empty.
   */
  @Override
  public void updateVisitedState(final boolean visited, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE liked_you_list_user_rto_tbl SET visited=");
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
    // Keeps the ids after the flag, because the placeholder order in the SQL puts visited before
    // the IN list.
    _argIndex = 2;
    for (Long _item : uids) {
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
   * Returns an empty list, since the three converters this DAO uses are created directly as fields
   * instead of being provided from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
