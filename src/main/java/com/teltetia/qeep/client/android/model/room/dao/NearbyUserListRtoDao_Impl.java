/*
 * Stores nearby-list user rows in the SQLite table nearby_list_user_rto_tbl. Each
 * NearbyListUserRto and its embedded UserRto are flattened into one eighteen-column row on write,
 * and the same pair is rebuilt on read. Writes use three paths: an insert-or-replace adapter, a
 * delete-by-primary_key adapter and four shared statements prepared once in the constructor.
 * Methods that take varargs compile a fresh IN-clause statement on each call. Every write runs
 * inside a transaction on the shared RoomDatabase, and reads either page through rows by ascending
 * sort_key or fetch the single row with the largest sort_key.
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

import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.room.converter.ContactStatusConverter;
import com.teltetia.qeep.client.android.model.room.converter.GenderConverter;
import com.teltetia.qeep.client.android.model.room.converter.ListTypeConverter;
import com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO bound to one RoomDatabase; every adapter and shared statement is created against
 * that database in the constructor and reused for the lifetime of the instance.
 */
@SuppressWarnings("unchecked")
public final class NearbyUserListRtoDao_Impl extends NearbyUserListRtoDao {
  /**
   * Database for every query and write here; a write counts only when setTransactionSuccessful
   * runs before endTransaction, otherwise endTransaction rolls it back.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities with INSERT OR REPLACE, so inserting a row that conflicts with an
   * existing one replaces it instead of failing.
   */
  private final EntityInsertionAdapter<NearbyListUserRto> __insertionAdapterOfNearbyListUserRto;

  /**
   * Deletes by primary_key alone; all other fields of the passed entity are ignored when matching.
   */
  private final EntityDeletionOrUpdateAdapter<NearbyListUserRto> __deletionAdapterOfNearbyListUserRto;

