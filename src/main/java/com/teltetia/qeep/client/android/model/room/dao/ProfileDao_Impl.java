/*
 * Maps ProfileRto objects to and from rows of profile_rto_tbl with Room. It offers one
 * insert-or-replace that writes a whole profile, two single-column updates, and getters that each
 * return LiveData for one row or one column. Writes run in a transaction on the caller's thread.
 * Reads sit in Callables that Room's invalidation tracker runs again whenever profile_rto_tbl
 * changes, so observers get new values after any insert or update made here. Lists, contact status
 * and gender pass through the four converter fields in both directions, and the nested UserRto is
 * spread over the user_* columns.
 */
package com.teltetia.qeep.client.android.model.room.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileFieldRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto;
import com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto;
import com.teltetia.qeep.client.android.domain.rto.user.Gender;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.room.converter.ContactStatusConverter;
import com.teltetia.qeep.client.android.model.room.converter.GenderConverter;
import com.teltetia.qeep.client.android.model.room.converter.ProfileDetailsListConverter;
import com.teltetia.qeep.client.android.model.room.converter.ProfilePhotoListConverter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Works on profile_rto_tbl, one row per profile id. The user is stored in the user_* columns,
 * photos and details as JSON text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileDao_Impl implements ProfileDao {
  // Database that every statement and query runs against; its invalidation tracker drives all the
  // LiveData getters.
  private final RoomDatabase __db;

  // Compiled insert for whole profiles; its bind method fills the 18 placeholders from one
  // ProfileRto.
  private final EntityInsertionAdapter<ProfileRto> __insertionAdapterOfProfileRto;

  // The converters are created once per DAO and used in both directions. On write, convertFrom,
  // fromFrom and fromUser turn a value into column text; on read, convertTo and toGender turn the
  // text back, so both sides must agree on the stored form.
  private final ProfilePhotoListConverter __profilePhotoListConverter = new ProfilePhotoListConverter();

  private final ProfileDetailsListConverter __profileDetailsListConverter = new ProfileDetailsListConverter();

  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  private final GenderConverter __genderConverter = new GenderConverter();

  // Each of these holds one reusable compiled UPDATE; every call acquires it, binds it and must
  // release it when done.
  private final SharedSQLiteStatement __preparedStmtOfUpdateContactStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavoriteState;

  public ProfileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a profile whose id already exists replaces the old row completely.
    // Every column is rewritten from the new object, including columns the caller left null.
    this.__insertionAdapterOfProfileRto = new EntityInsertionAdapter<ProfileRto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `profile_rto_tbl` (`id`,`photos`,`details`,`representation`,`about_me`,`about_me_status`,`contact_status`,`blocked`,`favorited`,`liked`,`online`,`profile_complete`,`user_uid`,`user_age`,`user_name`,`user_gender`,`user_city_name`,`user_image_url`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProfileRto value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        final String _tmp;
        _tmp = __profilePhotoListConverter.convertFrom(value.getPhotos());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = __profileDetailsListConverter.convertFrom(value.getDetails());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getRepresentation() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRepresentation());
        }
        if (value.getAboutMe() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAboutMe());
        }
        if (value.getAboutMeStatus() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAboutMeStatus());
        }
        final String _tmp_2;
        _tmp_2 = __contactStatusConverter.fromFrom(value.getContactStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // Booleans are stored as 1 or 0; for example, a blocked profile writes 1 to placeholder 8.
        // The getters turn any nonzero value back into true.
        stmt.bindLong(8, value.isBlocked() ? 1 : 0);
        stmt.bindLong(9, value.isFavorited() ? 1 : 0);
        stmt.bindLong(10, value.isLiked() ? 1 : 0);
        stmt.bindLong(11, value.isOnline() ? 1 : 0);
        // profileComplete is a boxed value, so null is kept as NULL instead of being turned into
        // 0.
        if (value.getProfileComplete() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getProfileComplete());
        }
        // The user is spread over placeholders 13 to 18. With no user, all six are bound to NULL,
        // including user_age, which is bound with no null check when a user is present.
        final UserRto _tmpUserRto = value.getUserRto();
        if (_tmpUserRto != null) {
          if (_tmpUserRto.uid == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpUserRto.uid);
          }
          stmt.bindLong(14, _tmpUserRto.age);
          if (_tmpUserRto.name == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpUserRto.name);
          }
          final String _tmp_3;
          _tmp_3 = __genderConverter.fromUser(_tmpUserRto.gender);
          if (_tmp_3 == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_3);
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
    // Room hands out this one compiled statement through acquire and takes it back through
    // release, so each call does not compile the SQL again.
    this.__preparedStmtOfUpdateContactStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profile_rto_tbl SET contact_status = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavoriteState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE profile_rto_tbl SET favorited = ? WHERE id = ?";
        return _query;
      }
    };
  }

  // Runs the insert in its own transaction. If bind or the insert throws, setTransactionSuccessful
  // is skipped and endTransaction rolls the write back.
  @Override
  public void insert(final ProfileRto profile) {
    // Room's guard that stops this blocking call from running inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfProfileRto.insert(profile);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateContactStatus(final Long id, final ContactStatus contactStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactStatus.acquire();
    int _argIndex = 1;
    final String _tmp;
    // The status goes through the same converter that insert uses, so rows written by either path
    // store the same text.
    _tmp = __contactStatusConverter.fromFrom(contactStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    // Index 2 is the WHERE id placeholder. The order of bindings must match the order of ? in the
    // query: status first, then id.
    _argIndex = 2;
    // A null id binds NULL, and id = NULL is never true in SQL, so nothing is updated.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // The count of changed rows is thrown away, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally after the transaction ends, so the shared statement goes back to Room
      // even when the update throws.
      __preparedStmtOfUpdateContactStatus.release(_stmt);
    }
  }

  // Sets only the favorited flag of an existing row. A null or unknown id changes nothing, as in
  // updateContactStatus.
  @Override
  public void updateFavoriteState(final Long id, final boolean favorite) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavoriteState.acquire();
    int _argIndex = 1;
    final int _tmp;
    // true becomes 1 and false becomes 0, the same encoding insert uses for favorited.
    _tmp = favorite ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateFavoriteState.release(_stmt);
    }
  }

  // Returns LiveData that reads the whole row again each time profile_rto_tbl changes. It holds
  // null while no row has the id, for example for a null id or a profile not yet inserted.
  @Override
  public LiveData<ProfileRto> getProfile(final Long id) {
    final String _sql = "SELECT * FROM profile_rto_tbl WHERE id = ?";
    // Pooled query with one argument. It is bound once here and reused by every run of the
    // Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The table name tells the tracker which writes make this LiveData reload. The false runs the
    // query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<ProfileRto>() {
      @Override
      public ProfileRto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the column order of SELECT * doesn't matter. A column
          // that is missing throws here instead of reading the wrong value.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPhotos = CursorUtil.getColumnIndexOrThrow(_cursor, "photos");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfRepresentation = CursorUtil.getColumnIndexOrThrow(_cursor, "representation");
          final int _cursorIndexOfAboutMe = CursorUtil.getColumnIndexOrThrow(_cursor, "about_me");
          final int _cursorIndexOfAboutMeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "about_me_status");
          final int _cursorIndexOfContactStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_status");
          final int _cursorIndexOfBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "blocked");
          final int _cursorIndexOfFavorited = CursorUtil.getColumnIndexOrThrow(_cursor, "favorited");
          final int _cursorIndexOfLiked = CursorUtil.getColumnIndexOrThrow(_cursor, "liked");
          final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(_cursor, "online");
          final int _cursorIndexOfProfileComplete = CursorUtil.getColumnIndexOrThrow(_cursor, "profile_complete");
          final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "user_uid");
          final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "user_age");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "user_gender");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "user_city_name");
          final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(_cursor, "user_image_url");
          final ProfileRto _result;
          // Only the first row is read; because id is the key, there is at most one.
          if(_cursor.moveToFirst()) {
            final UserRto _tmpUserRto;
            // A UserRto is built whenever a row exists, so a profile saved with no user comes back
            // with a UserRto whose fields are empty instead of a null user.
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
            // NULL gender text is still passed to toGender, so the result for a missing gender
            // depends on that converter.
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
            // The profile is filled through setters in column order, then receives the user built
            // above.
            _result = new ProfileRto();
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            _result.setId(_tmpId);
            final ArrayList<ProfilePhotoRto> _tmpPhotos;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPhotos)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPhotos);
            }
            // The photo and detail text is turned back into lists by the same converters insert
            // wrote it with.
            _tmpPhotos = __profilePhotoListConverter.convertTo(_tmp_1);
            _result.setPhotos(_tmpPhotos);
            final ArrayList<ProfileFieldRto> _tmpDetails;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfDetails);
            }
            _tmpDetails = __profileDetailsListConverter.convertTo(_tmp_2);
            _result.setDetails(_tmpDetails);
            final String _tmpRepresentation;
            if (_cursor.isNull(_cursorIndexOfRepresentation)) {
              _tmpRepresentation = null;
            } else {
              _tmpRepresentation = _cursor.getString(_cursorIndexOfRepresentation);
            }
            _result.setRepresentation(_tmpRepresentation);
            final String _tmpAboutMe;
            if (_cursor.isNull(_cursorIndexOfAboutMe)) {
              _tmpAboutMe = null;
            } else {
              _tmpAboutMe = _cursor.getString(_cursorIndexOfAboutMe);
            }
            _result.setAboutMe(_tmpAboutMe);
            final String _tmpAboutMeStatus;
            if (_cursor.isNull(_cursorIndexOfAboutMeStatus)) {
              _tmpAboutMeStatus = null;
            } else {
              _tmpAboutMeStatus = _cursor.getString(_cursorIndexOfAboutMeStatus);
            }
            _result.setAboutMeStatus(_tmpAboutMeStatus);
            final ContactStatus _tmpContactStatus;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfContactStatus)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfContactStatus);
            }
            _tmpContactStatus = __contactStatusConverter.convertTo(_tmp_3);
            _result.setContactStatus(_tmpContactStatus);
            // Each flag is true for any nonzero value: 1 gives true and 0 gives false.
            _result.setBlocked(_cursor.getInt(_cursorIndexOfBlocked) != 0);
            _result.setFavorited(_cursor.getInt(_cursorIndexOfFavorited) != 0);
            _result.setLiked(_cursor.getInt(_cursorIndexOfLiked) != 0);
            _result.setOnline(_cursor.getInt(_cursorIndexOfOnline) != 0);
            final Integer _tmpProfileComplete;
            if (_cursor.isNull(_cursorIndexOfProfileComplete)) {
              _tmpProfileComplete = null;
            } else {
              _tmpProfileComplete = _cursor.getInt(_cursorIndexOfProfileComplete);
            }
            _result.setProfileComplete(_tmpProfileComplete);
            _result.setUserRto(_tmpUserRto);
          } else {
            // With no matching row, the LiveData receives null instead of an empty profile.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the bound query is kept for the next run.
          _cursor.close();
        }
      }

      // The pooled query is given back only when this Callable is garbage collected, because the
      // LiveData may run it again at any time until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Observes only user_city_name. A NULL column and a missing row both give null.
  @Override
  public LiveData<String> getUserCity(final Long id) {
    final String _sql = "SELECT user_city_name FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    // The reload is triggered by any change to the table, not just this column, so observers may
    // get the same city again after unrelated updates such as a favorite toggle.
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  // Returns an Integer, so a NULL user_age, as written for a profile saved without a user, comes
  // through as null instead of a number.
  @Override
  public LiveData<Integer> getUserAge(final Long id) {
    final String _sql = "SELECT user_age FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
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

  // The stored text is read back through the same GenderConverter that wrote it, so toGender must
  // keep accepting every form that fromUser produces.
  @Override
  public LiveData<Gender> getGender(final Long id) {
    final String _sql = "SELECT user_gender FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<Gender>() {
      @Override
      public Gender call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Gender _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = __genderConverter.toGender(_tmp);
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

  // Observes only user_name; a missing row and a NULL column both give null.
  @Override
  public LiveData<String> getUserName(final Long id) {
    final String _sql = "SELECT user_name FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  // Observes only about_me, with the same null handling as the other single-column getters.
  @Override
  public LiveData<String> getAboutMe(final Long id) {
    final String _sql = "SELECT about_me FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final String _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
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

  // The text is turned back into a ContactStatus by the converter that updateContactStatus and
  // insert write with.
  @Override
  public LiveData<ContactStatus> getContactStatus(final Long id) {
    final String _sql = "SELECT contact_status FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<ContactStatus>() {
      @Override
      public ContactStatus call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final ContactStatus _result;
          if(_cursor.moveToFirst()) {
            final String _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(0);
            }
            _result = __contactStatusConverter.convertTo(_tmp);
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

  // Returns three states: true for nonzero, false for 0, and null both for a NULL column and for a
  // missing row, which observers cannot tell apart.
  @Override
  public LiveData<Boolean> isLiked(final Long id) {
    final String _sql = "SELECT liked FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            // For example, 1 gives true, 0 gives false, and NULL gives null.
            _result = _tmp == null ? null : _tmp != 0;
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

  // Reads favorited, the column updateFavoriteState changes, so a toggle there reaches this
  // LiveData through the table invalidation.
  @Override
  public LiveData<Boolean> isFavorite(final Long id) {
    final String _sql = "SELECT favorited FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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

  // Reads blocked; it is set only by insert in this DAO, and has the same true, false or null
  // rules as isLiked.
  @Override
  public LiveData<Boolean> isBlocked(final Long id) {
    final String _sql = "SELECT blocked FROM profile_rto_tbl WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"profile_rto_tbl"}, false, new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp == null ? null : _tmp != 0;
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

  // Empty because the converters are created directly as fields here, so the database has none to
  // supply.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
