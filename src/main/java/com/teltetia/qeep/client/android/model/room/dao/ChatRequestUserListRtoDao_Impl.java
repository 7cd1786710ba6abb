/*
 * Stores ChatRequestListUserRto objects as rows of chat_request_list_user_rto_tbl in a Room
 * database, reads them back, and runs bulk updates and deletes on that table plus two writes to
 * counter_rto_tbl. On the way in, booleans become 0/1, three fields pass through the converter
 * fields to strings, and the nested UserRto is flattened into six user_* columns; both read paths,
 * a paged factory and a single-row query, undo that mapping column by column. Every write opens a
 * transaction on the shared RoomDatabase and ends it in a finally block, so an exception before
 * setTransactionSuccessful rolls the change back. Fixed statements are acquired from
 * SharedSQLiteStatement holders and released after the transaction ends, while the IN-list
 * statements are compiled on each call with one placeholder per argument.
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

import com.teltetia.qeep.client.android.model.room.converter.ContactStatusConverter;
import com.teltetia.qeep.client.android.model.room.converter.GenderConverter;
import com.teltetia.qeep.client.android.model.room.converter.ListTypeConverter;
import com.teltetia.qeep.client.android.model.rto.ListType;
import com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO whose methods all run against the single RoomDatabase passed to the constructor;
 * the converter instances are shared by every read and write of this object.
 */
@SuppressWarnings("unchecked")
public final class ChatRequestUserListRtoDao_Impl extends ChatRequestUserListRtoDao {
  /**
   * Database that every query, transaction and statement in this class goes through.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused by insertAll for each entity it writes.
   */
  private final EntityInsertionAdapter<ChatRequestListUserRto> __insertionAdapterOfChatRequestListUserRto;

  /**
   * Used by deleteUser(ChatRequestListUserRto...) and matches rows on primary_key only.
   */
  private final EntityDeletionOrUpdateAdapter<ChatRequestListUserRto> __deletionAdapterOfChatRequestListUserRto;

  /**
   * Holds a reusable compiled statement for a delete with no WHERE clause; both
   * deleteAllByListType and deleteAll use it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  /**
   * Reusable UPDATE whose single placeholder is the new_user value, bound on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  /**
   * Turns contactStatus into a string on write with fromFrom and back on read with convertTo.
   */
  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  /**
   * Used by the insertion binding, the two readers and deleteCounter, with fromUser on the way in
   * and toListType on the way out.
   */
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  /**
   * Maps UserRto.gender with fromUser on write and toGender on read.
   */
  private final GenderConverter __genderConverter = new GenderConverter();

