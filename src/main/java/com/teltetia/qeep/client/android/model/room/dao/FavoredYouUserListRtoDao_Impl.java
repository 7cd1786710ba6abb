/*
 * Stores and reads FavoredYouListUserRto rows in favored_you_list_user_rto_tbl through Room,
 * flattening the embedded UserRto into the user_* columns and turning list type, contact status
 * and gender to and from strings with three converters. Entity writes go through an insertion
 * adapter and a deletion adapter, fixed statements are acquired from shared holders and released
 * after each call, and IN-list statements are compiled per call with one placeholder per argument.
 * Every write method runs inside a begin, mark-successful, end transaction, so an exception before
 * the success mark rolls the work back. Reads look up columns by name and rebuild each entity
 * together with its UserRto.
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
import com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO over favored_you_list_user_rto_tbl; the parent's resetNewFlagForAll and deleteAndInsert
 * are reused here inside transactions, and all other methods issue their own SQL.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FavoredYouUserListRtoDao_Impl extends FavoredYouUserListRtoDao {
  // Database that every adapter and shared statement is bound to; all transactions in this class
  // begin and end on it.
  private final RoomDatabase __db;

  // Uses INSERT OR REPLACE, so inserting an entity whose primary_key already exists replaces the
  // old row instead of failing.
  private final EntityInsertionAdapter<FavoredYouListUserRto> __insertionAdapterOfFavoredYouListUserRto;

  // Converters are created once per DAO and used in both directions: fromUser and fromFrom when
  // binding, toListType, convertTo and toGender when reading rows.
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  // Deletes match on primary_key alone, so every other field of the passed entity is ignored.
  private final EntityDeletionOrUpdateAdapter<FavoredYouListUserRto> __deletionAdapterOfFavoredYouListUserRto;

  // Despite its name this statement has no WHERE clause; both deleteAllByListType and deleteAll
  // use it and empty the whole table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  // Holds a single placeholder for the new_user value, bound anew on each call to
  // setNewFlagForAll.
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  // Builds the adapters and shared statements once; each call to the methods below reuses them.
  public FavoredYouUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoredYouListUserRto = new EntityInsertionAdapter<FavoredYouListUserRto>(__db) {
      @Override
      public String createQuery() {
        // Placeholder N corresponds to the N-th column listed here, so the indices 1 to 18 used in
        // bind must follow this order exactly; adding or moving a column means changing both
        // places.
        return "INSERT OR REPLACE INTO `favored_you_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoredYouListUserRto value) {
        // The converter may return null, in which case the column gets SQL NULL rather than a
        // string.
        final String _tmp;
        _tmp = __listTypeConverter.fromUser(value.listType);
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        // A null primary key binds NULL; the deletion adapter's WHERE clause can then never match
        // that row, because a comparison with NULL is never true in SQL.
        if (value.primaryKey == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.primaryKey);
        }
        final int _tmp_1;
        // Booleans are stored as 0 or 1, and reading treats any nonzero value as true.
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
        // lastSeen and sortKey are boxed Longs, so null is kept as NULL rather than being turned
        // into 0.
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
        // photoCount is a primitive int and is bound directly with no null check.
        stmt.bindLong(12, value.photoCount);
        // When the embedded user is null all six user columns 13 to 18 become NULL, including
        // user_age; reading a row always builds a fresh UserRto, so a null user is not restored as
        // null.
        final UserRto _tmpUserRto = value.userRto;
        if (_tmpUserRto != null) {
          if (_tmpUserRto.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRto.uid);
          }
          // age is a primitive and is bound without a null check, unlike the other user fields.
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
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Removes one row per passed entity, matched by primary_key; handleMultiple in deleteUser adds
    // up the affected row counts.
    this.__deletionAdapterOfFavoredYouListUserRto = new EntityDeletionOrUpdateAdapter<FavoredYouListUserRto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `favored_you_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FavoredYouListUserRto value) {
        // As in insertion, a null key binds NULL and so removes nothing.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
      }
    };
    // Shared holder lets repeated calls reuse one compiled statement; acquire and release must be
    // paired.
    this.__preparedStmtOfDeleteAllByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM favored_you_list_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets new_user on every row of the table; there is no filter.
        final String _query = "UPDATE favored_you_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final FavoredYouListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoredYouListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(final FavoredYouListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfFavoredYouListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Whatever statements the parent's implementation issues are committed together or rolled back
  // together by this surrounding transaction.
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

  // Wraps the parent's delete-then-insert in one transaction, so readers never see the table
  // emptied but not yet refilled, and a failure during the insert restores the deleted rows.
  @Override
  public void deleteAndInsert(final FavoredYouListUserRto... source) {
    __db.beginTransaction();
    try {
      super.deleteAndInsert(source);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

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
      __preparedStmtOfDeleteAllByListType.release(_stmt);
    }
  }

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

  @Override
  public void setNewFlagForAll(final boolean isNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewFlagForAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The value is bound before the transaction begins; executing in the try block is what the
    // transaction covers.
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

  @Override
  public DataSource.Factory<Integer, FavoredYouListUserRto> loadAllByListType() {
    final String _sql = "SELECT * FROM favored_you_list_user_rto_tbl ORDER BY sort_key DESC";
    // One query object is acquired here and shared by every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, FavoredYouListUserRto>() {
      @Override
      public LimitOffsetDataSource<FavoredYouListUserRto> create() {
        return new LimitOffsetDataSource<FavoredYouListUserRto>(__db, _statement, false, true, "favored_you_list_user_rto_tbl") {
          @Override
          protected List<FavoredYouListUserRto> convertRows(Cursor cursor) {
            // Column positions are resolved once per page instead of once per row, and a missing
            // column throws at once rather than reading a wrong index.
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
            // Capacity is set to the page's row count so the list does not regrow while rows are
            // added.
            final List<FavoredYouListUserRto> _result = new ArrayList<FavoredYouListUserRto>(cursor.getCount());
            // For each row the embedded UserRto is built first, then the outer entity, which
            // finally receives it.
            while(cursor.moveToNext()) {
              final UserRto _tmpUserRto;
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
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfGender)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfGender);
              }
              // The raw string, possibly null, goes to the converter, which decides what a NULL
              // gender column becomes.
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
              final FavoredYouListUserRto _item;
              _item = new FavoredYouListUserRto();
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfListType);
              }
              // list_type is stored as a string and turned back through the same converter used
              // when binding.
              _item.listType = __listTypeConverter.toListType(_tmp_1);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfLocked);
              // Stored integers become booleans by comparison with zero, for example 1 gives true
              // and 0 gives false.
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
              final boolean _tmp_6;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfVisited);
              _tmp_6 = _tmp_7 != 0;
              _item.visited = _tmp_6;
              final String _tmp_8;
              if (cursor.isNull(_cursorIndexOfContactStatus)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = cursor.getString(_cursorIndexOfContactStatus);
              }
              // contact_status is decoded with convertTo, the counterpart of fromFrom used in
              // bind.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_8);
              final boolean _tmp_9;
              final int _tmp_10;
              _tmp_10 = cursor.getInt(_cursorIndexOfNewUser);
              _tmp_9 = _tmp_10 != 0;
              _item.newUser = _tmp_9;
              _item.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              // The UserRto built above is attached last, so every returned item has a non-null
              // userRto.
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
  public FavoredYouListUserRto getFirst() {
    // Returns the row with the largest sort_key, or null when the table is empty; SQLite sorts
    // NULL below every number, so rows with a NULL sort_key come last in this descending order.
    final String _sql = "SELECT * FROM favored_you_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the calling thread with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column lookups happen before the empty check, so a schema missing a column throws even
      // when there are no rows.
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
      final FavoredYouListUserRto _result;
      // moveToFirst returns false on an empty result, and that branch sets the result to null.
      if (_cursor.moveToFirst()) {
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
        _result = new FavoredYouListUserRto();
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
        final boolean _tmp_6;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfVisited);
        _tmp_6 = _tmp_7 != 0;
        _result.visited = _tmp_6;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfContactStatus);
        }
        _result.contactStatus = __contactStatusConverter.convertTo(_tmp_8);
        final boolean _tmp_9;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfNewUser);
        _tmp_9 = _tmp_10 != 0;
        _result.newUser = _tmp_9;
        _result.photoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        _result.userRto = _tmpUserRto;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor and query object are released in finally, so they are freed even if reading a
      // column throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetTotalNew(final String... listNames) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    final int _inputSize = listNames.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled on every call because the number of placeholders depends on how
    // many names are passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listNames) {
      // A null name binds NULL, which an IN comparison never matches, so it resets nothing.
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

  @Override
  public void deleteUser(final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With one uid the SQL becomes "... WHERE primary_key IN (?)", and the uid is bound as a long
    // at index 1.
    _stringBuilder.append("DELETE FROM favored_you_list_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : uids) {
      // Null uids are bound as NULL and match no row.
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

  @Override
  public void unlockUser(final boolean isLocked, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // With one uid the SQL becomes "UPDATE ... SET locked=? WHERE user_uid IN (?)". Passing true
    // stores locked=1.
    _stringBuilder.append("UPDATE favored_you_list_user_rto_tbl SET locked=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isLocked ? 1 : 0;
    // The flag takes index 1, so the uids start at index 2; for example three uids are bound at
    // indices 2, 3 and 4.
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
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

  @Override
  public void updateVisitedState(final boolean isVisited, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE favored_you_list_user_rto_tbl SET visited=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = uids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isVisited ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Each uid gets its own placeholder; null ones bind NULL and match no row.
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

  // Reports an empty list; the three converters this DAO uses are created in its own field
  // initializers.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
