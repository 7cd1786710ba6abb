/*
 * Stores and reads matches-list user rows in matches_list_user_rto_tbl through Room, mapping each
 * row to a MatchesListUserRto that holds a nested UserRto. Writes go four ways: an INSERT OR
 * REPLACE adapter for whole entities, a DELETE adapter keyed on primary_key, three reusable shared
 * statements, and statements built per call for variable-length IN lists. Reads build the same
 * 18-field object from a cursor, either one row at a time or page by page for a paging data
 * source. The three converter fields are shared by the binding and reading code, so each enum-like
 * value goes to text on write and back on read. Every write commits or rolls back as one
 * transaction. One method writes to counter_rto_tbl instead of this table.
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
import com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("ALL")
public final class MatchesUserListRtoDao_Impl extends MatchesUserListRtoDao {
  /**
   * Database that runs every statement and query here and supplies the transactions each write is
   * wrapped in.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole entities for insertAll; built once in the constructor and reused for every call.
   */
  private final EntityInsertionAdapter<MatchesListUserRto> __insertionAdapterOfMatchesListUserRto;

  /**
   * Turns the list type into text for the list_type column on write, and back on read.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  /**
   * Turns contactStatus into text on write (fromFrom) and back on read (convertTo), so the two
   * methods must stay inverse.
   */
  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  /**
   * Converts the nested user's gender for the user_gender column in both directions.
   */
  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Deletes single entities by primary_key; only that field of each entity is used.
   */
  private final EntityDeletionOrUpdateAdapter<MatchesListUserRto> __deletionAdapterOfMatchesListUserRto;

  /**
   * Shared by both deleteAllByListType and deleteAll, which therefore run the same SQL.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  /**
   * Reusable statement for setNewFlagForAll, holding one boolean parameter.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  /**
   * Reusable statement for updateById, holding five parameters in a fixed order.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateById;

  /**
   * Builds every adapter and shared statement once, so later calls only bind values and execute.
   * The SQL of a shared statement is prepared when it is first acquired, not here.
   */
  public MatchesUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMatchesListUserRto = new EntityInsertionAdapter<MatchesListUserRto>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indices 1 to 18 used below. OR REPLACE makes a row
        // whose key already exists overwrite the stored row instead of failing the insert.
        return "INSERT OR REPLACE INTO `matches_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchesListUserRto value) {
        final String _tmp;
        // A null list type, or a null result from the converter, is stored as NULL in list_type.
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
        // Booleans are stored as 1 or 0. The read code treats any nonzero value as true, so true
        // round-trips as 1.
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
        // lastSeen and sortKey are boxed Longs, so a missing value is stored as NULL rather than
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
        // photoCount is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(12, value.photoCount);
        // Fields of the nested user fill columns 13 to 18, with user_ as the column prefix.
        final UserRto _tmpUserRto = value.userRto;
        if (_tmpUserRto != null) {
          if (_tmpUserRto.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRto.uid);
          }
          // age is a primitive and is bound directly, with no null check.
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
          // With no nested user, all six user columns are stored as NULL. The read methods still
          // create a UserRto for such a row, so reading it back gives a non-null UserRto whose
          // text and uid fields are null.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfMatchesListUserRto = new EntityDeletionOrUpdateAdapter<MatchesListUserRto>(__db) {
      @Override
      public String createQuery() {
        // Matches on primary_key alone, so an entity whose other fields differ from the stored row
        // still deletes that row.
        return "DELETE FROM `matches_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MatchesListUserRto value) {
        // A null primary key binds NULL, and "= NULL" matches no row in SQL, so that entity
        // deletes nothing.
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
        // There is no WHERE clause, so every row in the table is removed whatever its list_type.
        final String _query = "DELETE FROM matches_list_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause: the single bound value is written to new_user on every row.
        final String _query = "UPDATE matches_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameter order is age, image URL, name, locked, then key; updateById binds positions 1
        // to 5 in exactly this order.
        final String _query = "UPDATE matches_list_user_rto_tbl SET user_age=?, user_image_url=?, user_name=?, locked=? WHERE primary_key = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final MatchesListUserRto... genericUserRtos) {
    // Refuses to run as a blocking call inside a suspending transaction on this thread before
    // starting its own transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities are inserted inside one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back every row of the call.
      // An empty array commits an empty transaction.
      __insertionAdapterOfMatchesListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(final MatchesListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfMatchesListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      // The count is returned only after the transaction is marked successful. The finally block
      // still commits it on the way out.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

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

  @Override
  public void deleteAndInsert(final MatchesListUserRto... genericUserRtos) {
    __db.beginTransaction();
    try {
      super.deleteAndInsert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateOrInsert(final MatchesListUserRto rto) {
    __db.beginTransaction();
    try {
      super.updateOrInsert(rto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement, and release in finally returns it. Without
    // the release, later calls would have to compile a fresh statement.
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
    _tmp = isNew ? 1 : 0;
    // Binding happens before the transaction begins. The statement only touches the database when
    // executeUpdateDelete runs.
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
  public void updateById(final String primaryKey, final int age, final String imageURL,
      final String name, final boolean locked) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateById.acquire();
    int _argIndex = 1;
    // age is a primitive and is always bound as a number. The two string arguments that follow may
    // be null, and null is written as NULL.
    _stmt.bindLong(_argIndex, age);
    _argIndex = 2;
    if (imageURL == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, imageURL);
    }
    _argIndex = 3;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    _argIndex = 4;
    final int _tmp;
    _tmp = locked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 5;
    // A null key binds NULL, which no row's primary_key equals, so the update affects no rows.
    if (primaryKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, primaryKey);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateById.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, MatchesListUserRto> loadAllByListType() {
    // Newest sort keys come first. In SQLite a NULL counts as smaller than any value, so rows with
    // a NULL sort_key come last.
    final String _sql = "SELECT * FROM matches_list_user_rto_tbl ORDER BY sort_key DESC";
    // Takes zero bound arguments. This one query object is captured by every data source the
    // factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, MatchesListUserRto>() {
      @Override
      public LimitOffsetDataSource<MatchesListUserRto> create() {
        // The table name given last is what the data source watches: a write to
        // matches_list_user_rto_tbl makes it invalid, so the pager reloads.
        return new LimitOffsetDataSource<MatchesListUserRto>(__db, _statement, false, true, "matches_list_user_rto_tbl") {
          @Override
          protected List<MatchesListUserRto> convertRows(Cursor cursor) {
            // Column positions are looked up by name once per page. getColumnIndexOrThrow throws
            // if a name is missing, so the table must keep all 18 columns for SELECT * to map.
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
            // The list is sized up front to the page's row count.
            final List<MatchesListUserRto> _result = new ArrayList<MatchesListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MatchesListUserRto _item;
              final UserRto _tmpUserRto;
              // A UserRto is created for every row, even when all its columns are NULL. Callers
              // therefore never see a null userRto from this reader.
              _tmpUserRto = new UserRto();
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUserRto.uid = null;
              } else {
                _tmpUserRto.uid = cursor.getLong(_cursorIndexOfUid);
              }
              // age is read without a null check, as it is a primitive field.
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
              // A NULL user_gender is passed to the converter as null, and whatever toGender
              // returns for null is stored.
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
              _item = new MatchesListUserRto();
              final String _tmp_1;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = cursor.getString(_cursorIndexOfListType);
              }
              // The list_type text, or null, goes back through the same converter used on write.
              _item.listType = __listTypeConverter.toListType(_tmp_1);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final boolean _tmpLocked;
              // Booleans are read as true for any nonzero stored integer. For example, stored 1
              // gives true and stored 0 gives false.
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
              // Boxed columns keep NULL as a null Long instead of defaulting to 0.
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
              final boolean _tmpVisited;
              _tmpVisited = cursor.getInt(_cursorIndexOfVisited) != 0;
              _item.visited = _tmpVisited;
              final String _tmp_2;
              if (cursor.isNull(_cursorIndexOfContactStatus)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = cursor.getString(_cursorIndexOfContactStatus);
              }
              // convertTo is the read-side partner of the fromFrom call used when binding.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_2);
              final boolean _tmpNewUser;
              _tmpNewUser = cursor.getInt(_cursorIndexOfNewUser) != 0;
              _item.newUser = _tmpNewUser;
              final int _tmpPhotoCount;
              _tmpPhotoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              _item.photoCount = _tmpPhotoCount;
              // The nested user is attached last, after every scalar field of the row is set.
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
  public MatchesListUserRto getFirst() {
    final String _sql = "SELECT * FROM matches_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread, so this must not be called where blocking is
    // not allowed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Uses the same name-based column lookup as the paging reader, so the same 18 columns must
      // exist.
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
      final MatchesListUserRto _result;
      // moveToFirst returns false on an empty result, which leads to the null branch below. LIMIT
      // 1 means there is at most one row to map.
      if(_cursor.moveToFirst()) {
        final UserRto _tmpUserRto;
        // The UserRto is always created, matching the paging reader's behaviour for rows with NULL
        // user columns.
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
        // Every field is mapped exactly as in convertRows, so a change to the column mapping must
        // be made in all three readers.
        _result = new MatchesListUserRto();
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
        final boolean _tmpVisited;
        _tmpVisited = _cursor.getInt(_cursorIndexOfVisited) != 0;
        _result.visited = _tmpVisited;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfContactStatus);
        }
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

  @Override
  public MatchesListUserRto getElementById(final long uid) {
    final String _sql = "SELECT * FROM matches_list_user_rto_tbl WHERE user_uid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The uid is bound as a parameter into the single placeholder.
    _statement.bindLong(_argIndex, uid);
    __db.assertNotSuspendingTransaction();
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
      final MatchesListUserRto _result;
      // The mapping is identical to getFirst, including always creating the nested UserRto.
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
        _result = new MatchesListUserRto();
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
        final boolean _tmpVisited;
        _tmpVisited = _cursor.getInt(_cursorIndexOfVisited) != 0;
        _result.visited = _tmpVisited;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfContactStatus);
        }
        _result.contactStatus = __contactStatusConverter.convertTo(_tmp_2);
        final boolean _tmpNewUser;
        _tmpNewUser = _cursor.getInt(_cursorIndexOfNewUser) != 0;
        _result.newUser = _tmpNewUser;
        final int _tmpPhotoCount;
        _tmpPhotoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        _result.photoCount = _tmpPhotoCount;
        _result.userRto = _tmpUserRto;
      } else {
        // No row has this user_uid.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void resetTotalNew(final String... listNames) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    final int _inputSize = listNames.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled fresh on each call, as the placeholder count changes with the argument count. It is
    // not one of the shared statements.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : listNames) {
      // A null name binds NULL, which IN never matches, so that entry resets nothing.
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
  public void deleteUser(final Long... keys) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM matches_list_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = keys.length;
    // With keys 4 and 7, the SQL becomes "... WHERE primary_key IN (?,?)" and binds 4 then 7.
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

  @Override
  public void unlockUser(final boolean lockedState, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE matches_list_user_rto_tbl SET locked=");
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
    // For example, lockedState false with uids 5 and 9 binds 0, then 5 and 9, into "SET locked=?
    // WHERE user_uid IN (?,?)".
    _stmt.bindLong(_argIndex, _tmp);
    // Uid binding starts at 2 because placeholder 1 already holds the locked value. Starting at 1
    // would shift every uid and overwrite that value.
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

  @Override
  public void updateVisitedState(final boolean visitedState, final Long... uids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE matches_list_user_rto_tbl SET visited=");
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
    // Uid binding starts at 2 because placeholder 1 holds the visited value.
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
   * Empty because the three converters used here are created directly as fields, so none has to be
   * supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
