/*
 * Stores and reads BlockedListUserRto rows in the Room table blocked_list_user_rto_tbl. The
 * constructor builds an insert-or-replace adapter, a delete-by-primary-key adapter and two
 * reusable statements, all tied to the one RoomDatabase passed in. On the way in, bind flattens
 * each entity and its nested UserRto into 18 positional parameters, using three converter
 * instances for the typed fields; loadAllByListType and getFirst undo that mapping column by
 * column. Every write runs between beginTransaction and endTransaction, and an exception before
 * setTransactionSuccessful rolls it back. The varargs methods build their IN (...) list at call
 * time, with one placeholder per argument.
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
import com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockedUserListRtoDao_Impl extends BlockedUserListRtoDao {
  // The database that every adapter, shared statement and query below is created against; all
  // transactions here begin and end on it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every insertAll call; it holds the INSERT OR
  // REPLACE text and the bind logic below.
  private final EntityInsertionAdapter<BlockedListUserRto> __insertionAdapterOfBlockedListUserRto;

  // Deletes by primary_key only; deleteUser(BlockedListUserRto...) uses it so that callers need
  // not build SQL.
  private final EntityDeletionOrUpdateAdapter<BlockedListUserRto> __deletionAdapterOfBlockedListUserRto;

  // Pooled statement with no parameters; both deleteAllByListType and deleteAll acquire it, and
  // each must release it after use.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllByListType;

  // Pooled statement with one parameter, the new_user value, bound by setNewFlagForAll before each
  // execution.
  private final SharedSQLiteStatement __preparedStmtOfSetNewFlagForAll;

  // The same instance converts listType both ways, with fromUser when binding and toListType when
  // reading, so both directions must agree on the stored string.
  private final ListTypeConverter __listTypeConverter = new ListTypeConverter();

  // Converts contactStatus with fromFrom on writes and convertTo on reads.
  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  // Converts the nested user's gender with fromUser on writes and toGender on reads.
  private final GenderConverter __genderConverter = new GenderConverter();

  public BlockedUserListRtoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // With OR REPLACE, inserting an entity whose primary_key already exists overwrites the old row
    // instead of failing on the conflict.
    this.__insertionAdapterOfBlockedListUserRto = new EntityInsertionAdapter<BlockedListUserRto>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the parameter indexes 1 to 18 that bind uses below; adding or
        // reordering a column means renumbering every bind call to match.
        return "INSERT OR REPLACE INTO `blocked_list_user_rto_tbl` (`list_type`,`primary_key`,`locked`,`super_like`,`online`,`recently_active`,`last_seen`,`sort_key`,`visited`,`contact_status`,`new_user`,`photo_count`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedListUserRto value) {
        // listType is stored as the converter's string; a null result is bound as SQL NULL, and
        // reading it back passes null to toListType.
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
        // Booleans are stored as 1 or 0, while the read side treats any non-zero integer as true.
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
        // lastSeen and sortKey are boxed Longs, so a null field becomes SQL NULL rather than 0.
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
        // photoCount is a primitive and is bound as is, with no null branch.
        stmt.bindLong(12, value.photoCount);
        // The nested user is flattened into the user_ columns 13 to 18, which are read back into a
        // fresh UserRto on every read.
        final UserRto _tmpUser = value.userRto;
        if (_tmpUser != null) {
          if (_tmpUser.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUser.uid);
          }
          // age is a primitive, so 0 is stored as 0; NULL appears only when the whole userRto is
          // null.
          stmt.bindLong(14, _tmpUser.age);
          if (_tmpUser.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUser.name);
          }
          final String _tmp_8;
          _tmp_8 = __genderConverter.fromUser(_tmpUser.gender);
          if (_tmp_8 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_8);
          }
          if (_tmpUser.city == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpUser.city);
          }
          if (_tmpUser.imageURL == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpUser.imageURL);
          }
        } else {
          // With no userRto, all six user columns get NULL, user_age included. The read methods
          // still create a UserRto for every row, so a null userRto does not come back as null.
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    // Only primary_key is matched; the entity's other fields play no part in the delete.
    this.__deletionAdapterOfBlockedListUserRto = new EntityDeletionOrUpdateAdapter<BlockedListUserRto>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `blocked_list_user_rto_tbl` WHERE `primary_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BlockedListUserRto value) {
        // A null primaryKey binds NULL, and since `primary_key = NULL` is never true in SQL, such
        // an entity deletes nothing.
        if (value.primaryKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.primaryKey);
        }
      }
    };
    // This SQL has no WHERE clause, so each execution removes every row of the table, whatever its
    // list_type.
    this.__preparedStmtOfDeleteAllByListType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM blocked_list_user_rto_tbl";
        return _query;
      }
    };
    this.__preparedStmtOfSetNewFlagForAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so the bound value is written to new_user on every row.
        final String _query = "UPDATE blocked_list_user_rto_tbl SET new_user=?";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final BlockedListUserRto... genericUserRtos) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All elements are inserted in the one transaction, so a failure on any element rolls back
      // the ones before it; an empty array commits an empty transaction.
      __insertionAdapterOfBlockedListUserRto.insert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteUser(final BlockedListUserRto... genericUserRtos) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfBlockedListUserRto.handleMultiple(genericUserRtos);
      __db.setTransactionSuccessful();
      // The return sits inside try, so the finally block still ends the transaction after the
      // total is computed and before the caller gets it.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetNewFlagForAll() {
    // Runs the superclass implementation inside one transaction, so every statement it issues
    // commits or rolls back together.
    __db.beginTransaction();
    try {
      super.resetNewFlagForAll();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAndInsert(final BlockedListUserRto... genericUserRtos) {
    // Wraps the superclass implementation in a transaction; if it throws, nothing it has already
    // written is kept.
    __db.beginTransaction();
    try {
      super.deleteAndInsert(genericUserRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void resetTotalNew(final String... listNames) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE counter_rto_tbl SET total_new = 0 WHERE list_name IN (");
    final int _inputSize = listNames.length;
    // One placeholder is added per argument; for two names the SQL ends "list_name IN (?,?)".
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The statement is compiled fresh on each call because its placeholder count depends on the
    // argument count, so it cannot come from a shared pool.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Binding starts at index 1. A null name is bound as NULL, and `IN (NULL)` matches no row, so
    // it has no effect.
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
  public void deleteUser(final Long... keys) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM blocked_list_user_rto_tbl WHERE primary_key IN (");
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

  @Override
  public void unlockUser(final boolean lockedState, final Long... userUids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE blocked_list_user_rto_tbl SET locked=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = userUids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    // The flag is stored as 1 or 0, matching how bind writes locked.
    _tmp = lockedState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 1 already holds the flag, so the uid placeholders start at 2; binding them from 1
    // would overwrite the flag.
    _argIndex = 2;
    for (Long _item : userUids) {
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
  public void updateVisitedState(final boolean newVisitedState, final Long... userUids) {
    __db.assertNotSuspendingTransaction();
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("UPDATE blocked_list_user_rto_tbl SET visited=");
    _stringBuilder.append("?");
    _stringBuilder.append(" WHERE user_uid IN (");
    final int _inputSize = userUids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    final int _tmp;
    _tmp = newVisitedState ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    // Index 1 is taken by the visited flag, so uid binding continues from 2.
    _argIndex = 2;
    for (Long _item : userUids) {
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
  public void deleteAllByListType() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllByListType.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after endTransaction, so the pooled statement is handed back even when
      // the delete throws.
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
    // The value is bound before the transaction begins; the statement stays acquired until the
    // finally block releases it.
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
  public DataSource.Factory<Integer, BlockedListUserRto> loadAllByListType() {
    final String _sql = "SELECT * FROM blocked_list_user_rto_tbl ORDER BY sort_key DESC";
    // The query takes no arguments, so it is acquired with a count of 0 and shared by every data
    // source this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, BlockedListUserRto>() {
      @Override
      public LimitOffsetDataSource<BlockedListUserRto> create() {
        // Passing the table name lets the data source be invalidated when
        // blocked_list_user_rto_tbl changes, which makes the paging list reload.
        return new LimitOffsetDataSource<BlockedListUserRto>(__db, _statement, false, true, "blocked_list_user_rto_tbl") {
          @Override
          protected List<BlockedListUserRto> convertRows(Cursor cursor) {
            // Column indexes are looked up by name for each page, so the column order of SELECT *
            // does not matter; a missing column throws instead of reading the wrong field.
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
            final int _cursorIndexOfUidUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_uid");
            final int _cursorIndexOfAgeUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_age");
            final int _cursorIndexOfNameUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_name");
            final int _cursorIndexOfGenderUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_gender");
            final int _cursorIndexOfCityUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_city_name");
            final int _cursorIndexOfImageURLUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_image_url");
            // The list is sized from the cursor's row count, so a page is filled without regrowing
            // the list.
            final List<BlockedListUserRto> _result = new ArrayList<BlockedListUserRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final BlockedListUserRto _item;
              final UserRto _tmpUser;
              // A UserRto is created for every row, even when all user_ columns are NULL, so each
              // returned item has a non-null userRto.
              _tmpUser = new UserRto();
              if (cursor.isNull(_cursorIndexOfUidUser)) {
                _tmpUser.uid = null;
              } else {
                _tmpUser.uid = cursor.getLong(_cursorIndexOfUidUser);
              }
              _tmpUser.age = cursor.getInt(_cursorIndexOfAgeUser);
              if (cursor.isNull(_cursorIndexOfNameUser)) {
                _tmpUser.name = null;
              } else {
                _tmpUser.name = cursor.getString(_cursorIndexOfNameUser);
              }
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfGenderUser)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfGenderUser);
              }
              // toGender gets null when user_gender is NULL; its result is whatever the converter
              // returns for null.
              _tmpUser.gender = __genderConverter.toGender(_tmp);
              if (cursor.isNull(_cursorIndexOfCityUser)) {
                _tmpUser.city = null;
              } else {
                _tmpUser.city = cursor.getString(_cursorIndexOfCityUser);
              }
              if (cursor.isNull(_cursorIndexOfImageURLUser)) {
                _tmpUser.imageURL = null;
              } else {
                _tmpUser.imageURL = cursor.getString(_cursorIndexOfImageURLUser);
              }
              _item = new BlockedListUserRto();
              final String _tmpListType;
              if (cursor.isNull(_cursorIndexOfListType)) {
                _tmpListType = null;
              } else {
                _tmpListType = cursor.getString(_cursorIndexOfListType);
              }
              // The stored string goes back through the same converter instance that wrote it in
              // bind.
              _item.listType = __listTypeConverter.toListType(_tmpListType);
              if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                _item.primaryKey = null;
              } else {
                _item.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
              }
              final boolean _tmpLocked;
              // Any non-zero value counts as true, so a stored 2 also reads as locked.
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
              final Long _tmpSortKey;
              if (cursor.isNull(_cursorIndexOfSortKey)) {
                _tmpSortKey = null;
              } else {
                _tmpSortKey = cursor.getLong(_cursorIndexOfSortKey);
              }
              _item.sortKey = _tmpSortKey;
              final boolean _tmpVisited;
              _tmpVisited = cursor.getInt(_cursorIndexOfVisited) != 0;
              _item.visited = _tmpVisited;
              final String _tmpContactStatus;
              if (cursor.isNull(_cursorIndexOfContactStatus)) {
                _tmpContactStatus = null;
              } else {
                _tmpContactStatus = cursor.getString(_cursorIndexOfContactStatus);
              }
              // contactStatus is rebuilt with convertTo, the counterpart of fromFrom used in bind.
              _item.contactStatus = __contactStatusConverter.convertTo(_tmpContactStatus);
              final boolean _tmpIsNew;
              _tmpIsNew = cursor.getInt(_cursorIndexOfNewUser) != 0;
              _item.newUser = _tmpIsNew;
              // photoCount and the user fields are set last, then the item is added in cursor
              // order, which keeps the sort_key DESC ordering.
              _item.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
              _item.userRto = _tmpUser;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public BlockedListUserRto getFirst() {
    final String _sql = "SELECT * FROM blocked_list_user_rto_tbl ORDER BY sort_key DESC Limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query at once on the calling thread, with no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved before checking for a row, so a missing column throws even on
      // an empty table.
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
      final int _cursorIndexOfUidUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid");
      final int _cursorIndexOfAgeUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_age");
      final int _cursorIndexOfNameUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfGenderUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
      final int _cursorIndexOfCityUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_city_name");
      final int _cursorIndexOfImageURLUser = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
      final BlockedListUserRto _result;
      // moveToFirst is false on an empty table, and the result is null instead of an empty entity.
      if(_cursor.moveToFirst()) {
        final UserRto _tmpUser;
        // As in the paging path, the nested user is always created, so a returned entity never has
        // a null userRto.
        _tmpUser = new UserRto();
        if (_cursor.isNull(_cursorIndexOfUidUser)) {
          _tmpUser.uid = null;
        } else {
          _tmpUser.uid = _cursor.getLong(_cursorIndexOfUidUser);
        }
        _tmpUser.age = _cursor.getInt(_cursorIndexOfAgeUser);
        if (_cursor.isNull(_cursorIndexOfNameUser)) {
          _tmpUser.name = null;
        } else {
          _tmpUser.name = _cursor.getString(_cursorIndexOfNameUser);
        }
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGenderUser)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGenderUser);
        }
        _tmpUser.gender = __genderConverter.toGender(_tmp);
        if (_cursor.isNull(_cursorIndexOfCityUser)) {
          _tmpUser.city = null;
        } else {
          _tmpUser.city = _cursor.getString(_cursorIndexOfCityUser);
        }
        if (_cursor.isNull(_cursorIndexOfImageURLUser)) {
          _tmpUser.imageURL = null;
        } else {
          _tmpUser.imageURL = _cursor.getString(_cursorIndexOfImageURLUser);
        }
        _result = new BlockedListUserRto();
        final String _tmpListType;
        if (_cursor.isNull(_cursorIndexOfListType)) {
          _tmpListType = null;
        } else {
          _tmpListType = _cursor.getString(_cursorIndexOfListType);
        }
        // Converter and null handling follow the paging path exactly, so both read paths give
        // equal objects for the same row.
        _result.listType = __listTypeConverter.toListType(_tmpListType);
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
        final Long _tmpSortKey;
        if (_cursor.isNull(_cursorIndexOfSortKey)) {
          _tmpSortKey = null;
        } else {
          _tmpSortKey = _cursor.getLong(_cursorIndexOfSortKey);
        }
        _result.sortKey = _tmpSortKey;
        final boolean _tmpVisited;
        _tmpVisited = _cursor.getInt(_cursorIndexOfVisited) != 0;
        _result.visited = _tmpVisited;
        final String _tmpContactStatus;
        if (_cursor.isNull(_cursorIndexOfContactStatus)) {
          _tmpContactStatus = null;
        } else {
          _tmpContactStatus = _cursor.getString(_cursorIndexOfContactStatus);
        }
        _result.contactStatus = __contactStatusConverter.convertTo(_tmpContactStatus);
        final boolean _tmpIsNew;
        _tmpIsNew = _cursor.getInt(_cursorIndexOfNewUser) != 0;
        _result.newUser = _tmpIsNew;
        _result.photoCount = _cursor.getInt(_cursorIndexOfPhotoCount);
        _result.userRto = _tmpUser;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released in finally, so both are freed even when a
      // converter throws during mapping.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports no converters; the three converters this class uses are created directly as its own
  // fields.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