  /**
   * Builds the four statement holders once, so later calls reuse their SQL instead of rebuilding
   * it.
   */
  public ChatRequestUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatRequestListUserRto = new EntityInsertionAdapter<ChatRequestListUserRto>(__db) {
      @Override
      public String createQuery() {
        // The eighteen placeholders follow this column order, and bind below must use the same
        // indexes: 1 is primary_key, 2 to 12 are the list-entry fields, and 13 to 18 are the
        // flattened UserRto. With OR REPLACE, inserting a primary_key that already exists replaces
        // that row instead of failing.
        return "INSERT OR REPLACE INTO `chat_request_list_user_rto_tbl` (`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`list_type`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRequestListUserRto value) {
        // A null primary key is bound as SQL NULL rather than causing an exception.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; each read path turns any
        // nonzero value back into true.
        _tmp = value.locked ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.superLike ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.online ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.recentlyActive ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
        // lastSeen and sortKey are boxed Longs, so null is written as NULL and not as 0.
        if (value.lastSeen == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.lastSeen);
        }
        if (value.sortKey == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.sortKey);
        }
        final int _tmp_4;
        _tmp_4 = value.visited ? 1 : 0;
        stmt.bindLong(8, _tmp_4);
        final String _tmp_5;
        // A null result from the converter is written as NULL in contact_status.
        _tmp_5 = __contactStatusConverter.fromFrom(value.contactStatus);
        if (_tmp_5 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_5);
        }
        final int _tmp_6;
        _tmp_6 = value.newUser ? 1 : 0;
        stmt.bindLong(10, _tmp_6);
        // photoCount is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(11, value.photoCount);
        final String _tmp_7;
        _tmp_7 = __listTypeConverter.fromUser(value.listType);
        if (_tmp_7 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_7);
        }
        // The nested UserRto has no table of its own; its fields fill columns 13 to 18 of the same
        // row.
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
          // With no UserRto, all six user columns are NULL. A read still creates a UserRto for
          // such a row, so userRto is never null after a read.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__deletionAdapterOfChatRequestListUserRto = new EntityDeletionOrUpdateAdapter<ChatRequestListUserRto>(__db) {
      @Override
      public String createQuery() {
        // Only the key takes part in the match, so the other fields of the objects passed in do
        // not matter; a key with no row deletes nothing.
        return "DELETE FROM `chat_request_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChatRequestListUserRto value) {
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
        // There is no WHERE clause, so every row is removed whatever its list_type.
        final String _query = "DELETE FROM chat_request_list_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Without a WHERE clause, the one flag value is applied to every row of the table.
        final String _query = "UPDATE chat_request_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
  }

  /**
   * Writes all given entries inside one transaction, so either all of them are stored or, if one
   * fails, none are.
   */
  @Override
  public void insertAll(ChatRequestListUserRto... entry) {
    // Room check that rejects this blocking call while a coroutine-based transaction is suspended
    // on the database.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An empty array inserts nothing and the empty transaction still commits.
      __insertionAdapterOfChatRequestListUserRto.insert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by primary key and returns how many rows were removed. For example, three entries of
   * which two keys exist in the table give 2.
   */
  @Override
  public int deleteUser(ChatRequestListUserRto... entry) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfChatRequestListUserRto.handleMultiple(entry);
      __db.setTransactionSuccessful();
      // Returning inside try still runs the finally block, so the transaction is ended after the
      // count is fixed.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the superclass body inside one transaction, so any writes it makes through this DAO join
   * it and commit or roll back together.
   */
  @Override
  public void resetNewFlagForAll() {
    __db.beginTransaction();
    try {
      ChatRequestUserListRtoDao_Impl.super.resetNewFlagForAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Same wrapping as resetNewFlagForAll: the superclass body runs as one unit, so a failure
   * partway leaves the table as it was before the call.
   */
  @Override
  public void deleteAndInsert(ChatRequestListUserRto... entry) {
    __db.beginTransaction();
    try {
      ChatRequestUserListRtoDao_Impl.super.deleteAndInsert(entry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction starts and given back in finally
    // after it ends, so it is returned even when the delete throws.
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
    // Shares the statement of deleteAllByListType: both clear the whole table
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
  public void setNewFlagForAll(boolean newValue) {
    __db.assertNotSuspendingTransaction();
    // The flag is bound before the transaction opens; true becomes 1 and false becomes 0 in
    // placeholder 1.
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetNewFlagForAll.acquire();
    int _argIndex = 1;
    final int _tmp;
    _tmp = newValue ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing the statement lets the next call reuse it; its bound value is set again on each
      // call.
      __preparedStmtOfSetNewFlagForAll.release(_stmt);
    }
  }

  /**
   * Despite taking no argument, the query returns every row of the table in pages, with the
   * largest sort_key first.
   */
  @Override
  public DataSource.Factory<Integer, ChatRequestListUserRto> loadAllByListType() {
    // In SQLite NULL sorts below any number, so rows with a NULL sort_key come last under DESC.
    final String _sql = "SELECT * FROM chat_request_list_user_rto_tbl ORDER BY sort_key DESC";
    // The query takes no arguments, so the count passed here is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ChatRequestListUserRto>() {
      @Override
      public LimitOffsetDataSource<ChatRequestListUserRto> create() {
        // Listing the table name lets Room invalidate the data source whenever that table changes,
        // so the pager reloads. The paging class wraps the query with LIMIT and OFFSET for each
        // page it loads.
        return new LimitOffsetDataSource<ChatRequestListUserRto>(__db, _statement, false, new String[]{"chat_request_list_user_rto_tbl"}) {
          @Override
          protected List<ChatRequestListUserRto> convertRows(Cursor cursor) {
            // Column indexes are looked up by name once per page; a missing column throws at once
            // instead of reading the wrong field.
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
            final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(cursor, "list_type");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "user_uid");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "user_age");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "user_gender");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "user_city_name");
            final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(cursor, "user_image_url");
            // The cursor's row count is used as the initial capacity, since each row yields
            // exactly one item.
            final List<ChatRequestListUserRto> _result = new ArrayList<ChatRequestListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserRto _tmpUserRto;
              // A fresh UserRto is built for every row, whether or not the user columns hold
              // values.
              _tmpUserRto = new UserRto();
              final Long _tmpUid;
              // The isNull check keeps a NULL uid as null instead of turning it into a number.
              if (cursor.isNull(_cursorIndexOfUid)) {
                _tmpUid = null;
              } else {
                _tmpUid = cursor.getLong(_cursorIndexOfUid);
              }
              _tmpUserRto.uid = _tmpUid;
              _tmpUserRto.age = cursor.getInt(_cursorIndexOfAge);
              _tmpUserRto.name = cursor.getString(_cursorIndexOfName);
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfGender);
              _tmpUserRto.gender = __genderConverter.toGender(_tmp);
              _tmpUserRto.city = cursor.getString(_cursorIndexOfCity);
              _tmpUserRto.imageURL = cursor.getString(_cursorIndexOfImageUri);
              final ChatRequestListUserRto _item;
              _item = new ChatRequestListUserRto();
              _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              final boolean _tmpLocked;
              final int _tmp_1;
              _tmp_1 = cursor.getInt(_cursorIndexOfLocked);
              // Any nonzero stored value reads as true; a stored 0 reads as false.
              _tmpLocked = _tmp_1 != 0;
              _item.locked = _tmpLocked;
              final boolean _tmpSuperLike;
              final int _tmp_2;
              _tmp_2 = cursor.getInt(_cursorIndexOfSuperLike);
              _tmpSuperLike = _tmp_2 != 0;
              _item.superLike = _tmpSuperLike;
              final boolean _tmpOnline;
              final int _tmp_3;
              _tmp_3 = cursor.getInt(_cursorIndexOfOnline);
              _tmpOnline = _tmp_3 != 0;
              _item.online = _tmpOnline;
              final boolean _tmpRecentlyActive;
              final int _tmp_4;
              _tmp_4 = cursor.getInt(_cursorIndexOfRecentlyActive);
              _tmpRecentlyActive = _tmp_4 != 0;
              _item.recentlyActive = _tmpRecentlyActive;
              final Long _tmpLastSeen;
              if (cursor.isNull(_cursorIndexOfLastSeen)) {
                _tmpLastSeen = null;
              } else {
                _tmpLastSeen = cursor.getLong(_cursorIndexOfLastSeen);
              }
              _item.lastSeen = _tmpLastSeen;
              final Long _tmpSortKey;
              if (cursor.isNull(_cursorIndexOfSortKey)) {
                _tmpSortKey = null;
              } else {
                _tmpSortKey = cursor.getLong(_cursorIndexOfSortKey);
              }
              _item.sortKey = _tmpSortKey;
              final boolean _tmpVisited;
              final int _tmp_5;
              _tmp_5 = cursor.getInt(_cursorIndexOfVisited);
              _tmpVisited = _tmp_5 != 0;
              _item.visited = _tmpVisited;
              final String _tmp_6;
              _tmp_6 = cursor.getString(_cursorIndexOfContactStatus);
              // Turns the stored string back into a contactStatus with the same converter used on
              // write.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmp_6);
              final boolean _tmpNewUser;
              final int _tmp_7;
              _tmp_7 = cursor.getInt(_cursorIndexOfNewUser);
              _tmpNewUser = _tmp_7 != 0;
              _item.newUser = _tmpNewUser;
              _item.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              final ListType _tmpListType;
              final String _tmp_8;
              _tmp_8 = cursor.getString(_cursorIndexOfListType);
              _tmpListType = __listTypeConverter.toListType(_tmp_8);
              _item.listType = _tmpListType;
              // Attaches the rebuilt user only after all list fields are set, then adds the item
              // in cursor order, which is sort_key descending.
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
  public ChatRequestListUserRto getFirst() {
    // Returns the single row with the largest sort_key, or null when the table is empty.
    final String _sql = "SELECT * FROM chat_request_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs at once on the calling thread; the cursor is closed and the query released in finally.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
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
      final int _cursorIndexOfListType = CursorUtil.getColumnIndexOrThrow(_cursor, "list_type");
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_age");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_city_name");
      final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final ChatRequestListUserRto _result;
      // moveToFirst is false on an empty result, which leads to the null return.
      if(_cursor.moveToFirst()) {
        final UserRto _tmpUserRto;
        _tmpUserRto = new UserRto();
        final Long _tmpUid;
        if (_cursor.isNull(_cursorIndexOfUid)) {
          _tmpUid = null;
        } else {
          _tmpUid = _cursor.getLong(_cursorIndexOfUid);
        }
        _tmpUserRto.uid = _tmpUid;
        _tmpUserRto.age = _cursor.getInt(_cursorIndexOfAge);
        _tmpUserRto.name = _cursor.getString(_cursorIndexOfName);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfGender);
        _tmpUserRto.gender = __genderConverter.toGender(_tmp);
        _tmpUserRto.city = _cursor.getString(_cursorIndexOfCity);
        _tmpUserRto.imageURL = _cursor.getString(_cursorIndexOfImageUri);
        _result = new ChatRequestListUserRto();
        _result.primaryKey = _cursor.getString(_cursorIndexOfPrimaryKey);
        final boolean _tmpLocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp_1 != 0;
        _result.locked = _tmpLocked;
        final boolean _tmpSuperLike;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfSuperLike);
        _tmpSuperLike = _tmp_2 != 0;
        _result.superLike = _tmpSuperLike;
        final boolean _tmpOnline;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfOnline);
        _tmpOnline = _tmp_3 != 0;
        _result.online = _tmpOnline;
        final boolean _tmpRecentlyActive;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfRecentlyActive);
        _tmpRecentlyActive = _tmp_4 != 0;
        _result.recentlyActive = _tmpRecentlyActive;
        final Long _tmpLastSeen;
        if (_cursor.isNull(_cursorIndexOfLastSeen)) {
          _tmpLastSeen = null;
        } else {
          _tmpLastSeen = _cursor.getLong(_cursorIndexOfLastSeen);
        }
        _result.lastSeen = _tmpLastSeen;
        final Long _tmpSortKey;
        if (_cursor.isNull(_cursorIndexOfSortKey)) {
          _tmpSortKey = null;
        } else {
          _tmpSortKey = _cursor.getLong(_cursorIndexOfSortKey);
        }
        _result.sortKey = _tmpSortKey;
        final boolean _tmpVisited;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfVisited);
        _tmpVisited = _tmp_5 != 0;
        _result.visited = _tmpVisited;
        final String _tmp_6;
        _tmp_6 = _cursor.getString(_cursorIndexOfContactStatus);
        _result.contactStatus = __contactStatusConverter.convertTo(_tmp_6);
        final boolean _tmpNewUser;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfNewUser);
        _tmpNewUser = _tmp_7 != 0;
        _result.newUser = _tmpNewUser;
        _result.photoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        final ListType _tmpListType;
        final String _tmp_8;
        _tmp_8 = _cursor.getString(_cursorIndexOfListType);
        _tmpListType = __listTypeConverter.toListType(_tmp_8);
        _result.listType = _tmpListType;
        _result.userRto = _tmpUserRto;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even if a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Deletes from counter_rto_tbl, not from the chat request table. Two types give "list_type IN
   * (?,?)", with each type converted to its stored string.
   */
  public void deleteCounter(ListType... type) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM counter_rto_tbl WHERE list_type IN (");
    final int _inputSize = type.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (ListType _item : type) {
      final String _tmp;
      _tmp = __listTypeConverter.fromUser(_item);
      // A type that converts to null is bound as NULL; in SQL, list_type IN (NULL) is never true,
      // so it matches no row.
      if (_tmp == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _tmp);
      }
      _argIndex ++;
    }
    // The statement is fully bound before the transaction begins, so only the execution itself is
    // inside it.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetTotalNew(final String... listNames) {
    __db.assertNotSuspendingTransaction();
    // This writes to counter_rto_tbl, not to the chat request table.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    // Each list name gets one placeholder, bound as given; a null name is bound as NULL and so
    // matches no row.
    final int _inputSize = listNames.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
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

  @Override
  public void deleteUser(Long... userUids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder per uid is placed inside the parentheses. For one uid the query reads
    // "primary_key IN (?)".
    _stringBuilder.append("DELETE FROM chat_request_list_user_rto_tbl WHERE primary_key IN (");
    final int _inputSize = userUids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled on each call, because the number of placeholders depends on how many uids are
    // passed.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : userUids) {
      if (_item == null) {
        // A null uid is bound as NULL, and NULL in an IN list matches no row.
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
   * Sets the locked column to isLocked for the rows whose user_uid is among the given uids; true
   * stores 1 and false stores 0, whatever the method name suggests.
   */
  @Override
  public void unlockUser(boolean isLocked, Long... userUids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE chat_request_list_user_rto_tbl SET locked=");
    // Index 1 holds the flag and the uids follow from index 2. For one uid the query is "SET
    // locked=? WHERE user_uid IN (?)" with arguments (flag, uid).
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = userUids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = isLocked ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    // Starting from index 2, each uid takes the next placeholder, so n uids use indexes 2 to n+1.
    for (Long _item : userUids) {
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
   * Same layout as unlockUser but on the visited column. For uids A and B the SQL is "SET
   * visited=? WHERE user_uid IN (?,?)" with arguments (1, A, B) when hasVisited is true.
   */
  @Override
  public void updateVisitedState(boolean hasVisited, Long... userUids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE chat_request_list_user_rto_tbl SET visited=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = userUids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = hasVisited ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    for (Long _item : userUids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Rows whose user_uid is not listed keep their visited value; uids with no matching row change
    // nothing.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns an empty list; the three converters this class uses are created in its own fields.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