  /**
   * Writes go through fromUser, fromFrom and fromUser on these three converters, while reads go
   * through toListType, convertTo and toGender, so a stored string is read back only through its
   * matching converter.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Each shared statement is compiled once and handed out by acquire; every method here returns it
   * with release inside finally, so the statement is freed even when execution throws.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  /**
   * Takes one parameter, the new_user value as 1 or 0, and applies it to every row.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  /**
   * Deletes only rows whose user_age is exactly 0 and whose user_gender equals the bound string.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllAds;

  /**
   * Rewrites primary_key on every row whose sort_key equals the second parameter; after this, the
   * delete adapter and deleteUser(Long...) match those rows only by the new key.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateAdPlaceholder;

  public NearbyUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNearbyListUserRto = new EntityInsertionAdapter<NearbyListUserRto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `nearby_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Bind indexes must follow the column order in createQuery: indexes 1 to 12 come from the
      // list row itself and 13 to 18 from the embedded UserRto.
      @Override
      public void bind(SupportSQLiteStatement stmt, NearbyListUserRto value) {
        // The list type is stored as the converter's string; a null result is written as SQL NULL.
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
        // Booleans are stored as 1 or 0; the read path treats any nonzero value as true.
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
        // lastSeen and sortKey are boxed, so null is kept as SQL NULL instead of being written as
        // 0.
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
        // photoCount is a primitive int, so it is always bound and never NULL.
        stmt.bindLong(12, value.photoCount);
        final UserRto _tmp_8;
        _tmp_8 = value.userRto;
        // When userRto is null, all six user columns, including user_age, are written as NULL.
        // Reading always builds a new UserRto, so a null userRto comes back as a non-null UserRto
        // whose fields are unset.
        if (_tmp_8 != null) {
          if (_tmp_8.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_8.uid);
          }
          // age is a primitive int and is always bound, unlike the nullable uid.
          stmt.bindLong(14, _tmp_8.age);
          if (_tmp_8.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_8.name);
          }
          final String _tmp_9;
          _tmp_9 = __genderConverter.fromUser(_tmp_8.gender);
          if (_tmp_9 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_9);
          }
          if (_tmp_8.city == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_8.city);
          }
          if (_tmp_8.imageURL == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_8.imageURL);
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
    this.__deletionAdapterOfNearbyListUserRto = new EntityDeletionOrUpdateAdapter<NearbyListUserRto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `nearby_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NearbyListUserRto value) {
        // A null primaryKey binds NULL, and because primary_key = NULL is never true in SQL, such
        // an entity deletes no row.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
      }
    };
    // This statement has no WHERE clause, so running it removes every row whatever its list_type;
    // both deleteAllByListType and deleteAll use it.
    this.__preparedStmtOfDeleteAllByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nearby_list_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE nearby_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllAds = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nearby_list_user_rto_tbl WHERE user_age = 0 AND user_gender = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateAdPlaceholder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE nearby_list_user_rto_tbl SET primary_key=? WHERE sort_key = ?";
        return _query;
      }
    };
  }

  /**
   * All entities are inserted in one transaction, so an exception partway through rolls back the
   * ones already inserted.
   */
  @Override
  public void insertAll(final NearbyListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNearbyListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the total number of rows removed, summed over every entity; an entity with no matching
   * row adds 0. For example, deleting three entities of which two exist returns 2.
   */
  @Override
  public int deleteUser(final NearbyListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfNearbyListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass logic inside one transaction; if it throws, endTransaction is reached
   * without setTransactionSuccessful and all its changes roll back.
   */
  @Override
  public void resetNewFlagForAll() {
    __db.beginTransaction();
    try {
      super.resetNewFlagForAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass logic in one outer transaction. Begin/end pairs from other methods of
   * this DAO that it calls nest inside this one, and nothing is committed until this outer
   * transaction ends successfully.
   */
  @Override
  public void deleteAndInsert(final NearbyListUserRto... genericUserRtos) {
    __db.beginTransaction();
    try {
      super.deleteAndInsert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes no list type and runs the unconditional delete, so it empties the whole table.
   */
  @Override
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after
    // endTransaction, so it is never returned while still executing.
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
   * Uses the same shared statement and the same steps as deleteAllByListType, so the two methods
   * have identical effects.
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
   * setNewFlagForAll(true) binds 1 and sets new_user = 1 on every row; false binds 0.
   */
  @Override
  public void setNewFlagForAll(final boolean isNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewFlagForAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = isNew ? 1 : 0;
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
   * The gender passes through the same fromUser conversion used on insert, so the bound text
   * matches stored user_gender values. If the converter returns null, NULL is bound, and
   * user_gender = NULL matches no row, so nothing is deleted.
   */
  @Override
  public void deleteAllAds(final Gender gender) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllAds.acquire();
    int _argIndex = 1;
    final String _tmp;
    _tmp = __genderConverter.fromUser(gender);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllAds.release(_stmt);
    }
  }

  /**
   * Returns how many rows received the new key, which is 0 when no row has that sort_key. The SQL
   * names the key before the sort key, so randomPrimaryKey goes to index 1 and sortKey to index 2.
   */
  @Override
  public int updateAdPlaceholder(final long sortKey, final String randomPrimaryKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateAdPlaceholder.acquire();
    int _argIndex = 1;
    if (randomPrimaryKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, randomPrimaryKey);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, sortKey);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateAdPlaceholder.release(_stmt);
    }
  }

  /**
   * Returns a paging factory over the whole table, with every list type included, in ascending
   * sort_key order; SQLite places NULL sort keys first. All created data sources share one
   * RoomSQLiteQuery and observe nearby_list_user_rto_tbl, so writes to that table invalidate them.
   */
  @Override
  public DataSource.Factory<Integer, NearbyListUserRto> loadAllByListType() {
    final String _sql = "SELECT * FROM nearby_list_user_rto_tbl ORDER BY sort_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, NearbyListUserRto>() {
      @Override
      public LimitOffsetDataSource<NearbyListUserRto> create() {
        return new LimitOffsetDataSource<NearbyListUserRto>(__db, _statement, false, true, "nearby_list_user_rto_tbl") {
          @Override
          protected List<NearbyListUserRto> convertRows(Cursor cursor) {
            // Column indexes are resolved by name once per page load; getColumnIndexOrThrow throws
            // if the table lacks a column, instead of reading a wrong position.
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
            // The list is presized to the page's row count, which the cursor reports before
            // iteration.
            final List<NearbyListUserRto> _result = new ArrayList<NearbyListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              // A UserRto is built for every row, even when all six user columns are NULL.
              final UserRto _tmpUserRto;
              final Long _tmpUid;
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getLong(_cursorIndexOfUid);
              }
              final int _tmpAge;
              // Age is read with getInt without a null check, because the field is a primitive
              // int.
              _tmpAge = cursor.getInt(_cursorIndexOfAge);
              final String _tmpName;
              if (cursor.isNull(_cursorIndexOfName)) {
                _tmpName = null;
              } else {
                _tmpName = cursor.getString(_cursorIndexOfName);
              }
              final Gender _tmpGender;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfGender)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfGender);
              }
              _tmpGender = __genderConverter.toGender(_tmp);
              final String _tmpCity;
              if (cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = cursor.getString(_cursorIndexOfCity);
              }
              final String _tmpImageURL;
              if (cursor.isNull(_cursorIndexOfImageURL)) {
                _tmpImageURL = null;
              } else {
                _tmpImageURL = cursor.getString(_cursorIndexOfImageURL);
              }
              _tmpUserRto = new UserRto();
              _tmpUserRto.uid = _tmpUid;
              _tmpUserRto.age = _tmpAge;
              _tmpUserRto.name = _tmpName;
              _tmpUserRto.gender = _tmpGender;
              _tmpUserRto.city = _tmpCity;
              _tmpUserRto.imageURL = _tmpImageURL;
              final NearbyListUserRto _item;
              _item = new NearbyListUserRto();
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfListType);
              }
              // A NULL list_type is passed to the converter as null; what that yields depends on
              // toListType.
              _item.listType = __listTypeConverter.toListType(_tmp_1);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final boolean _tmpLocked;
              // Any nonzero stored integer reads as true, matching the 1/0 encoding used in bind.
              _tmpLocked = cursor.getInt(_cursorIndexOfLocked) != 0;
              _item.locked = _tmpLocked;
              final boolean _tmpSuperLike;
              _tmpSuperLike = cursor.getInt(_cursorIndexOfSuperLike) != 0;
              _item.superLike = _tmpSuperLike;
              final boolean _tmpOnline;
              _tmpOnline = cursor.getInt(_cursorIndexOfOnline) != 0;
              _item.online = _tmpOnline;
              final boolean _tmpRecentlyActive;
              _tmpRecentlyActive = cursor.getInt(_cursorIndexOfRecentlyActive) != 0;
              _item.recentlyActive = _tmpRecentlyActive;
              final Long _tmpLastSeen;
              if (cursor.isNull(_cursorIndexOfLastSeen)) {
                _tmpLastSeen = null;
              } else {
                _tmpLastSeen = cursor.getLong(_cursorIndexOfLastSeen);
              }
              _item.lastSeen = _tmpLastSeen;
              if (cursor.isNull(_cursorIndexOfSortKey)) {
                _item.sortKey = null;
              } else {
                _item.sortKey = cursor.getLong(_cursorIndexOfSortKey);
              }
              final boolean _tmpVisited;
              _tmpVisited = cursor.getInt(_cursorIndexOfVisited) != 0;
              _item.visited = _tmpVisited;
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfContactStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfContactStatus);
              }
              // Contact status is decoded with convertTo, the counterpart of fromFrom used on
              // write.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_2);
              final boolean _tmpNewUser;
              _tmpNewUser = cursor.getInt(_cursorIndexOfNewUser) != 0;
              _item.newUser = _tmpNewUser;
              final int _tmpPhotoCount;
              _tmpPhotoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              _item.photoCount = _tmpPhotoCount;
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
   * Orders by sort_key descending with LIMIT 1, so it returns the row with the largest sort_key:
   * sort keys 3, 7 and 5 give the row with 7. NULL sort keys sort last here, so such a row is
   * returned only when every sort_key is NULL.
   */
  @Override
  public NearbyListUserRto getFirst() {
    final String _sql = "SELECT * FROM nearby_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The query runs outside any transaction; the cursor and the acquired query are both released
    // in finally, whether a row is found or not.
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
      final NearbyListUserRto _result;
      // An empty table leaves moveToFirst false, and the method returns null instead of throwing.
      if(_cursor.moveToFirst()) {
        final UserRto _tmpUserRto;
        final Long _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        }
        final int _tmpAge;
        _tmpAge = _cursor.getInt(_cursorIndexOfAge);
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final Gender _tmpGender;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGender)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGender);
        }
        _tmpGender = __genderConverter.toGender(_tmp);
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpImageURL;
        if (_cursor.isNull(_cursorIndexOfImageURL)) {
          _tmpImageURL = null;
        } else {
          _tmpImageURL = _cursor.getString(_cursorIndexOfImageURL);
        }
        _tmpUserRto = new UserRto();
        _tmpUserRto.uid = _tmpUid;
        _tmpUserRto.age = _tmpAge;
        _tmpUserRto.name = _tmpName;
        _tmpUserRto.gender = _tmpGender;
        _tmpUserRto.city = _tmpCity;
        _tmpUserRto.imageURL = _tmpImageURL;
        _result = new NearbyListUserRto();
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
        final boolean _tmpLocked;
        _tmpLocked = _cursor.getInt(_cursorIndexOfLocked) != 0;
        _result.locked = _tmpLocked;
        final boolean _tmpSuperLike;
        _tmpSuperLike = _cursor.getInt(_cursorIndexOfSuperLike) != 0;
        _result.superLike = _tmpSuperLike;
        final boolean _tmpOnline;
        _tmpOnline = _cursor.getInt(_cursorIndexOfOnline) != 0;
        _result.online = _tmpOnline;
        final boolean _tmpRecentlyActive;
        _tmpRecentlyActive = _cursor.getInt(_cursorIndexOfRecentlyActive) != 0;
        _result.recentlyActive = _tmpRecentlyActive;
        final Long _tmpLastSeen;
        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
          _tmpLastSeen = null;
        } else {
          _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        }
        _result.lastSeen = _tmpLastSeen;
        if (_cursor.isNull(_cursorIndexOfSortKey)) {
          _result.sortKey = null;
        } else {
          _result.sortKey = _cursor.getLong(_cursorIndexOfSortKey);
        }
        final boolean _tmpVisited;
        _tmpVisited = _cursor.getInt(_cursorIndexOfVisited) != 0;
        _result.visited = _tmpVisited;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfContactStatus);
        }
        // Same field-by-field decoding as the paged read, so one row produces the same entity on
        // either path.
        _result.contactStatus = __contactStatusConverter.convertTo(_tmp_2);
        final boolean _tmpNewUser;
        _tmpNewUser = _cursor.getInt(_cursorIndexOfNewUser) != 0;
        _result.newUser = _tmpNewUser;
        final int _tmpPhotoCount;
        _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        _result.photoCount = _tmpPhotoCount;
        _result.userRto = _tmpUserRto;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Writes to counter_rto_tbl, not this DAO's table, setting total_new to 0 for each list_name
   * given. The SQL is built on every call: two names give IN (?,?), bound at indexes 1 and 2, and
   * a null name binds NULL, which matches nothing.
   */
  @Override
  public void resetTotalNew(final String... listNames) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    final int _inputSize = listNames.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled per call rather than shared, because the placeholder count depends on how many
    // names are passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listNames) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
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
   * Binds each key as an integer against primary_key; a null key binds NULL, which matches no row.
   * All deletions happen in one transaction.
   */
  @Override
  public void deleteUser(final Long... keys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Each key gets one placeholder inside the parentheses, so a single key gives primary_key IN
    // (?).
    _stringBuilder.append("DELETE FROM nearby_list_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = keys.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : keys) {
      if (_item == null) {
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
   * Example: unlockUser(false, 4L, 9L) binds 0 at index 1, 4 at index 2 and 9 at index 3, so rows
   * for both uids get locked = 0 in one update.
   */
  @Override
  public void unlockUser(final boolean lockedState, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Index 1 holds the locked value, so uid bindings start at index 2. With one uid, the SQL ends
    // in WHERE user_uid IN (?).
    _stringBuilder.append("UPDATE nearby_list_user_rto_tbl SET locked=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = lockedState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null uid binds NULL, and user_uid IN (NULL) is never true in SQL, so that entry changes no
    // row.
    for (Long _item : uids) {
      if (_item == null) {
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
   * Example: updateVisitedState(true, 12L) binds 1 at index 1 and 12 at index 2, setting visited =
   * 1 on every row whose user_uid is 12.
   */
  @Override
  public void updateVisitedState(final boolean visitedState, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Index 1 holds the visited value, so uid bindings start at index 2. With one uid, the SQL
    // ends in WHERE user_uid IN (?).
    _stringBuilder.append("UPDATE nearby_list_user_rto_tbl SET visited=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = visitedState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // A null uid binds NULL and matches no row, while the other uids in the same call are still
    // updated.
    for (Long _item : uids) {
      if (_item == null) {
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
   * Returns an empty list; the three converters used here are created directly as fields of this
   * class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
