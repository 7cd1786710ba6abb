/*
 * Room DAO implementation that stores favorites-list user rows in my_favorites_list_user_rto_tbl.
 * Each row's embedded UserRto is flattened into the user_* columns, booleans become 1/0, and list
 * type, contact status and gender pass through three converters. Writes go through adapters and
 * reusable statements built in the constructor, or through SQL assembled per call with one
 * placeholder per vararg element; every write runs inside a transaction that commits only if
 * nothing throws. Reads either return the top row by sort_key or hand out a paging factory whose
 * data sources rebuild the same rows page by page. resetNewFlagForAll and deleteAndInsert wrap the
 * base class's own logic in a transaction, and resetTotalNew updates counter_rto_tbl rather than
 * the favorites table.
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
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class MyFavoritesUserListRtoDao_Impl extends MyFavoritesUserListRtoDao {
  /**
   * Database that every statement here compiles against and every transaction begins and ends on;
   * the adapters and shared statements below are bound to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Writes each entity with INSERT OR REPLACE, so a row that clashes with an existing one on a
   * unique or primary key constraint replaces it instead of failing.
   */
  private final EntityInsertionAdapter<FavoritesListUserRto> __insertionAdapterOfFavoritesListUserRto;

  /**
   * Deletes entities by their primary_key value only; the other fields of the passed objects play
   * no part.
   */
  private final EntityDeletionOrUpdateAdapter<FavoritesListUserRto> __deletionAdapterOfFavoritesListUserRto;

  /**
   * Cached statement shared by deleteAllByListType and deleteAll; its SQL has no WHERE clause, so
   * either method empties the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  /**
   * Cached UPDATE with a single placeholder for new_user; setNewFlagForAll binds it again on each
   * acquire.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  /**
   * The converters are instance fields, so each DAO owns its own; they map list type, contact
   * status and gender to and from the TEXT stored in the table.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Builds the insert and delete adapters and the two shared statements once, so later calls can
   * reuse their compiled SQL.
   */
  public MyFavoritesUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritesListUserRto = new EntityInsertionAdapter<FavoritesListUserRto>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices below: list_type is 1, primary_key 2,
        // photo_count 12, and the six embedded user_* columns take 13 to 18.
        return "INSERT OR REPLACE INTO `my_favorites_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritesListUserRto value) {
        // A null converter result is stored as SQL NULL rather than as a string; the same null
        // check guards every nullable field below.
        final String _tmp = __listTypeConverter.fromUser(value.listType);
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
        // Booleans are stored as 1 or 0; the readers turn any non-zero value back into true.
        final int _tmp_1 = value.locked ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2 = value.superLike ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.online ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        final int _tmp_4 = value.recentlyActive ? 1 : 0;
        stmt.bindLong(6, _tmp_4);
        // lastSeen and sortKey are boxed, so null reaches the column as NULL; photoCount is a
        // primitive and always writes a number.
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
        final int _tmp_5 = value.visited ? 1 : 0;
        stmt.bindLong(9, _tmp_5);
        final String _tmp_6 = __contactStatusConverter.fromFrom(value.contactStatus);
        if (_tmp_6 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_6);
        }
        final int _tmp_7 = value.newUser ? 1 : 0;
        stmt.bindLong(11, _tmp_7);
        stmt.bindLong(12, value.photoCount);
        // A present embedded user fills columns 13 to 18; its age is a primitive, so a number is
        // always written there, even 0.
        final UserRto _tmp_8 = value.userRto;
        if (_tmp_8 != null) {
          if (_tmp_8.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmp_8.uid);
          }
          stmt.bindLong(14, _tmp_8.age);
          if (_tmp_8.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_8.name);
          }
          final String _tmp_9 = __genderConverter.fromUser(_tmp_8.gender);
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
          // With no embedded user, all six user columns become NULL. Reading such a row back still
          // yields a UserRto object with null fields and age 0, because getInt returns 0 for a
          // NULL column.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfFavoritesListUserRto = new EntityDeletionOrUpdateAdapter<FavoritesListUserRto>(__db) {
      @Override
      public String createQuery() {
        // Only primary_key is bound, so handleMultiple runs this statement once per entity passed
        // in.
        return "DELETE FROM `my_favorites_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoritesListUserRto value) {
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
        return "DELETE FROM my_favorites_list_user_rto_tbl";
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE my_favorites_list_user_rto_tbl SET new_user=?";
      }
    };
  }

  /**
   * Inserts all entities in one transaction. If any row throws, setTransactionSuccessful is
   * skipped and endTransaction rolls back the rows already written.
   */
  @Override
  public void insertAll(final FavoritesListUserRto... genericUserRtos) {
    // Makes Room throw when this blocking call runs inside a coroutine-based Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritesListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the summed count of deleted rows, one DELETE per entity. An entity with no matching
   * primary_key adds 0, so passing two entities of which only one is stored returns 1.
   */
  @Override
  public int deleteUser(final FavoritesListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    int _result = 0;
    __db.beginTransaction();
    try {
      // The count is computed before commit, but it is returned only after the finally block has
      // ended the transaction.
      _result += __deletionAdapterOfFavoritesListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the base class's implementation inside one transaction, so the statements it issues
   * commit together or not at all; unlike the generated methods, there is no
   * suspending-transaction check here.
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
   * Wraps the base class's deleteAndInsert in one transaction, so an exception in any of its steps
   * rolls back all of them.
   */
  @Override
  public void deleteAndInsert(final FavoritesListUserRto... genericUserRtos) {
    __db.beginTransaction();
    try {
      super.deleteAndInsert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Takes no list type and removes every row of the table.
   */
  @Override
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    // acquire comes before beginTransaction and release after endTransaction in finally, so the
    // shared instance is handed back even when execution throws.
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
   * Uses the same shared statement as deleteAllByListType and has the same effect: all rows are
   * deleted.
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
   * Sets new_user on every row to 1 for true or 0 for false; the value is bound before the
   * transaction opens.
   */
  @Override
  public void setNewFlagForAll(final boolean isNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewFlagForAll.acquire();
    int _argIndex = 1;
    final int _tmp = isNew ? 1 : 0;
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
   * Returns a paging factory over all rows ordered by sort_key, highest first. SQLite sorts NULL
   * lowest, so keys 9, null, 5 come back as 9, 5, null. The query object is acquired once and
   * shared by every data source this factory creates.
   */
  @Override
  public DataSource.Factory<Integer, FavoritesListUserRto> loadAllByListType() {
    final String _sql = "SELECT * FROM my_favorites_list_user_rto_tbl ORDER BY sort_key DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, FavoritesListUserRto>() {
      @Override
      public LimitOffsetDataSource<FavoritesListUserRto> create() {
        // false means the page queries are not wrapped in a transaction. true registers the table
        // observer at once, so a write to the named table invalidates this source and the pager
        // builds a new one.
        return new LimitOffsetDataSource<FavoritesListUserRto>(__db, _statement, false, true, "my_favorites_list_user_rto_tbl") {
          @Override
          protected List<FavoritesListUserRto> convertRows(Cursor cursor) {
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
            // Presizes the list to the number of rows in this page.
            final List<FavoritesListUserRto> _result = new ArrayList<FavoritesListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final FavoritesListUserRto _item;
              final UserRto _tmpUserRto;
              // A UserRto is created for every row, even when all user_* columns are NULL, so
              // userRto on each result is never null.
              _tmpUserRto = new UserRto();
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
              // Gender, list type and contact status are read as nullable strings and always
              // passed through their converters, null included.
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
              _item = new FavoritesListUserRto();
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfListType);
              }
              _item.listType = __listTypeConverter.toListType(_tmp_1);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfLocked);
              // Any non-zero stored value reads as true, the reverse of the 1/0 that bind writes.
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
              // Boxed columns keep NULL as null, whereas photo count and the booleans use getInt
              // and so read NULL as 0 or false.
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
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfContactStatus)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfContactStatus);
              }
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_8);
              final int _tmp_9;
              _tmp_9 = cursor.getInt(_cursorIndexOfNewUser);
              _item.newUser = _tmp_9 != 0;
              _item.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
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
   * Returns the row with the highest sort_key, or null when the table is empty. Since SQLite
   * orders NULL lowest, a row with a NULL sort_key is returned only if no row has a non-null key.
   */
  @Override
  public FavoritesListUserRto getFirst() {
    final String _sql = "SELECT * FROM my_favorites_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as returned rather than copied, and null means no
    // cancellation signal; the cursor and the query are released in finally even if mapping
    // throws.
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
      final FavoritesListUserRto _result;
      // moveToFirst fails only on an empty result, which leads to the null return.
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
        _result = new FavoritesListUserRto();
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
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfContactStatus);
        }
        _result.contactStatus = __contactStatusConverter.convertTo(_tmp_8);
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfNewUser);
        _result.newUser = _tmp_9 != 0;
        _result.photoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        _result.userRto = _tmpUserRto;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's shared pool for reuse.
      _statement.release();
    }
  }

  /**
   * Sets total_new to 0 in counter_rto_tbl, not in the favorites table, for each listed name. The
   * SQL is rebuilt on every call with one placeholder per name: for {"a", "b"} it ends IN (?,?),
   * with "a" bound at index 1 and "b" at index 2.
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
    // Compiled fresh on each call, because the number of placeholders varies with the number of
    // arguments.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listNames) {
      // A null name is bound as NULL, which never equals anything under IN, so it matches no row.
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

  /**
   * Deletes rows whose primary_key is in keys, binding each key as an integer; the IN list has one
   * placeholder per key, so three keys give IN (?,?,?).
   */
  @Override
  public void deleteUser(final Long... keys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM my_favorites_list_user_rto_tbl WHERE primary_key IN (");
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
   * Sets locked to 1 or 0 on rows whose user_uid is in uids. Index 1 holds the new state and the
   * ids start at index 2: newState true with uids {7, 9} builds SET locked=? WHERE user_uid IN
   * (?,?) and binds 1, 7, 9.
   */
  @Override
  public void unlockUser(final boolean newState, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE my_favorites_list_user_rto_tbl SET locked=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = newState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Moving the index to 2 places the id bindings after the single locked placeholder.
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
   * Same shape as unlockUser, but it writes visited: newState false with uids {4} binds 0 at index
   * 1 and 4 at index 2. A null uid is bound as NULL and matches no row.
   */
  @Override
  public void updateVisitedState(final boolean newState, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE my_favorites_list_user_rto_tbl SET visited=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp = newState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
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
   * Reports that this DAO needs no converters supplied by the database; its three converters are
   * created directly as fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
