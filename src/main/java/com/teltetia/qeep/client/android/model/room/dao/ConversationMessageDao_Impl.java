/*
 * Stores and reads chat conversations and their messages in two SQLite tables through Room.
 * conversation_rto_tbl holds one row per conversation, with the partner user and the last message
 * flattened into columns prefixed user_ and last_message_. message_rto_tbl holds one row per
 * message. The constructor prepares insert and update adapters and a set of reusable statements
 * once. Each write method binds its arguments into one of these, runs it inside a database
 * transaction and releases the shared statement afterwards. Readers either page rows by
 * LIMIT/OFFSET, observe a table through LiveData, or run a one-shot query and map its first row
 * into an entity object.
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

import com.teltetia.qeep.client.android.domain.rto.profile.ContactStatus;
import com.teltetia.qeep.client.android.domain.rto.user.UserRto;
import com.teltetia.qeep.client.android.model.repositories.MessagesRepository;
import com.teltetia.qeep.client.android.model.room.converter.ContactStatusConverter;
import com.teltetia.qeep.client.android.model.room.converter.GenderConverter;
import com.teltetia.qeep.client.android.model.rto.entities.ConversationRto;
import com.teltetia.qeep.client.android.model.rto.entities.MessageRto;
import com.teltetia.qeep.client.android.model.rto.entities.user.GenericUserRto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the abstract conversation and message DAO on top of one RoomDatabase. A write opens
 * its own transaction unless the caller already holds one. On Android a nested beginTransaction
 * joins the outer transaction, and if any nested level ends without being marked successful, the
 * whole outer transaction is rolled back.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationMessageDao_Impl extends ConversationMessageDao {
  // The database that every adapter and statement below is compiled against and every transaction
  // is opened on. The paged and LiveData readers also use its invalidation tracking to learn about
  // writes.
  private final RoomDatabase __db;

  // Writes a whole ConversationRto, including its embedded user and last message, as a single row
  // of 33 columns.
  private final EntityInsertionAdapter<ConversationRto> __insertionAdapterOfConversationRto;

  // Writes a MessageRto as one row of message_rto_tbl.
  private final EntityInsertionAdapter<MessageRto> __insertionAdapterOfMessageRto;

  // Rewrites every column of a conversation row already stored under the same id. Unlike the
  // insertion adapter, it never creates a row.
  private final EntityDeletionOrUpdateAdapter<ConversationRto> __updateAdapterOfConversationRto;

  // Rewrites every column of a message row matched by its message_id.
  private final EntityDeletionOrUpdateAdapter<MessageRto> __updateAdapterOfMessageRto;

  // Each SharedSQLiteStatement field wraps one fixed SQL text and hands out a compiled statement
  // through acquire(). Callers must release() it in a finally block so the next call can reuse it
  // instead of compiling the SQL again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversation;

  // Same last-message update as the field above, plus the user's contact status. The _1 suffix
  // keeps apart the statements of the two updateConversation overloads.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversation_1;

  // Last-message update that also adds one to total_new inside the SQL.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationInc;

  // Sets total_new of one conversation to a given value.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationTotalNewCounter;

  // Rewrites a message found by upload id and participant pair, including its message_id.
  private final SharedSQLiteStatement __preparedStmtOfUpdateUploadedMessage;

  // Empties the conversation table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllConversations;

  // Removes every message exchanged between two user ids.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesForConversationId;

  // Sets the read flag on messages of a user pair up to a timestamp.
  private final SharedSQLiteStatement __preparedStmtOfMarkAsRead;

  // Changes the stored contact status of every conversation with a given user uid.
  private final SharedSQLiteStatement __preparedStmtOfUpdateContactStatus;

  // Converts ContactStatus to and from the text kept in user_contact_status. It is used when
  // binding and reading conversation rows and by both statements that write that column.
  private final ContactStatusConverter __contactStatusConverter = new ContactStatusConverter();

  // Converts the user's gender to and from the text kept in user_user_gender.
  private final GenderConverter __genderConverter = new GenderConverter();

  // Builds every adapter and shared statement up front. Only the SQL text and the bind logic are
  // set here; each statement is compiled the first time it is acquired.
  public ConversationMessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE makes a row that collides with an existing key replace the stored row
    // entirely, including its counter and last message, instead of failing the insert.
    this.__insertionAdapterOfConversationRto = new EntityInsertionAdapter<ConversationRto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `conversation_rto_tbl` (`sort_key`,`id`,`total_new`,`user_primary_key`,`user_locked`,`user_super_like`,`user_online`,`user_recently_active`,`user_last_seen`,`user_sort_key`,`user_visited`,`user_contact_status`,`user_new_user`,`user_photo_count`,`user_user_uid`,`user_user_age`,`user_user_name`,`user_user_gender`,`user_user_city_name`,`user_user_image_url`,`last_message_message_id`,`last_message_message`,`last_message_upload_id`,`last_message_timestamp`,`last_message_sender_uid`,`last_message_receiver_uid`,`last_message_read`,`last_message_content_uri`,`last_message_content_type`,`last_message_content_provider`,`last_message_content_id`,`last_message_preview_text`,`last_message_sort_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 33 columns in exactly the order of the column list in createQuery: 1–3 are the
      // conversation's own fields, 4–14 come from GenericUserRto, 15–20 from its nested UserRto,
      // and 21–33 from the last message. Editing the column list without shifting these indexes
      // writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationRto value) {
        if (value.sortKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.sortKey);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        // totalNew is bound straight as a long with no NULL branch, unlike the boxed sortKey and
        // id above.
        stmt.bindLong(3, value.totalNew);
        // The embedded user is read once into a local so that every column from 4 to 20 is bound
        // from the same object.
        final GenericUserRto _tmpUser = value.user;
        if (_tmpUser != null) {
          if (_tmpUser.primaryKey == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUser.primaryKey);
          }
          // SQLite has no boolean type, so flags are stored as 1 or 0. The read side turns any
          // non-zero value back into true.
          final int _tmp = _tmpUser.locked ? 1 : 0;
          stmt.bindLong(5, _tmp);
          final int _tmp_1 = _tmpUser.superLike ? 1 : 0;
          stmt.bindLong(6, _tmp_1);
          final int _tmp_2 = _tmpUser.online ? 1 : 0;
          stmt.bindLong(7, _tmp_2);
          final int _tmp_3 = _tmpUser.recentlyActive ? 1 : 0;
          stmt.bindLong(8, _tmp_3);
          if (_tmpUser.lastSeen == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpUser.lastSeen);
          }
          if (_tmpUser.sortKey == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpUser.sortKey);
          }
          final int _tmp_4 = _tmpUser.visited ? 1 : 0;
          stmt.bindLong(11, _tmp_4);
          // The converter decides the stored text. If it returns null, the column is written as
          // NULL.
          final String _tmp_5 = __contactStatusConverter.fromFrom(_tmpUser.contactStatus);
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_5);
          }
          final int _tmp_6 = _tmpUser.newUser ? 1 : 0;
          stmt.bindLong(13, _tmp_6);
          stmt.bindLong(14, _tmpUser.photoCount);
          final UserRto _tmpUserRto = _tmpUser.userRto;
          // A user without a UserRto still writes its own columns 4–14, but NULL into 15–20.
          if (_tmpUserRto != null) {
            if (_tmpUserRto.uid == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindLong(15, _tmpUserRto.uid);
            }
            stmt.bindLong(16, _tmpUserRto.age);
            if (_tmpUserRto.name == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpUserRto.name);
            }
            final String _tmp_7 = __genderConverter.fromUser(_tmpUserRto.gender);
            if (_tmp_7 == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmp_7);
            }
            if (_tmpUserRto.city == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpUserRto.city);
            }
            if (_tmpUserRto.imageURL == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpUserRto.imageURL);
            }
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
        } else {
          // With no user, all 17 user columns become NULL. On reading, that all-NULL pattern is
          // exactly what makes the user come back as null.
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The last message goes into columns 21–33 with the same per-field NULL handling as
        // message_rto_tbl.
        final MessageRto _tmpLastMessage = value.lastMessage;
        if (_tmpLastMessage != null) {
          if (_tmpLastMessage.messageId == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLastMessage.messageId);
          }
          if (_tmpLastMessage.message == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpLastMessage.message);
          }
          if (_tmpLastMessage.uploadId == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLastMessage.uploadId);
          }
          if (_tmpLastMessage.timestamp == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpLastMessage.timestamp);
          }
          if (_tmpLastMessage.senderId == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpLastMessage.senderId);
          }
          if (_tmpLastMessage.receiverId == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpLastMessage.receiverId);
          }
          // The read flag goes through isRead(), matching setRead() on the read side, rather than
          // through a field.
          final int _tmp_8 = _tmpLastMessage.isRead() ? 1 : 0;
          stmt.bindLong(27, _tmp_8);
          if (_tmpLastMessage.contentUri == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpLastMessage.contentUri);
          }
          if (_tmpLastMessage.contentType == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpLastMessage.contentType);
          }
          if (_tmpLastMessage.contentProvider == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpLastMessage.contentProvider);
          }
          if (_tmpLastMessage.contentId == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpLastMessage.contentId);
          }
          if (_tmpLastMessage.previewText == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpLastMessage.previewText);
          }
          if (_tmpLastMessage.sortKey == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLastMessage.sortKey);
          }
        } else {
          // With no last message, all 13 last_message columns become NULL, which the reader maps
          // back to a null lastMessage.
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
      }
    };
    // INSERT OR REPLACE on message_rto_tbl makes re-saving a message with an existing key
    // overwrite the stored row.
    this.__insertionAdapterOfMessageRto = new EntityInsertionAdapter<MessageRto>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `message_rto_tbl` (`message_id`,`message`,`upload_id`,`timestamp`,`sender_uid`,`receiver_uid`,`read`,`content_uri`,`content_type`,`content_provider`,`content_id`,`preview_text`,`sort_key`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds the 13 message columns in the order of the column list. read is stored as 1 or 0,
      // and every null boxed field binds SQL NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRto value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
        if (value.uploadId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uploadId);
        }
        if (value.timestamp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.timestamp);
        }
        if (value.senderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.senderId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.receiverId);
        }
        final int _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.contentUri == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.contentUri);
        }
        if (value.contentType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentType);
        }
        if (value.contentProvider == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.contentProvider);
        }
        if (value.contentId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.contentId);
        }
        if (value.previewText == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.previewText);
        }
        if (value.sortKey == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.sortKey);
        }
      }
    };
    // UPDATE OR ABORT stops on a constraint conflict and undoes the statement's change. The
    // exception then skips setTransactionSuccessful in the caller, so the whole update call rolls
    // back.
    this.__updateAdapterOfConversationRto = new EntityDeletionOrUpdateAdapter<ConversationRto>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `conversation_rto_tbl` SET `sort_key` = ?,`id` = ?,`total_new` = ?,`user_primary_key` = ?,`user_locked` = ?,`user_super_like` = ?,`user_online` = ?,`user_recently_active` = ?,`user_last_seen` = ?,`user_sort_key` = ?,`user_visited` = ?,`user_contact_status` = ?,`user_new_user` = ?,`user_photo_count` = ?,`user_user_uid` = ?,`user_user_age` = ?,`user_user_name` = ?,`user_user_gender` = ?,`user_user_city_name` = ?,`user_user_image_url` = ?,`last_message_message_id` = ?,`last_message_message` = ?,`last_message_upload_id` = ?,`last_message_timestamp` = ?,`last_message_sender_uid` = ?,`last_message_receiver_uid` = ?,`last_message_read` = ?,`last_message_content_uri` = ?,`last_message_content_type` = ?,`last_message_content_provider` = ?,`last_message_content_id` = ?,`last_message_preview_text` = ?,`last_message_sort_key` = ? WHERE `id` = ?";
      }

      // Binds the same 33 values as the insertion adapter, then the id again as parameter 34 for
      // the WHERE clause. Because id also appears in the SET list, the matched row keeps the id it
      // was found by.
      @Override
      public void bind(SupportSQLiteStatement stmt, ConversationRto value) {
        if (value.sortKey == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.sortKey);
        }
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        stmt.bindLong(3, value.totalNew);
        final GenericUserRto _tmpUser = value.user;
        if (_tmpUser != null) {
          if (_tmpUser.primaryKey == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpUser.primaryKey);
          }
          final int _tmp = _tmpUser.locked ? 1 : 0;
          stmt.bindLong(5, _tmp);
          final int _tmp_1 = _tmpUser.superLike ? 1 : 0;
          stmt.bindLong(6, _tmp_1);
          final int _tmp_2 = _tmpUser.online ? 1 : 0;
          stmt.bindLong(7, _tmp_2);
          final int _tmp_3 = _tmpUser.recentlyActive ? 1 : 0;
          stmt.bindLong(8, _tmp_3);
          if (_tmpUser.lastSeen == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindLong(9, _tmpUser.lastSeen);
          }
          if (_tmpUser.sortKey == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmpUser.sortKey);
          }
          final int _tmp_4 = _tmpUser.visited ? 1 : 0;
          stmt.bindLong(11, _tmp_4);
          final String _tmp_5 = __contactStatusConverter.fromFrom(_tmpUser.contactStatus);
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_5);
          }
          final int _tmp_6 = _tmpUser.newUser ? 1 : 0;
          stmt.bindLong(13, _tmp_6);
          stmt.bindLong(14, _tmpUser.photoCount);
          final UserRto _tmpUserRto = _tmpUser.userRto;
          if (_tmpUserRto != null) {
            if (_tmpUserRto.uid == null) {
              stmt.bindNull(15);
            } else {
              stmt.bindLong(15, _tmpUserRto.uid);
            }
            stmt.bindLong(16, _tmpUserRto.age);
            if (_tmpUserRto.name == null) {
              stmt.bindNull(17);
            } else {
              stmt.bindString(17, _tmpUserRto.name);
            }
            final String _tmp_7 = __genderConverter.fromUser(_tmpUserRto.gender);
            if (_tmp_7 == null) {
              stmt.bindNull(18);
            } else {
              stmt.bindString(18, _tmp_7);
            }
            if (_tmpUserRto.city == null) {
              stmt.bindNull(19);
            } else {
              stmt.bindString(19, _tmpUserRto.city);
            }
            if (_tmpUserRto.imageURL == null) {
              stmt.bindNull(20);
            } else {
              stmt.bindString(20, _tmpUserRto.imageURL);
            }
          } else {
            stmt.bindNull(15);
            stmt.bindNull(16);
            stmt.bindNull(17);
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
        } else {
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        final MessageRto _tmpLastMessage = value.lastMessage;
        if (_tmpLastMessage != null) {
          if (_tmpLastMessage.messageId == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLastMessage.messageId);
          }
          if (_tmpLastMessage.message == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpLastMessage.message);
          }
          if (_tmpLastMessage.uploadId == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLastMessage.uploadId);
          }
          if (_tmpLastMessage.timestamp == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpLastMessage.timestamp);
          }
          if (_tmpLastMessage.senderId == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmpLastMessage.senderId);
          }
          if (_tmpLastMessage.receiverId == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindLong(26, _tmpLastMessage.receiverId);
          }
          final int _tmp_8 = _tmpLastMessage.isRead() ? 1 : 0;
          stmt.bindLong(27, _tmp_8);
          if (_tmpLastMessage.contentUri == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpLastMessage.contentUri);
          }
          if (_tmpLastMessage.contentType == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpLastMessage.contentType);
          }
          if (_tmpLastMessage.contentProvider == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpLastMessage.contentProvider);
          }
          if (_tmpLastMessage.contentId == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpLastMessage.contentId);
          }
          if (_tmpLastMessage.previewText == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpLastMessage.previewText);
          }
          if (_tmpLastMessage.sortKey == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindLong(33, _tmpLastMessage.sortKey);
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
        }
        // Parameter 34 feeds WHERE id = ?. A null id matches no row, since id = NULL is never true
        // in SQL.
        if (value.id == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.id);
        }
      }
    };
    // Full-row update of a message, matched by message_id and rejected with ABORT on a constraint
    // conflict.
    this.__updateAdapterOfMessageRto = new EntityDeletionOrUpdateAdapter<MessageRto>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `message_rto_tbl` SET `message_id` = ?,`message` = ?,`upload_id` = ?,`timestamp` = ?,`sender_uid` = ?,`receiver_uid` = ?,`read` = ?,`content_uri` = ?,`content_type` = ?,`content_provider` = ?,`content_id` = ?,`preview_text` = ?,`sort_key` = ? WHERE `message_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MessageRto value) {
        if (value.messageId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.messageId);
        }
        if (value.message == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.message);
        }
        if (value.uploadId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uploadId);
        }
        if (value.timestamp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.timestamp);
        }
        if (value.senderId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.senderId);
        }
        if (value.receiverId == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.receiverId);
        }
        final int _tmp = value.isRead() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.contentUri == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.contentUri);
        }
        if (value.contentType == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.contentType);
        }
        if (value.contentProvider == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.contentProvider);
        }
        if (value.contentId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.contentId);
        }
        if (value.previewText == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.previewText);
        }
        if (value.sortKey == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.sortKey);
        }
        // Parameter 14 is the message_id for the WHERE clause. It repeats parameter 1, so the
        // row's key stays as it was.
        if (value.messageId == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.messageId);
        }
      }
    };
    // Updates only sort_key and the last-message columns of one conversation. The user columns,
    // total_new and last_message_sort_key keep their stored values.
    this.__preparedStmtOfUpdateConversation = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation_rto_tbl SET sort_key = ?, last_message_message = ?, last_message_upload_id = ?, last_message_message_id = ?, last_message_sender_uid = ?, last_message_timestamp = ?, last_message_preview_text = ?, last_message_receiver_uid = ?, last_message_content_type = ?, last_message_content_id = ?, last_message_content_provider = ?, last_message_content_uri = ?, last_message_read = ? WHERE id = ?";
        return _query;
      }
    };
    // Like the statement above, and also replaces user_contact_status in the same single write.
    this.__preparedStmtOfUpdateConversation_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation_rto_tbl SET sort_key = ?, user_contact_status = ?, last_message_message = ?, last_message_upload_id = ?, last_message_message_id = ?, last_message_sender_uid = ?, last_message_timestamp = ?, last_message_preview_text = ?, last_message_receiver_uid = ?, last_message_content_type = ?, last_message_content_id = ?, last_message_content_provider = ?, last_message_content_uri = ?, last_message_read = ? WHERE id = ?";
        return _query;
      }
    };
    // total_new = total_new + 1 is computed by SQLite within the statement, so the increment does
    // not rely on a value read earlier. A stored 3 becomes 4.
    this.__preparedStmtOfUpdateConversationInc = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation_rto_tbl SET sort_key = ?, total_new = total_new + 1, last_message_message = ?, last_message_upload_id = ?, last_message_message_id = ?, last_message_sender_uid = ?, last_message_timestamp = ?, last_message_preview_text = ?, last_message_receiver_uid = ?, last_message_content_type = ?, last_message_content_id = ?, last_message_content_provider = ?, last_message_content_uri = ?, last_message_read = ? WHERE id = ?";
        return _query;
      }
    };
    // Overwrites the unread counter outright rather than adjusting it.
    this.__preparedStmtOfUpdateConversationTotalNewCounter = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation_rto_tbl SET total_new = ? WHERE id = ?";
        return _query;
      }
    };
    // Finds a message by upload_id within a user pair, in either direction, and overwrites its
    // message_id and content fields. The row can therefore change its key in place without a
    // delete and insert.
    this.__preparedStmtOfUpdateUploadedMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message_rto_tbl SET message_id = ?, content_type = ?, message = ?, preview_text = ?, sort_key = ?, timestamp = ?, read = ? WHERE ( sender_uid = ? AND receiver_uid = ? OR sender_uid = ? AND receiver_uid = ? ) AND upload_id = ?";
        return _query;
      }
    };
    // Only conversation rows are cleared; message_rto_tbl is left as it is.
    this.__preparedStmtOfDeleteAllConversations = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM conversation_rto_tbl";
        return _query;
      }
    };
    // The two bracketed pairs let one pair of ids match messages sent in either direction.
    this.__preparedStmtOfDeleteMessagesForConversationId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM message_rto_tbl WHERE (sender_uid = ? AND receiver_uid = ?) OR (sender_uid = ? AND receiver_uid = ?)";
        return _query;
      }
    };
    // The comparison timestamp <= ? includes messages stamped exactly at the bound.
    this.__preparedStmtOfMarkAsRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE message_rto_tbl SET read = ? WHERE ( sender_uid = ? AND receiver_uid = ? OR sender_uid = ? AND receiver_uid = ? ) AND timestamp <= ?";
        return _query;
      }
    };
    // Matches on user_user_uid rather than the conversation id, so every conversation row showing
    // that user receives the new status.
    this.__preparedStmtOfUpdateContactStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE conversation_rto_tbl SET user_contact_status = ? WHERE user_user_uid = ?";
        return _query;
      }
    };
  }

  // Inserts or replaces all given conversations in one transaction and returns the SQLite row id
  // of each, in argument order.
  @Override
  public List<Long> insert(final ConversationRto... conversationRtos) {
    // Room's guard that throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfConversationRto.insertAndReturnIdsList(conversationRtos);
      // Success is marked before endTransaction so the insert commits. If the adapter throws, this
      // line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces one message and returns its row id.
  @Override
  public long insert(final MessageRto messageRto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMessageRto.insertAndReturnId(messageRto);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts or replaces several messages in one transaction, so either all are stored or none are.
  @Override
  public List<Long> insert(final MessageRto... messageRtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final List<Long> _result = __insertionAdapterOfMessageRto.insertAndReturnIdsList(messageRtos);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // handle() runs the UPDATE for one object and returns the affected row count, which is dropped
  // here. A conversation with no stored row is not written at all.
  @Override
  public void update(final ConversationRto conversationRto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConversationRto.handle(conversationRto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // handleMultiple() runs the UPDATE once per element inside this one transaction.
  @Override
  public void update(final ConversationRto... conversationRtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConversationRto.handleMultiple(conversationRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates one message row by its message_id. A message not yet stored is not created.
  @Override
  public void update(final MessageRto messageRto) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageRto.handle(messageRto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates all given messages together: a failure on any of them rolls back the rest.
  @Override
  public void update(final MessageRto... messageRtos) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMessageRto.handleMultiple(messageRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's logic inside one transaction. Every statement it issues through this DAO
  // joins it, and if any one ends unsuccessfully, all of them are rolled back together.
  @Override
  public void updateOrInsertFakeConversation(final MessagesRepository.ConversationCountMessages[] conversations) {
    __db.beginTransaction();
    try {
      super.updateOrInsertFakeConversation(conversations);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass's delete logic runs as one unit. A reader never sees a state where only part of
  // its statements have been applied.
  @Override
  public void delete(final MessageRto message) {
    __db.beginTransaction();
    try {
      super.delete(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass's deletion for the given sender ids in a single transaction, so all ids
  // are handled in one commit.
  @Override
  public void deleteConversationById(final Long... senderIds) {
    __db.beginTransaction();
    try {
      super.deleteConversationById(senderIds);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Whatever the superclass deletes and inserts is committed as one unit. Observers are
  // invalidated after the commit, not between the steps.
  @Override
  public void deleteAndInsert(final ConversationRto... conversationRtos) {
    __db.beginTransaction();
    try {
      super.deleteAndInsert(conversationRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass decides per conversation whether to insert or update. This wrapper makes all of
  // those writes commit or fail together.
  @Override
  public void insertOrUpdate(final ConversationRto... conversationRtos) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(conversationRtos);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Passes shouldUpdateCounter through unchanged. The superclass's message writes and any counter
  // changes they cause share one transaction.
  @Override
  public void insertOrUpdate(final boolean shouldUpdateCounter, final MessageRto... messageRto) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(shouldUpdateCounter, messageRto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass's read-marking for these messages runs in one transaction, so conversation and
  // message rows cannot end up half updated.
  @Override
  public void markAsRead(final MessageRto... messageRto) {
    __db.beginTransaction();
    try {
      super.markAsRead(messageRto);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Binds the arguments in the SQL's placeholder order, which differs from the parameter order.
  // Placeholder 2 gets lastMessageText for last_message_message, 4 gets lastMessageName for
  // last_message_message_id, and 7 gets lastMessagePreviewText. A null argument binds NULL and
  // clears that column. conversationId binds last, as 14, for the WHERE clause, and no row changes
  // if that id is not stored.
  @Override
  void updateConversation(final String conversationId, final Long sortKey,
      final String lastMessageText, final String lastMessagePreviewText,
      final String lastMessageUploadId, final String lastMessageName, final Long lastMessageSender,
      final Long lastMessageTimestamp, final Long lastMessageReceiver,
      final String lastMessageContentType, final String lastMessageContentId,
      final String lastMessageContentProvider, final String lastMessageContentUri,
      final boolean lastMessageIsRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversation.acquire();
    int _argIndex = 1;
    if (sortKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, sortKey);
    }
    _argIndex = 2;
    if (lastMessageText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageText);
    }
    _argIndex = 3;
    if (lastMessageUploadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageUploadId);
    }
    _argIndex = 4;
    if (lastMessageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageName);
    }
    _argIndex = 5;
    if (lastMessageSender == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageSender);
    }
    _argIndex = 6;
    if (lastMessageTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageTimestamp);
    }
    _argIndex = 7;
    if (lastMessagePreviewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessagePreviewText);
    }
    _argIndex = 8;
    if (lastMessageReceiver == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageReceiver);
    }
    _argIndex = 9;
    if (lastMessageContentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentType);
    }
    _argIndex = 10;
    if (lastMessageContentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentId);
    }
    _argIndex = 11;
    if (lastMessageContentProvider == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentProvider);
    }
    _argIndex = 12;
    if (lastMessageContentUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentUri);
    }
    _argIndex = 13;
    final int _tmp = lastMessageIsRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 14;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    // The statement is fully bound before the transaction opens. The release sits in finally after
    // endTransaction, so the shared statement is returned even when executeUpdateDelete throws.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConversation.release(_stmt);
    }
  }

  // user_contact_status is placeholder 2, so every later value shifts by one compared with the
  // other overload, ending with conversationId at 15.
  @Override
  void updateConversation(final String conversationId, final ContactStatus contactStatus,
      final Long sortKey, final String lastMessageText, final String lastMessagePreviewText,
      final String lastMessageUploadId, final String lastMessageName, final Long lastMessageSender,
      final Long lastMessageTimestamp, final Long lastMessageReceiver,
      final String lastMessageContentType, final String lastMessageContentId,
      final String lastMessageContentProvider, final String lastMessageContentUri,
      final boolean lastMessageIsRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversation_1.acquire();
    int _argIndex = 1;
    if (sortKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, sortKey);
    }
    _argIndex = 2;
    // A contact status that the converter maps to null is stored as NULL.
    final String _tmp = __contactStatusConverter.fromFrom(contactStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 3;
    if (lastMessageText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageText);
    }
    _argIndex = 4;
    if (lastMessageUploadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageUploadId);
    }
    _argIndex = 5;
    if (lastMessageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageName);
    }
    _argIndex = 6;
    if (lastMessageSender == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageSender);
    }
    _argIndex = 7;
    if (lastMessageTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageTimestamp);
    }
    _argIndex = 8;
    if (lastMessagePreviewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessagePreviewText);
    }
    _argIndex = 9;
    if (lastMessageReceiver == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageReceiver);
    }
    _argIndex = 10;
    if (lastMessageContentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentType);
    }
    _argIndex = 11;
    if (lastMessageContentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentId);
    }
    _argIndex = 12;
    if (lastMessageContentProvider == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentProvider);
    }
    _argIndex = 13;
    if (lastMessageContentUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentUri);
    }
    _argIndex = 14;
    final int _tmp_1 = lastMessageIsRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 15;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConversation_1.release(_stmt);
    }
  }

  // Binds the same 14 values as the first updateConversation overload; only the SQL differs, by
  // adding one to total_new. Calling it twice for the same message raises the counter twice.
  @Override
  void updateConversationInc(final String conversationId, final Long sortKey,
      final String lastMessageText, final String lastMessagePreviewText,
      final String lastMessageUploadId, final String lastMessageName, final Long lastMessageSender,
      final Long lastMessageTimestamp, final Long lastMessageReceiver,
      final String lastMessageContentType, final String lastMessageContentId,
      final String lastMessageContentProvider, final String lastMessageContentUri,
      final boolean lastMessageIsRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationInc.acquire();
    int _argIndex = 1;
    if (sortKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, sortKey);
    }
    _argIndex = 2;
    if (lastMessageText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageText);
    }
    _argIndex = 3;
    if (lastMessageUploadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageUploadId);
    }
    _argIndex = 4;
    if (lastMessageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageName);
    }
    _argIndex = 5;
    if (lastMessageSender == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageSender);
    }
    _argIndex = 6;
    if (lastMessageTimestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageTimestamp);
    }
    _argIndex = 7;
    if (lastMessagePreviewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessagePreviewText);
    }
    _argIndex = 8;
    if (lastMessageReceiver == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, lastMessageReceiver);
    }
    _argIndex = 9;
    if (lastMessageContentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentType);
    }
    _argIndex = 10;
    if (lastMessageContentId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentId);
    }
    _argIndex = 11;
    if (lastMessageContentProvider == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentProvider);
    }
    _argIndex = 12;
    if (lastMessageContentUri == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, lastMessageContentUri);
    }
    _argIndex = 13;
    final int _tmp = lastMessageIsRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 14;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConversationInc.release(_stmt);
    }
  }

  // Sets total_new to the given value. A null totalNew stores NULL, which the paged reader turns
  // into 0 because it reads the column with getLong.
  @Override
  void updateConversationTotalNewCounter(final String conversationId, final Long totalNew) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationTotalNewCounter.acquire();
    int _argIndex = 1;
    if (totalNew == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, totalNew);
    }
    _argIndex = 2;
    if (conversationId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, conversationId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateConversationTotalNewCounter.release(_stmt);
    }
  }

  // Placeholders 1–7 fill the SET list in SQL order: msgId, contentType, msgText, previewText,
  // sortKey, timestamp, read. This differs from the parameter order. Placeholders 8–11 bind
  // senderId, receiverId, receiverId, senderId. With senderId 5 and receiverId 9, a row sent 9→5
  // with the same upload id is updated as well as one sent 5→9.
  @Override
  void updateUploadedMessage(final String msgId, final String msgText, final String previewText,
      final Long senderId, final Long receiverId, final String uploadId,
      final String contentType, final Long sortKey, final Long timestamp, final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateUploadedMessage.acquire();
    int _argIndex = 1;
    if (msgId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgId);
    }
    _argIndex = 2;
    if (contentType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, contentType);
    }
    _argIndex = 3;
    if (msgText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, msgText);
    }
    _argIndex = 4;
    if (previewText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, previewText);
    }
    _argIndex = 5;
    if (sortKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, sortKey);
    }
    _argIndex = 6;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, timestamp);
    }
    _argIndex = 7;
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 8;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, senderId);
    }
    _argIndex = 9;
    if (receiverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, receiverId);
    }
    _argIndex = 10;
    if (receiverId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, receiverId);
    }
    _argIndex = 11;
    if (senderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, senderId);
    }
    _argIndex = 12;
    // A null uploadId binds NULL, and upload_id = NULL is never true, so no row is updated.
    if (uploadId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, uploadId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateUploadedMessage.release(_stmt);
    }
  }

  // No arguments to bind. The whole table is cleared in one transaction, and the shared statement
  // is released afterwards.
  @Override
  public void deleteAllConversations() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllConversations.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllConversations.release(_stmt);
    }
  }

  // Binds id1, id2, id2, id1 into the two pairs. With id1 7 and id2 12, every message 7→12 and
  // 12→7 is deleted. A null id binds NULL, and since sender_uid = NULL is never true, that pair
  // then matches nothing.
  @Override
  void deleteMessagesForConversationId(final Long id1, final Long id2) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMessagesForConversationId.acquire();
    int _argIndex = 1;
    if (id1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id1);
    }
    _argIndex = 2;
    if (id2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id2);
    }
    _argIndex = 3;
    if (id2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id2);
    }
    _argIndex = 4;
    if (id1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id1);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMessagesForConversationId.release(_stmt);
    }
  }

  // isRead is placeholder 1 for the SET. The ids bind 2–5 as id1, id2, id2, id1, and the timestamp
  // is 6. With timestamp 1000, messages at 900 and 1000 get the flag and one at 1001 keeps its old
  // value. Rows with a NULL timestamp never match. Passing false sets the messages back to unread.
  @Override
  public void markAsRead(final Long id1, final Long id2, final Long timestamp,
      final boolean isRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkAsRead.acquire();
    int _argIndex = 1;
    final int _tmp = isRead ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    if (id1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id1);
    }
    _argIndex = 3;
    if (id2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id2);
    }
    _argIndex = 4;
    if (id2 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id2);
    }
    _argIndex = 5;
    if (id1 == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, id1);
    }
    _argIndex = 6;
    if (timestamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, timestamp);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarkAsRead.release(_stmt);
    }
  }

  // The status goes through the same converter used when whole conversations are written, so both
  // paths store the same text for a given status.
  @Override
  public void updateContactStatus(final Long uid, final ContactStatus contactStatus) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateContactStatus.acquire();
    int _argIndex = 1;
    final String _tmp = __contactStatusConverter.fromFrom(contactStatus);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (uid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, uid);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateContactStatus.release(_stmt);
    }
  }

  // Returns a factory whose data sources page the whole conversation list, highest sort_key first.
  // SQLite orders NULL below every number, so conversations with no sort key come last.
  @Override
  public DataSource.Factory<Integer, ConversationRto> loadData() {
    final String _sql = "SELECT * FROM conversation_rto_tbl ORDER BY sort_key DESC";
    // The statement is acquired once here, outside create(), and is handed to every data source
    // this factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, ConversationRto>() {
      @Override
      public LimitOffsetDataSource<ConversationRto> create() {
        // LimitOffsetDataSource wraps the query in LIMIT/OFFSET pages and watches
        // conversation_rto_tbl. Any write to that table invalidates the source, and the pager then
        // asks this factory for a new one.
        return new LimitOffsetDataSource<ConversationRto>(__db, _statement, false, true, new String[]{"conversation_rto_tbl"}) {
          // Maps one page of rows. Column indexes are resolved by name for each page, and the call
          // throws if the query result lacks a column the entity expects.
          @Override
          protected List<ConversationRto> convertRows(Cursor cursor) {
            final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(cursor, "sort_key");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfTotalNew = CursorUtil.getColumnIndexOrThrow(cursor, "total_new");
            final int _cursorIndexOfPrimaryKey = CursorUtil.getColumnIndexOrThrow(cursor, "user_primary_key");
            final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(cursor, "user_locked");
            final int _cursorIndexOfSuperLike = CursorUtil.getColumnIndexOrThrow(cursor, "user_super_like");
            final int _cursorIndexOfOnline = CursorUtil.getColumnIndexOrThrow(cursor, "user_online");
            final int _cursorIndexOfRecentlyActive = CursorUtil.getColumnIndexOrThrow(cursor, "user_recently_active");
            final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(cursor, "user_last_seen");
            final int _cursorIndexOfSortKey_1 = CursorUtil.getColumnIndexOrThrow(cursor, "user_sort_key");
            final int _cursorIndexOfVisited = CursorUtil.getColumnIndexOrThrow(cursor, "user_visited");
            final int _cursorIndexOfContactStatus = CursorUtil.getColumnIndexOrThrow(cursor, "user_contact_status");
            final int _cursorIndexOfNewUser = CursorUtil.getColumnIndexOrThrow(cursor, "user_new_user");
            final int _cursorIndexOfPhotoCount = CursorUtil.getColumnIndexOrThrow(cursor, "user_photo_count");
            final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "user_user_uid");
            final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(cursor, "user_user_age");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "user_user_name");
            final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "user_user_gender");
            final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "user_user_city_name");
            final int _cursorIndexOfImageURL = CursorUtil.getColumnIndexOrThrow(cursor, "user_user_image_url");
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_message_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_message");
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_upload_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_timestamp");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_sender_uid");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_receiver_uid");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_read");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content_uri");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content_type");
            final int _cursorIndexOfContentProvider = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content_provider");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_content_id");
            final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_preview_text");
            final int _cursorIndexOfSortKey_2 = CursorUtil.getColumnIndexOrThrow(cursor, "last_message_sort_key");
            // The list is sized to the page's row count because every row yields exactly one
            // conversation.
            final List<ConversationRto> _result = new ArrayList<ConversationRto>(cursor.getCount());
            while(cursor.moveToNext()) {
              final ConversationRto _item;
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              final GenericUserRto _tmpUser;
              // The user is rebuilt only if at least one of its 17 columns is non-NULL. The writer
              // always binds the flags and photoCount for a present user, so a stored user always
              // comes back non-null, and an all-NULL user comes back null.
              if (! (cursor.isNull(_cursorIndexOfPrimaryKey) && cursor.isNull(_cursorIndexOfLocked) && cursor.isNull(_cursorIndexOfSuperLike) && cursor.isNull(_cursorIndexOfOnline) && cursor.isNull(_cursorIndexOfRecentlyActive) && cursor.isNull(_cursorIndexOfLastSeen) && cursor.isNull(_cursorIndexOfSortKey_1) && cursor.isNull(_cursorIndexOfVisited) && cursor.isNull(_cursorIndexOfContactStatus) && cursor.isNull(_cursorIndexOfNewUser) && cursor.isNull(_cursorIndexOfPhotoCount) && cursor.isNull(_cursorIndexOfUid) && cursor.isNull(_cursorIndexOfAge) && cursor.isNull(_cursorIndexOfName) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfImageURL))) {
                _tmpUser = new GenericUserRto();
                if (cursor.isNull(_cursorIndexOfPrimaryKey)) {
                  _tmpUser.primaryKey = null;
                } else {
                  _tmpUser.primaryKey = cursor.getString(_cursorIndexOfPrimaryKey);
                }
                final int _tmp;
                // getInt reads a NULL column as 0 on Android, so a missing flag reads as false.
                _tmp = cursor.getInt(_cursorIndexOfLocked);
                _tmpUser.locked = _tmp != 0;
                final int _tmp_1;
                _tmp_1 = cursor.getInt(_cursorIndexOfSuperLike);
                _tmpUser.superLike = _tmp_1 != 0;
                final int _tmp_2;
                _tmp_2 = cursor.getInt(_cursorIndexOfOnline);
                _tmpUser.online = _tmp_2 != 0;
                final int _tmp_3;
                _tmp_3 = cursor.getInt(_cursorIndexOfRecentlyActive);
                _tmpUser.recentlyActive = _tmp_3 != 0;
                if (cursor.isNull(_cursorIndexOfLastSeen)) {
                  _tmpUser.lastSeen = null;
                } else {
                  _tmpUser.lastSeen = cursor.getLong(_cursorIndexOfLastSeen);
                }
                if (cursor.isNull(_cursorIndexOfSortKey_1)) {
                  _tmpUser.sortKey = null;
                } else {
                  _tmpUser.sortKey = cursor.getLong(_cursorIndexOfSortKey_1);
                }
                final int _tmp_4;
                _tmp_4 = cursor.getInt(_cursorIndexOfVisited);
                _tmpUser.visited = _tmp_4 != 0;
                final String _tmp_5;
                if (cursor.isNull(_cursorIndexOfContactStatus)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = cursor.getString(_cursorIndexOfContactStatus);
                }
                _tmpUser.contactStatus = __contactStatusConverter.convertTo(_tmp_5);
                final int _tmp_6;
                _tmp_6 = cursor.getInt(_cursorIndexOfNewUser);
                _tmpUser.newUser = _tmp_6 != 0;
                _tmpUser.photoCount = cursor.getInt(_cursorIndexOfPhotoCount);
                final UserRto _tmpUserRto;
                // The nested UserRto is created whenever the user is, even if columns 15–20 are
                // all NULL. A user saved without a UserRto therefore reads back with one whose
                // uid, name, city and imageURL are null and whose age is 0.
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
                final String _tmp_7;
                if (cursor.isNull(_cursorIndexOfGender)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = cursor.getString(_cursorIndexOfGender);
                }
                _tmpUserRto.gender = __genderConverter.toGender(_tmp_7);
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
                _tmpUser.userRto = _tmpUserRto;
              } else {
                _tmpUser = null;
              }
              final MessageRto _tmpLastMessage;
              // Same all-NULL test over the 13 last_message columns. read is always bound as 0 or
              // 1 for a present message, so a saved last message always reads back non-null.
              if (! (cursor.isNull(_cursorIndexOfMessageId) && cursor.isNull(_cursorIndexOfMessage) && cursor.isNull(_cursorIndexOfUploadId) && cursor.isNull(_cursorIndexOfTimestamp) && cursor.isNull(_cursorIndexOfSenderId) && cursor.isNull(_cursorIndexOfReceiverId) && cursor.isNull(_cursorIndexOfRead) && cursor.isNull(_cursorIndexOfContentUri) && cursor.isNull(_cursorIndexOfContentType) && cursor.isNull(_cursorIndexOfContentProvider) && cursor.isNull(_cursorIndexOfContentId) && cursor.isNull(_cursorIndexOfPreviewText) && cursor.isNull(_cursorIndexOfSortKey_2))) {
                _tmpLastMessage = new MessageRto();
                if (cursor.isNull(_cursorIndexOfMessageId)) {
                  _tmpLastMessage.messageId = null;
                } else {
                  _tmpLastMessage.messageId = cursor.getString(_cursorIndexOfMessageId);
                }
                if (cursor.isNull(_cursorIndexOfMessage)) {
                  _tmpLastMessage.message = null;
                } else {
                  _tmpLastMessage.message = cursor.getString(_cursorIndexOfMessage);
                }
                if (cursor.isNull(_cursorIndexOfUploadId)) {
                  _tmpLastMessage.uploadId = null;
                } else {
                  _tmpLastMessage.uploadId = cursor.getString(_cursorIndexOfUploadId);
                }
                if (cursor.isNull(_cursorIndexOfTimestamp)) {
                  _tmpLastMessage.timestamp = null;
                } else {
                  _tmpLastMessage.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
                }
                if (cursor.isNull(_cursorIndexOfSenderId)) {
                  _tmpLastMessage.senderId = null;
                } else {
                  _tmpLastMessage.senderId = cursor.getLong(_cursorIndexOfSenderId);
                }
                if (cursor.isNull(_cursorIndexOfReceiverId)) {
                  _tmpLastMessage.receiverId = null;
                } else {
                  _tmpLastMessage.receiverId = cursor.getLong(_cursorIndexOfReceiverId);
                }
                final boolean _tmpIsRead;
                final int _tmp_8;
                _tmp_8 = cursor.getInt(_cursorIndexOfRead);
                _tmpIsRead = _tmp_8 != 0;
                _tmpLastMessage.setRead(_tmpIsRead);
                if (cursor.isNull(_cursorIndexOfContentUri)) {
                  _tmpLastMessage.contentUri = null;
                } else {
                  _tmpLastMessage.contentUri = cursor.getString(_cursorIndexOfContentUri);
                }
                if (cursor.isNull(_cursorIndexOfContentType)) {
                  _tmpLastMessage.contentType = null;
                } else {
                  _tmpLastMessage.contentType = cursor.getString(_cursorIndexOfContentType);
                }
                if (cursor.isNull(_cursorIndexOfContentProvider)) {
                  _tmpLastMessage.contentProvider = null;
                } else {
                  _tmpLastMessage.contentProvider = cursor.getString(_cursorIndexOfContentProvider);
                }
                if (cursor.isNull(_cursorIndexOfContentId)) {
                  _tmpLastMessage.contentId = null;
                } else {
                  _tmpLastMessage.contentId = cursor.getString(_cursorIndexOfContentId);
                }
                if (cursor.isNull(_cursorIndexOfPreviewText)) {
                  _tmpLastMessage.previewText = null;
                } else {
                  _tmpLastMessage.previewText = cursor.getString(_cursorIndexOfPreviewText);
                }
                if (cursor.isNull(_cursorIndexOfSortKey_2)) {
                  _tmpLastMessage.sortKey = null;
                } else {
                  _tmpLastMessage.sortKey = cursor.getLong(_cursorIndexOfSortKey_2);
                }
              } else {
                _tmpLastMessage = null;
              }
              // The id goes through the constructor. The other conversation fields are assigned
              // afterwards, directly on the new object.
              _item = new ConversationRto(_tmpId);
              if (cursor.isNull(_cursorIndexOfSortKey)) {
                _item.sortKey = null;
              } else {
                _item.sortKey = cursor.getLong(_cursorIndexOfSortKey);
              }
              // total_new is read with getLong, so a NULL counter becomes 0.
              _item.totalNew = cursor.getLong(_cursorIndexOfTotalNew);
              _item.user = _tmpUser;
              _item.lastMessage = _tmpLastMessage;
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Pages the messages between uid and partnerUid in both directions, highest sort_key first,
  // leaving out the row whose message_id equals draftMessageId. If draftMessageId is null,
  // message_id != NULL is NULL for every row and the query returns nothing.
  @Override
  public DataSource.Factory<Integer, MessageRto> loadData(final long uid, final long partnerUid,
      final String draftMessageId) {
    final String _sql = "SELECT * FROM message_rto_tbl WHERE    ( sender_uid = ? AND receiver_uid = ?      OR sender_uid = ? AND receiver_uid = ?) AND message_id != ? ORDER BY sort_key DESC";
    // The five arguments are bound once, here. A different user pair or draft id needs a new
    // factory.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    // Binds uid, partnerUid, partnerUid, uid so the two bracketed pairs cover messages sent either
    // way.
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, partnerUid);
    _argIndex = 3;
    _statement.bindLong(_argIndex, partnerUid);
    _argIndex = 4;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 5;
    if (draftMessageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, draftMessageId);
    }
    return new DataSource.Factory<Integer, MessageRto>() {
      @Override
      public LimitOffsetDataSource<MessageRto> create() {
        // Watches the whole message_rto_tbl, so a write to any conversation's messages invalidates
        // this source too.
        return new LimitOffsetDataSource<MessageRto>(__db, _statement, false, true, new String[]{"message_rto_tbl"}) {
          @Override
          protected List<MessageRto> convertRows(Cursor cursor) {
            final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "message_id");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(cursor, "upload_id");
            final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
            final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(cursor, "sender_uid");
            final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(cursor, "receiver_uid");
            final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(cursor, "read");
            final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(cursor, "content_uri");
            final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(cursor, "content_type");
            final int _cursorIndexOfContentProvider = CursorUtil.getColumnIndexOrThrow(cursor, "content_provider");
            final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(cursor, "content_id");
            final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(cursor, "preview_text");
            final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(cursor, "sort_key");
            final List<MessageRto> _result = new ArrayList<MessageRto>(cursor.getCount());
            // Unlike the conversation reader, every row becomes a MessageRto with no all-NULL
            // check, because these columns belong to the row itself.
            while(cursor.moveToNext()) {
              final MessageRto _item;
              _item = new MessageRto();
              if (cursor.isNull(_cursorIndexOfMessageId)) {
                _item.messageId = null;
              } else {
                _item.messageId = cursor.getString(_cursorIndexOfMessageId);
              }
              if (cursor.isNull(_cursorIndexOfMessage)) {
                _item.message = null;
              } else {
                _item.message = cursor.getString(_cursorIndexOfMessage);
              }
              if (cursor.isNull(_cursorIndexOfUploadId)) {
                _item.uploadId = null;
              } else {
                _item.uploadId = cursor.getString(_cursorIndexOfUploadId);
              }
              if (cursor.isNull(_cursorIndexOfTimestamp)) {
                _item.timestamp = null;
              } else {
                _item.timestamp = cursor.getLong(_cursorIndexOfTimestamp);
              }
              if (cursor.isNull(_cursorIndexOfSenderId)) {
                _item.senderId = null;
              } else {
                _item.senderId = cursor.getLong(_cursorIndexOfSenderId);
              }
              if (cursor.isNull(_cursorIndexOfReceiverId)) {
                _item.receiverId = null;
              } else {
                _item.receiverId = cursor.getLong(_cursorIndexOfReceiverId);
              }
              final boolean _tmpIsRead;
              final int _tmp;
              _tmp = cursor.getInt(_cursorIndexOfRead);
              _tmpIsRead = _tmp != 0;
              _item.setRead(_tmpIsRead);
              if (cursor.isNull(_cursorIndexOfContentUri)) {
                _item.contentUri = null;
              } else {
                _item.contentUri = cursor.getString(_cursorIndexOfContentUri);
              }
              if (cursor.isNull(_cursorIndexOfContentType)) {
                _item.contentType = null;
              } else {
                _item.contentType = cursor.getString(_cursorIndexOfContentType);
              }
              if (cursor.isNull(_cursorIndexOfContentProvider)) {
                _item.contentProvider = null;
              } else {
                _item.contentProvider = cursor.getString(_cursorIndexOfContentProvider);
              }
              if (cursor.isNull(_cursorIndexOfContentId)) {
                _item.contentId = null;
              } else {
                _item.contentId = cursor.getString(_cursorIndexOfContentId);
              }
              if (cursor.isNull(_cursorIndexOfPreviewText)) {
                _item.previewText = null;
              } else {
                _item.previewText = cursor.getString(_cursorIndexOfPreviewText);
              }
              if (cursor.isNull(_cursorIndexOfSortKey)) {
                _item.sortKey = null;
              } else {
                _item.sortKey = cursor.getLong(_cursorIndexOfSortKey);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns LiveData that re-runs the query whenever message_rto_tbl changes while it is observed.
  // It emits the message with the given id, or null when no row has it.
  @Override
  public LiveData<MessageRto> getDraft(final String messageId) {
    final String _sql = "SELECT * FROM message_rto_tbl WHERE message_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    // The false argument means the query is not wrapped in a transaction when the LiveData
    // refreshes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"message_rto_tbl"}, false, new Callable<MessageRto>() {
      @Override
      public MessageRto call() throws Exception {
        // Runs each time the LiveData refreshes. The cursor is closed in finally, but the
        // statement is kept for the next run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_id");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_uid");
          final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_uid");
          final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
          final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
          final int _cursorIndexOfContentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "content_provider");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_text");
          final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
          final MessageRto _result;
          // message_id is matched by equality, so only the first matching row is mapped. No row
          // yields null.
          if(_cursor.moveToFirst()) {
            _result = new MessageRto();
            if (_cursor.isNull(_cursorIndexOfMessageId)) {
              _result.messageId = null;
            } else {
              _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
            }
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _result.message = null;
            } else {
              _result.message = _cursor.getString(_cursorIndexOfMessage);
            }
            if (_cursor.isNull(_cursorIndexOfUploadId)) {
              _result.uploadId = null;
            } else {
              _result.uploadId = _cursor.getString(_cursorIndexOfUploadId);
            }
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _result.timestamp = null;
            } else {
              _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            if (_cursor.isNull(_cursorIndexOfSenderId)) {
              _result.senderId = null;
            } else {
              _result.senderId = _cursor.getLong(_cursorIndexOfSenderId);
            }
            if (_cursor.isNull(_cursorIndexOfReceiverId)) {
              _result.receiverId = null;
            } else {
              _result.receiverId = _cursor.getLong(_cursorIndexOfReceiverId);
            }
            final boolean _tmpIsRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            _tmpIsRead = _tmp != 0;
            _result.setRead(_tmpIsRead);
            if (_cursor.isNull(_cursorIndexOfContentUri)) {
              _result.contentUri = null;
            } else {
              _result.contentUri = _cursor.getString(_cursorIndexOfContentUri);
            }
            if (_cursor.isNull(_cursorIndexOfContentType)) {
              _result.contentType = null;
            } else {
              _result.contentType = _cursor.getString(_cursorIndexOfContentType);
            }
            if (_cursor.isNull(_cursorIndexOfContentProvider)) {
              _result.contentProvider = null;
            } else {
              _result.contentProvider = _cursor.getString(_cursorIndexOfContentProvider);
            }
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _result.contentId = null;
            } else {
              _result.contentId = _cursor.getString(_cursorIndexOfContentId);
            }
            if (_cursor.isNull(_cursorIndexOfPreviewText)) {
              _result.previewText = null;
            } else {
              _result.previewText = _cursor.getString(_cursorIndexOfPreviewText);
            }
            if (_cursor.isNull(_cursorIndexOfSortKey)) {
              _result.sortKey = null;
            } else {
              _result.sortKey = _cursor.getLong(_cursorIndexOfSortKey);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released only when this callable is garbage-collected, because the
      // LiveData may run it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up a message by upload id within the sender and receiver pair, in either direction.
  // Returns null if nothing matches; with LIMIT 1 and no ORDER BY, one of several matches is
  // returned with no defined order.
  @Override
  MessageRto getUploadedMessage(final String uploadId, final Long senderId,
      final Long receiverId) {
    final String _sql = "SELECT * FROM message_rto_tbl WHERE ( sender_uid = ? AND receiver_uid = ? OR sender_uid = ? AND receiver_uid = ? ) AND upload_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 5);
    int _argIndex = 1;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, senderId);
    }
    _argIndex = 2;
    if (receiverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, receiverId);
    }
    _argIndex = 3;
    if (receiverId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, receiverId);
    }
    _argIndex = 4;
    if (senderId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, senderId);
    }
    _argIndex = 5;
    if (uploadId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uploadId);
    }
    // The arguments are bound before this check. The query then runs on the calling thread and
    // blocks it until the row is read.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_uid");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "content_provider");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_text");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
      final MessageRto _result;
      // An empty result leaves the cursor unable to move to a first row, which yields null instead
      // of an empty object.
      if(_cursor.moveToFirst()) {
        _result = new MessageRto();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfUploadId)) {
          _result.uploadId = null;
        } else {
          _result.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        }
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _result.timestamp = null;
        } else {
          _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _result.senderId = null;
        } else {
          _result.senderId = _cursor.getLong(_cursorIndexOfSenderId);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _result.receiverId = null;
        } else {
          _result.receiverId = _cursor.getLong(_cursorIndexOfReceiverId);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _result.contentUri = null;
        } else {
          _result.contentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _result.contentType = null;
        } else {
          _result.contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        if (_cursor.isNull(_cursorIndexOfContentProvider)) {
          _result.contentProvider = null;
        } else {
          _result.contentProvider = _cursor.getString(_cursorIndexOfContentProvider);
        }
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _result.contentId = null;
        } else {
          _result.contentId = _cursor.getString(_cursorIndexOfContentId);
        }
        if (_cursor.isNull(_cursorIndexOfPreviewText)) {
          _result.previewText = null;
        } else {
          _result.previewText = _cursor.getString(_cursorIndexOfPreviewText);
        }
        if (_cursor.isNull(_cursorIndexOfSortKey)) {
          _result.sortKey = null;
        } else {
          _result.sortKey = _cursor.getLong(_cursorIndexOfSortKey);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled RoomSQLiteQuery goes back after the cursor is closed, because the cursor reads
      // through it.
      _statement.release();
    }
  }

  // Returns the message with the highest sort_key exchanged between id1 and id2 in either
  // direction, or null when they have none.
  @Override
  MessageRto getLastMessage(final Long id1, final Long id2) {
    final String _sql = "SELECT * FROM message_rto_tbl WHERE (sender_uid = ? AND receiver_uid = ?) OR (sender_uid = ? AND receiver_uid = ?) ORDER BY sort_key DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    // Binds id1, id2, id2, id1, the same symmetric pattern used when deleting a pair's messages.
    int _argIndex = 1;
    if (id1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id1);
    }
    _argIndex = 2;
    if (id2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id2);
    }
    _argIndex = 3;
    if (id2 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id2);
    }
    _argIndex = 4;
    if (id1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id1);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "message_id");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfUploadId = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfSenderId = CursorUtil.getColumnIndexOrThrow(_cursor, "sender_uid");
      final int _cursorIndexOfReceiverId = CursorUtil.getColumnIndexOrThrow(_cursor, "receiver_uid");
      final int _cursorIndexOfRead = CursorUtil.getColumnIndexOrThrow(_cursor, "read");
      final int _cursorIndexOfContentUri = CursorUtil.getColumnIndexOrThrow(_cursor, "content_uri");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "content_type");
      final int _cursorIndexOfContentProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "content_provider");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfPreviewText = CursorUtil.getColumnIndexOrThrow(_cursor, "preview_text");
      final int _cursorIndexOfSortKey = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_key");
      final MessageRto _result;
      if(_cursor.moveToFirst()) {
        _result = new MessageRto();
        if (_cursor.isNull(_cursorIndexOfMessageId)) {
          _result.messageId = null;
        } else {
          _result.messageId = _cursor.getString(_cursorIndexOfMessageId);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        if (_cursor.isNull(_cursorIndexOfUploadId)) {
          _result.uploadId = null;
        } else {
          _result.uploadId = _cursor.getString(_cursorIndexOfUploadId);
        }
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _result.timestamp = null;
        } else {
          _result.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        if (_cursor.isNull(_cursorIndexOfSenderId)) {
          _result.senderId = null;
        } else {
          _result.senderId = _cursor.getLong(_cursorIndexOfSenderId);
        }
        if (_cursor.isNull(_cursorIndexOfReceiverId)) {
          _result.receiverId = null;
        } else {
          _result.receiverId = _cursor.getLong(_cursorIndexOfReceiverId);
        }
        final boolean _tmpIsRead;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfRead);
        _tmpIsRead = _tmp != 0;
        _result.setRead(_tmpIsRead);
        if (_cursor.isNull(_cursorIndexOfContentUri)) {
          _result.contentUri = null;
        } else {
          _result.contentUri = _cursor.getString(_cursorIndexOfContentUri);
        }
        if (_cursor.isNull(_cursorIndexOfContentType)) {
          _result.contentType = null;
        } else {
          _result.contentType = _cursor.getString(_cursorIndexOfContentType);
        }
        if (_cursor.isNull(_cursorIndexOfContentProvider)) {
          _result.contentProvider = null;
        } else {
          _result.contentProvider = _cursor.getString(_cursorIndexOfContentProvider);
        }
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _result.contentId = null;
        } else {
          _result.contentId = _cursor.getString(_cursorIndexOfContentId);
        }
        if (_cursor.isNull(_cursorIndexOfPreviewText)) {
          _result.previewText = null;
        } else {
          _result.previewText = _cursor.getString(_cursorIndexOfPreviewText);
        }
        if (_cursor.isNull(_cursorIndexOfSortKey)) {
          _result.sortKey = null;
        } else {
          _result.sortKey = _cursor.getLong(_cursorIndexOfSortKey);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Builds the IN list when called, with one placeholder per id, so the statement is compiled for
  // each call rather than shared. For example, three ids give IN (?,?,?), bound at indexes 1 to 3.
  @Override
  void deleteConversation(final String... conversationId) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM conversation_rto_tbl WHERE id IN (");
    final int _inputSize = conversationId.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : conversationId) {
      // A null element binds NULL, which an IN comparison never matches, so it deletes nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // All listed conversations are deleted by one statement in one transaction. No statement is
    // released here, since it was compiled for this call only.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same placeholder-per-element construction as deleteConversation, over message_rto_tbl and
  // message_id. Two ids give IN (?,?).
  @Override
  public void deleteMessages(final String... messageIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM message_rto_tbl WHERE message_id IN (");
    final int _inputSize = messageIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    // Indexes start at 1 and advance once per element, so they line up with the placeholders
    // appended above.
    for (String _item : messageIds) {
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

  // Reports no converters for Room to supply. The two converters used here are created directly as
  // fields of this class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
