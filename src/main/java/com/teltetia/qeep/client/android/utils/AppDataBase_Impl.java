/*
 * Opens, builds and checks the local SQLite store through the Room runtime, and hands out one
 * data-access object for each group of tables. createOpenHelper wraps a RoomOpenHelper delegate
 * around the builder's configuration. That delegate creates all thirteen tables on a fresh file
 * and drops them on a destructive migration. After a migration, or when no identity row is stored,
 * it compares each table's live shape with the expected one and stops at the first mismatch. The
 * same thirteen table names also feed the invalidation tracker and clearAllTables, so a table that
 * is added or renamed must change in every one of these lists.
 */
package com.teltetia.qeep.client.android.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltetia.qeep.client.android.model.room.dao.BlockedUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.BlockedUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.ConversationMessageDao;
import com.teltetia.qeep.client.android.model.room.dao.ConversationMessageDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.CounterRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.CounterRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.FavoredYouUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.LikedYouUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.MatchesUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.MatchesUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.MyFavoritesUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.MyFavoritesUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.ChatRequestUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.ChatRequestUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.NearbyUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.NearbyUserListRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.ProfileDao;
import com.teltetia.qeep.client.android.model.room.dao.ProfileDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao;
import com.teltetia.qeep.client.android.model.room.dao.VisitorsUserListRtoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class. Its overrides supply the Room runtime with the open helper, the change
 * tracker, the table wipe, the converter requirements and the DAO instances declared in
 * AppDataBase. The class is final, so any added behaviour goes into AppDataBase or into the DAO
 * implementations. The unchecked and deprecation warnings are suppressed for the whole class body.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
  // Cached nearby-list DAO, null until getNearbyRtoDao first runs. It is volatile so that a thread
  // taking the unlocked fast path in the getter sees only a fully built instance.
  private volatile NearbyUserListRtoDao _nearbyUserListRtoDao;

  // Cache for getChatRequestUserListRtoDao. It is written at most once, inside the lock on this
  // database, and read without the lock afterwards.
  private volatile ChatRequestUserListRtoDao _chatRequestUserListRtoDao;

  // Holds the visitors-list DAO once getVisitorsRtoDao has created it. The volatile write
  // publishes the finished object to other threads.
  private volatile VisitorsUserListRtoDao _visitorsUserListRtoDao;

  // Lazily filled by getLikedYouUserListRtoDao. It stays null until that first call.
  private volatile LikedYouUserListRtoDao _likedYouUserListRtoDao;

  // Lazily filled by getFavoredYouUserListRtoDao. Its volatile visibility follows the same pattern
  // as the other DAO caches.
  private volatile FavoredYouUserListRtoDao _favoredYouUserListRtoDao;

  // Lazily filled by getMyFavoritesUserListRtoDao. That DAO works on
  // my_favorites_list_user_rto_tbl.
  private volatile MyFavoritesUserListRtoDao _myFavoritesUserListRtoDao;

  // Lazily filled by getMatchesUserListRtoDao. It stays null until first use.
  private volatile MatchesUserListRtoDao _matchesUserListRtoDao;

  // Lazily filled by getBlockedUserListRtoDao. It is written only under the database's monitor.
  private volatile BlockedUserListRtoDao _blockedUserListRtoDao;

  // Cache for profileDao(). Its type converters are registered in getRequiredTypeConverters like
  // those of every other DAO.
  private volatile ProfileDao _profileDao;

  // Cache for getConversationMessageDao. This single DAO type is the one served for both
  // conversation and message access.
  private volatile ConversationMessageDao _conversationMessageDao;

  // Cache for counterRtoDao(). It is created on first request and then reused for the life of this
  // database object.
  private volatile CounterRtoDao _counterRtoDao;

  // Builds the SupportSQLiteOpenHelper that the base class uses for every connection. The
  // RoomOpenHelper callback decides at open time whether to create, migrate or validate the
  // schema. This method only assembles that helper and does not open the file itself.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // RoomOpenHelper drives the database life cycle through this delegate, which carries schema
    // version 22. The two strings after the delegate are the expected identity, equal to the one
    // createAllTables stores, and a legacy identity. On open the helper rejects a stored identity
    // that matches neither. When no identity row exists, it runs onValidateSchema and records the
    // identity only if validation passes.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(22) {
      // Runs on a brand-new file, and again right after dropAllTables during a destructive
      // migration. It creates every table and its index first and writes the identity row last, so
      // the identity is recorded only once the statements before it have succeeded.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Every list table holds one user entry per row, keyed by the TEXT primary_key, with
        // counters and flags declared INTEGER NOT NULL and nullable user_* columns. IF NOT EXISTS
        // keeps a rerun from failing when the table already exists. The columns and constraints
        // here must match the chat-request map in onValidateSchema exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chat_request_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        // Adds a non-unique index on the key column, named index_<table>_primary_key.
        // onValidateSchema expects exactly this name, column and ascending order, so renaming the
        // index on one side alone makes validation fail.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_request_list_user_rto_tbl_primary_key` ON `chat_request_list_user_rto_tbl` (`primary_key`)");
        // Uses the same eighteen-column layout as the chat-request table. The eight list tables
        // differ only in their names, so each list is kept apart while sharing one row shape.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `nearby_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_nearby_list_user_rto_tbl_primary_key` ON `nearby_list_user_rto_tbl` (`primary_key`)");
        // Visitors list table and index, identical in shape to the two above.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visitors_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_visitors_list_user_rto_tbl_primary_key` ON `visitors_list_user_rto_tbl` (`primary_key`)");
        // Favored-you list table and index, with the same eighteen columns and key index.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favored_you_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_favored_you_list_user_rto_tbl_primary_key` ON `favored_you_list_user_rto_tbl` (`primary_key`)");
        // Blocked list table and index, with the same layout, so a user entry can sit in this
        // table and in any other list table at once.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_blocked_list_user_rto_tbl_primary_key` ON `blocked_list_user_rto_tbl` (`primary_key`)");
        // Liked-you list table and index, with the same layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `liked_you_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_liked_you_list_user_rto_tbl_primary_key` ON `liked_you_list_user_rto_tbl` (`primary_key`)");
        // Matches list table and index, with the same layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `matches_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_matches_list_user_rto_tbl_primary_key` ON `matches_list_user_rto_tbl` (`primary_key`)");
        // My-favorites list table and index, the last of the eight same-shaped list tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_favorites_list_user_rto_tbl` (`list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_my_favorites_list_user_rto_tbl_primary_key` ON `my_favorites_list_user_rto_tbl` (`primary_key`)");
        // Conversation rows flatten a user and a last message into columns prefixed user_ and
        // last_message_. Apart from id and total_new, every column is nullable, including
        // user_locked and the like, which are NOT NULL in the list tables. A conversation row can
        // therefore be stored without any user or message data. The user_user_ columns repeat the
        // list tables' user_ columns under an extra prefix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `conversation_rto_tbl` (`sort_key` INTEGER, `id` TEXT NOT NULL, `total_new` INTEGER NOT NULL, `user_primary_key` TEXT, `user_locked` INTEGER, `user_super_like` INTEGER, `user_online` INTEGER, `user_recently_active` INTEGER, `user_last_seen` INTEGER, `user_sort_key` INTEGER, `user_visited` INTEGER, `user_contact_status` TEXT, `user_new_user` INTEGER, `user_photo_count` INTEGER, `user_user_uid` INTEGER, `user_user_age` INTEGER, `user_user_name` TEXT, `user_user_gender` TEXT, `user_user_city_name` TEXT, `user_user_image_url` TEXT, `last_message_message_id` TEXT, `last_message_message` TEXT, `last_message_upload_id` TEXT, `last_message_timestamp` INTEGER, `last_message_sender_uid` INTEGER, `last_message_receiver_uid` INTEGER, `last_message_read` INTEGER, `last_message_content_uri` TEXT, `last_message_content_type` TEXT, `last_message_content_provider` TEXT, `last_message_content_id` TEXT, `last_message_preview_text` TEXT, `last_message_sort_key` INTEGER, PRIMARY KEY(`id`))");
        // Non-unique index on the conversation id, mirrored in the validation block for this
        // table.
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_conversation_rto_tbl_id` ON `conversation_rto_tbl` (`id`)");
        // Stores one row per message, keyed by message_id; only message_id and read are NOT NULL.
        // The thirteen columns match the last_message_ group of conversation_rto_tbl name for
        // name, without the prefix.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `message_rto_tbl` (`message_id` TEXT NOT NULL, `message` TEXT, `upload_id` TEXT, `timestamp` INTEGER, `sender_uid` INTEGER, `receiver_uid` INTEGER, `read` INTEGER NOT NULL, `content_uri` TEXT, `content_type` TEXT, `content_provider` TEXT, `content_id` TEXT, `preview_text` TEXT, `sort_key` INTEGER, PRIMARY KEY(`message_id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_message_rto_tbl_message_id` ON `message_rto_tbl` (`message_id`)");
        // Holds counters keyed by list_name, with total and total_new both NOT NULL. Like
        // profile_photo_rto_tbl, it gets no secondary index, which matches the empty index set in
        // its validation block.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `counter_rto_tbl` (`list_name` TEXT NOT NULL, `total` INTEGER NOT NULL, `total_new` INTEGER NOT NULL, PRIMARY KEY(`list_name`))");
        // Stores one profile per INTEGER id. photos, details and representation are plain TEXT
        // columns, so whatever they hold is kept as text. The id has no NOT NULL, and the user_*
        // columns here are all nullable, unlike user_age in the list tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_rto_tbl` (`id` INTEGER, `photos` TEXT, `details` TEXT, `representation` TEXT, `about_me` TEXT, `about_me_status` TEXT, `contact_status` TEXT, `blocked` INTEGER NOT NULL, `favorited` INTEGER NOT NULL, `liked` INTEGER NOT NULL, `online` INTEGER NOT NULL, `profile_complete` INTEGER, `user_uid` INTEGER, `user_age` INTEGER, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_profile_rto_tbl_id` ON `profile_rto_tbl` (`id`)");
        // Stores profile photos keyed by an INTEGER id declared NOT NULL. placeholder and locked
        // are also NOT NULL, while url and status may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile_photo_rto_tbl` (`id` INTEGER NOT NULL, `placeholder` INTEGER NOT NULL, `url` TEXT, `locked` INTEGER NOT NULL, `status` TEXT, PRIMARY KEY(`id`))");
        // room_master_table holds the single schema-identity row that RoomOpenHelper reads on
        // every later open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE writes the identity row under a fixed id, so a rerun after
        // dropAllTables overwrites it instead of adding a second row. The string must stay equal
        // to the first string passed to RoomOpenHelper at the end of this delegate.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '227eeede6cf7612c640dc28f16b6ba8a')");
      }

      // Called by RoomOpenHelper when an upgrade has no migration path and destructive fallback is
      // allowed; createAllTables runs immediately after it. It drops the thirteen entity tables
      // but leaves room_master_table, whose row the next INSERT OR REPLACE overwrites. All stored
      // rows are lost.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Tables are dropped in their creation order. No table declares foreign keys, so the order
        // does not matter, and IF EXISTS tolerates a table that is already missing.
        _db.execSQL("DROP TABLE IF EXISTS `chat_request_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `nearby_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `visitors_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `favored_you_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `blocked_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `liked_you_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `matches_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `my_favorites_list_user_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `conversation_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `message_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `counter_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_rto_tbl`");
        _db.execSQL("DROP TABLE IF EXISTS `profile_photo_rto_tbl`");
        // After the drops, each registered RoomDatabase.Callback receives onDestructiveMigration
        // so listeners can react to the lost data. mCallbacks is null when the builder registered
        // none, hence the check. The loop reads the list size once before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs once when the file is first created, after createAllTables has built the schema. It
      // only forwards the event to each registered callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open after creation, migration and validation are done.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle in the base class's mDatabase first, so the tracker setup and the
        // callbacks that follow can use this database.
        mDatabase = _db;
        // Creates the invalidation tracker's bookkeeping on this connection, so writes to tracked
        // tables from now on can be detected. The callbacks run afterwards and see a fully
        // initialized database.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before migrations run, DBUtil removes any triggers whose names mark them as the library's
      // FTS sync triggers. This schema defines no FTS tables, and the shadow-table map in
      // createInvalidationTracker is empty as well.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after a migration, since no FTS tables or sync triggers belong to this
      // schema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Builds the expected TableInfo for each of the thirteen tables in turn and compares it with
      // what TableInfo.read finds in the live file. It returns at the first mismatch, so only one
      // table is reported per failure. A true result with a null message means every table matched
      // in columns, foreign keys and indices.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The column map is sized to the eighteen entries it receives. Each TableInfo.Column takes
        // the name, declared type, notNull flag, primary-key position, default value and origin. A
        // null default matches the CREATE text, which has no DEFAULT clauses.
        final HashMap<String, TableInfo.Column> _columnsChatRequestListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsChatRequestListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull true and key position 1 mirror `primary_key` TEXT NOT NULL with PRIMARY
        // KEY(`primary_key`). Every other column in this map has position 0, which marks it as
        // outside the key.
        _columnsChatRequestListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // last_seen and sort_key are nullable, while the INTEGER columns above them are not. A
        // column's nullability must agree between this map and the CREATE statement, or the
        // comparison fails.
        _columnsChatRequestListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // user_age is NOT NULL in the list tables while user_uid is nullable. The profile table
        // below makes user_age nullable, so the two layouts are checked with separate maps.
        _columnsChatRequestListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChatRequestListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No table declares foreign keys, so every foreign-key set in this method starts empty. A
        // foreign key added to an entity would have to appear here and in its CREATE statement.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatRequestListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatRequestListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        // Arguments are the index name, unique = false, the indexed columns and their orders. ASC
        // is what SQLite reports for a column indexed without an explicit order, so this entry
        // matches the index created in createAllTables.
        _indicesChatRequestListUserRtoTbl.add(new TableInfo.Index("index_chat_request_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoChatRequestListUserRtoTbl = new TableInfo("chat_request_list_user_rto_tbl", _columnsChatRequestListUserRtoTbl, _foreignKeysChatRequestListUserRtoTbl, _indicesChatRequestListUserRtoTbl);
        // Reads the live table's columns, foreign keys and indices from SQLite metadata. For a
        // missing table the result has no columns, so the equals check below fails.
        final TableInfo _existingChatRequestListUserRtoTbl = TableInfo.read(_db, "chat_request_list_user_rto_tbl");
        // For example, if an installed file lacks user_image_url, the live info lists seventeen
        // columns. equals then returns false, and the method returns at once with a message naming
        // the table and printing both descriptions. The remaining twelve tables are not examined.
        if (!_infoChatRequestListUserRtoTbl.equals(_existingChatRequestListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_request_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.ChatRequestListUserRto).\n"
                  + " Expected:\n" + _infoChatRequestListUserRtoTbl + "\n"
                  + " Found:\n" + _existingChatRequestListUserRtoTbl);
        }
        // Nearby list check, identical in shape to the chat-request block. Only the table name,
        // the index name and the entity class named in the failure message differ.
        final HashMap<String, TableInfo.Column> _columnsNearbyListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsNearbyListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNearbyListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNearbyListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNearbyListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesNearbyListUserRtoTbl.add(new TableInfo.Index("index_nearby_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoNearbyListUserRtoTbl = new TableInfo("nearby_list_user_rto_tbl", _columnsNearbyListUserRtoTbl, _foreignKeysNearbyListUserRtoTbl, _indicesNearbyListUserRtoTbl);
        final TableInfo _existingNearbyListUserRtoTbl = TableInfo.read(_db, "nearby_list_user_rto_tbl");
        if (!_infoNearbyListUserRtoTbl.equals(_existingNearbyListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "nearby_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.NearbyListUserRto).\n"
                  + " Expected:\n" + _infoNearbyListUserRtoTbl + "\n"
                  + " Found:\n" + _existingNearbyListUserRtoTbl);
        }
        // Visitors list check, built and compared the same way, with its own index name.
        final HashMap<String, TableInfo.Column> _columnsVisitorsListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsVisitorsListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitorsListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitorsListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesVisitorsListUserRtoTbl.add(new TableInfo.Index("index_visitors_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoVisitorsListUserRtoTbl = new TableInfo("visitors_list_user_rto_tbl", _columnsVisitorsListUserRtoTbl, _foreignKeysVisitorsListUserRtoTbl, _indicesVisitorsListUserRtoTbl);
        final TableInfo _existingVisitorsListUserRtoTbl = TableInfo.read(_db, "visitors_list_user_rto_tbl");
        if (!_infoVisitorsListUserRtoTbl.equals(_existingVisitorsListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "visitors_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.VisitorsListUserRto).\n"
                  + " Expected:\n" + _infoVisitorsListUserRtoTbl + "\n"
                  + " Found:\n" + _existingVisitorsListUserRtoTbl);
        }
        // Favored-you list check, with the same eighteen columns and single key index.
        final HashMap<String, TableInfo.Column> _columnsFavoredYouListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsFavoredYouListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavoredYouListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavoredYouListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFavoredYouListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesFavoredYouListUserRtoTbl.add(new TableInfo.Index("index_favored_you_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoFavoredYouListUserRtoTbl = new TableInfo("favored_you_list_user_rto_tbl", _columnsFavoredYouListUserRtoTbl, _foreignKeysFavoredYouListUserRtoTbl, _indicesFavoredYouListUserRtoTbl);
        final TableInfo _existingFavoredYouListUserRtoTbl = TableInfo.read(_db, "favored_you_list_user_rto_tbl");
        if (!_infoFavoredYouListUserRtoTbl.equals(_existingFavoredYouListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "favored_you_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.FavoredYouListUserRto).\n"
                  + " Expected:\n" + _infoFavoredYouListUserRtoTbl + "\n"
                  + " Found:\n" + _existingFavoredYouListUserRtoTbl);
        }
        // Blocked list check, with the same eighteen columns and single key index.
        final HashMap<String, TableInfo.Column> _columnsBlockedListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsBlockedListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBlockedListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBlockedListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBlockedListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesBlockedListUserRtoTbl.add(new TableInfo.Index("index_blocked_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoBlockedListUserRtoTbl = new TableInfo("blocked_list_user_rto_tbl", _columnsBlockedListUserRtoTbl, _foreignKeysBlockedListUserRtoTbl, _indicesBlockedListUserRtoTbl);
        final TableInfo _existingBlockedListUserRtoTbl = TableInfo.read(_db, "blocked_list_user_rto_tbl");
        if (!_infoBlockedListUserRtoTbl.equals(_existingBlockedListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "blocked_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.BlockedListUserRto).\n"
                  + " Expected:\n" + _infoBlockedListUserRtoTbl + "\n"
                  + " Found:\n" + _existingBlockedListUserRtoTbl);
        }
        // Liked-you list check, with the same eighteen columns and single key index.
        final HashMap<String, TableInfo.Column> _columnsLikedYouListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsLikedYouListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLikedYouListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLikedYouListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLikedYouListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesLikedYouListUserRtoTbl.add(new TableInfo.Index("index_liked_you_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoLikedYouListUserRtoTbl = new TableInfo("liked_you_list_user_rto_tbl", _columnsLikedYouListUserRtoTbl, _foreignKeysLikedYouListUserRtoTbl, _indicesLikedYouListUserRtoTbl);
        final TableInfo _existingLikedYouListUserRtoTbl = TableInfo.read(_db, "liked_you_list_user_rto_tbl");
        if (!_infoLikedYouListUserRtoTbl.equals(_existingLikedYouListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "liked_you_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.LikedYouListUserRto).\n"
                  + " Expected:\n" + _infoLikedYouListUserRtoTbl + "\n"
                  + " Found:\n" + _existingLikedYouListUserRtoTbl);
        }
        // Matches list check, with the same eighteen columns and single key index.
        final HashMap<String, TableInfo.Column> _columnsMatchesListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsMatchesListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMatchesListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMatchesListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMatchesListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesMatchesListUserRtoTbl.add(new TableInfo.Index("index_matches_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoMatchesListUserRtoTbl = new TableInfo("matches_list_user_rto_tbl", _columnsMatchesListUserRtoTbl, _foreignKeysMatchesListUserRtoTbl, _indicesMatchesListUserRtoTbl);
        final TableInfo _existingMatchesListUserRtoTbl = TableInfo.read(_db, "matches_list_user_rto_tbl");
        if (!_infoMatchesListUserRtoTbl.equals(_existingMatchesListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "matches_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.MatchesListUserRto).\n"
                  + " Expected:\n" + _infoMatchesListUserRtoTbl + "\n"
                  + " Found:\n" + _existingMatchesListUserRtoTbl);
        }
        // My-favorites list check. Its failure message names the entity class
        // FavoritesListUserRto, the class mapped to this table.
        final HashMap<String, TableInfo.Column> _columnsMyFavoritesListUserRtoTbl = new HashMap<String, TableInfo.Column>(18);
        _columnsMyFavoritesListUserRtoTbl.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMyFavoritesListUserRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyFavoritesListUserRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyFavoritesListUserRtoTbl = new HashSet<TableInfo.Index>(1);
        _indicesMyFavoritesListUserRtoTbl.add(new TableInfo.Index("index_my_favorites_list_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
        final TableInfo _infoMyFavoritesListUserRtoTbl = new TableInfo("my_favorites_list_user_rto_tbl", _columnsMyFavoritesListUserRtoTbl, _foreignKeysMyFavoritesListUserRtoTbl, _indicesMyFavoritesListUserRtoTbl);
        final TableInfo _existingMyFavoritesListUserRtoTbl = TableInfo.read(_db, "my_favorites_list_user_rto_tbl");
        if (!_infoMyFavoritesListUserRtoTbl.equals(_existingMyFavoritesListUserRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "my_favorites_list_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.FavoritesListUserRto).\n"
                  + " Expected:\n" + _infoMyFavoritesListUserRtoTbl + "\n"
                  + " Found:\n" + _existingMyFavoritesListUserRtoTbl);
        }
        // Sized for thirty-three columns: id (TEXT, NOT NULL, key position 1), total_new (NOT
        // NULL), the nullable sort_key, and the two prefixed groups of nineteen and thirteen.
        final HashMap<String, TableInfo.Column> _columnsConversationRtoTbl = new HashMap<String, TableInfo.Column>(33);
        _columnsConversationRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("total_new", new TableInfo.Column("total_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The user_ group starts here. Every column in it is passed notNull false to match the
        // CREATE text, even where the list tables mark the same field NOT NULL.
        _columnsConversationRtoTbl.put("user_primary_key", new TableInfo.Column("user_primary_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_locked", new TableInfo.Column("user_locked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_super_like", new TableInfo.Column("user_super_like", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_online", new TableInfo.Column("user_online", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_recently_active", new TableInfo.Column("user_recently_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_last_seen", new TableInfo.Column("user_last_seen", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_sort_key", new TableInfo.Column("user_sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_visited", new TableInfo.Column("user_visited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_contact_status", new TableInfo.Column("user_contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_new_user", new TableInfo.Column("user_new_user", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_photo_count", new TableInfo.Column("user_photo_count", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_user_uid", new TableInfo.Column("user_user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_user_age", new TableInfo.Column("user_user_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_user_name", new TableInfo.Column("user_user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_user_gender", new TableInfo.Column("user_user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_user_city_name", new TableInfo.Column("user_user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("user_user_image_url", new TableInfo.Column("user_user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The last_message_ group follows the same rule: all of its columns are nullable,
        // including last_message_read, whose unprefixed counterpart in message_rto_tbl is NOT
        // NULL.
        _columnsConversationRtoTbl.put("last_message_message_id", new TableInfo.Column("last_message_message_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_message", new TableInfo.Column("last_message_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_upload_id", new TableInfo.Column("last_message_upload_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_timestamp", new TableInfo.Column("last_message_timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_sender_uid", new TableInfo.Column("last_message_sender_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_receiver_uid", new TableInfo.Column("last_message_receiver_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_read", new TableInfo.Column("last_message_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_content_uri", new TableInfo.Column("last_message_content_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_content_type", new TableInfo.Column("last_message_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_content_provider", new TableInfo.Column("last_message_content_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_content_id", new TableInfo.Column("last_message_content_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_preview_text", new TableInfo.Column("last_message_preview_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConversationRtoTbl.put("last_message_sort_key", new TableInfo.Column("last_message_sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConversationRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConversationRtoTbl = new HashSet<TableInfo.Index>(1);
        // The only index is on id, so adding an index on sort_key or any other column later has to
        // be reflected here too.
        _indicesConversationRtoTbl.add(new TableInfo.Index("index_conversation_rto_tbl_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoConversationRtoTbl = new TableInfo("conversation_rto_tbl", _columnsConversationRtoTbl, _foreignKeysConversationRtoTbl, _indicesConversationRtoTbl);
        final TableInfo _existingConversationRtoTbl = TableInfo.read(_db, "conversation_rto_tbl");
        if (!_infoConversationRtoTbl.equals(_existingConversationRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "conversation_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.ConversationRto).\n"
                  + " Expected:\n" + _infoConversationRtoTbl + "\n"
                  + " Found:\n" + _existingConversationRtoTbl);
        }
        // Message check: thirteen columns, with message_id as the only key column.
        final HashMap<String, TableInfo.Column> _columnsMessageRtoTbl = new HashMap<String, TableInfo.Column>(13);
        _columnsMessageRtoTbl.put("message_id", new TableInfo.Column("message_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("upload_id", new TableInfo.Column("upload_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("sender_uid", new TableInfo.Column("sender_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("receiver_uid", new TableInfo.Column("receiver_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // read is the only NOT NULL column besides the key, matching `read` INTEGER NOT NULL in
        // the CREATE statement.
        _columnsMessageRtoTbl.put("read", new TableInfo.Column("read", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("content_uri", new TableInfo.Column("content_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("content_type", new TableInfo.Column("content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("content_provider", new TableInfo.Column("content_provider", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("content_id", new TableInfo.Column("content_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("preview_text", new TableInfo.Column("preview_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessageRtoTbl.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessageRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessageRtoTbl = new HashSet<TableInfo.Index>(1);
        // The expected index on message_id matches the one created in createAllTables.
        _indicesMessageRtoTbl.add(new TableInfo.Index("index_message_rto_tbl_message_id", false, Arrays.asList("message_id"), Arrays.asList("ASC")));
        final TableInfo _infoMessageRtoTbl = new TableInfo("message_rto_tbl", _columnsMessageRtoTbl, _foreignKeysMessageRtoTbl, _indicesMessageRtoTbl);
        final TableInfo _existingMessageRtoTbl = TableInfo.read(_db, "message_rto_tbl");
        if (!_infoMessageRtoTbl.equals(_existingMessageRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "message_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.MessageRto).\n"
                  + " Expected:\n" + _infoMessageRtoTbl + "\n"
                  + " Found:\n" + _existingMessageRtoTbl);
        }
        // Counter check: list_name is the TEXT key, and total and total_new are both required.
        final HashMap<String, TableInfo.Column> _columnsCounterRtoTbl = new HashMap<String, TableInfo.Column>(3);
        _columnsCounterRtoTbl.put("list_name", new TableInfo.Column("list_name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounterRtoTbl.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCounterRtoTbl.put("total_new", new TableInfo.Column("total_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCounterRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        // The index set is empty. An index present in the live file but not listed here would also
        // make the comparison fail.
        final HashSet<TableInfo.Index> _indicesCounterRtoTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCounterRtoTbl = new TableInfo("counter_rto_tbl", _columnsCounterRtoTbl, _foreignKeysCounterRtoTbl, _indicesCounterRtoTbl);
        final TableInfo _existingCounterRtoTbl = TableInfo.read(_db, "counter_rto_tbl");
        if (!_infoCounterRtoTbl.equals(_existingCounterRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "counter_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.CounterV2Rto).\n"
                  + " Expected:\n" + _infoCounterRtoTbl + "\n"
                  + " Found:\n" + _existingCounterRtoTbl);
        }
        // Profile check, also eighteen columns, but a different set from the list tables.
        final HashMap<String, TableInfo.Column> _columnsProfileRtoTbl = new HashMap<String, TableInfo.Column>(18);
        // id is the key, yet notNull is false, matching `id` INTEGER with no NOT NULL. As the sole
        // INTEGER primary key, SQLite treats it as the rowid, so a row inserted with a null id
        // receives the next rowid instead of failing.
        _columnsProfileRtoTbl.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("photos", new TableInfo.Column("photos", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("representation", new TableInfo.Column("representation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("about_me", new TableInfo.Column("about_me", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("about_me_status", new TableInfo.Column("about_me_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // blocked, favorited, liked and online are the profile's NOT NULL columns.
        // profile_complete and every user_* column here are nullable.
        _columnsProfileRtoTbl.put("blocked", new TableInfo.Column("blocked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("favorited", new TableInfo.Column("favorited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("profile_complete", new TableInfo.Column("profile_complete", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("user_age", new TableInfo.Column("user_age", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfileRtoTbl.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfileRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfileRtoTbl = new HashSet<TableInfo.Index>(1);
        // The expected index on id matches index_profile_rto_tbl_id from createAllTables.
        _indicesProfileRtoTbl.add(new TableInfo.Index("index_profile_rto_tbl_id", false, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoProfileRtoTbl = new TableInfo("profile_rto_tbl", _columnsProfileRtoTbl, _foreignKeysProfileRtoTbl, _indicesProfileRtoTbl);
        final TableInfo _existingProfileRtoTbl = TableInfo.read(_db, "profile_rto_tbl");
        if (!_infoProfileRtoTbl.equals(_existingProfileRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_rto_tbl(com.teltetia.qeep.client.android.domain.rto.profile.ProfileRto).\n"
                  + " Expected:\n" + _infoProfileRtoTbl + "\n"
                  + " Found:\n" + _existingProfileRtoTbl);
        }
        // Profile photo check: five columns keyed by an INTEGER id that is NOT NULL, unlike the id
        // of profile_rto_tbl.
        final HashMap<String, TableInfo.Column> _columnsProfilePhotoRtoTbl = new HashMap<String, TableInfo.Column>(5);
        _columnsProfilePhotoRtoTbl.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoRtoTbl.put("placeholder", new TableInfo.Column("placeholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoRtoTbl.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoRtoTbl.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfilePhotoRtoTbl.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfilePhotoRtoTbl = new HashSet<TableInfo.ForeignKey>(0);
        // Empty index set, matching the CREATE statement, which adds no index for this table.
        final HashSet<TableInfo.Index> _indicesProfilePhotoRtoTbl = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfilePhotoRtoTbl = new TableInfo("profile_photo_rto_tbl", _columnsProfilePhotoRtoTbl, _foreignKeysProfilePhotoRtoTbl, _indicesProfilePhotoRtoTbl);
        final TableInfo _existingProfilePhotoRtoTbl = TableInfo.read(_db, "profile_photo_rto_tbl");
        if (!_infoProfilePhotoRtoTbl.equals(_existingProfilePhotoRtoTbl)) {
          return new RoomOpenHelper.ValidationResult(false, "profile_photo_rto_tbl(com.teltetia.qeep.client.android.domain.rto.profile.ProfilePhotoRto).\n"
                  + " Expected:\n" + _infoProfilePhotoRtoTbl + "\n"
                  + " Found:\n" + _existingProfilePhotoRtoTbl);
        }
        // Reached only when all thirteen comparisons passed. The null message signals success to
        // RoomOpenHelper.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "227eeede6cf7612c640dc28f16b6ba8a", "ec4391659399dfcbf1e0ec7d262ac59b");
    // Packs the context, the file name and the RoomOpenHelper callback into the SQLite
    // configuration. A null name, as an in-memory builder supplies, gives a database with no
    // backing file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so a custom
    // SupportSQLiteOpenHelper.Factory set there replaces the default. The helper is returned
    // without asking for a database here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers the thirteen tables with the invalidation tracker, so observers registered on it
  // learn when rows in those tables change. Both maps are empty because the schema has no FTS
  // shadow tables and no views. A view would need an entry mapping it to its base tables.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables exist, so no table needs to be mapped to another.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The names must match the CREATE statements exactly. A table missing from this list would
    // change without notifying observers of queries on it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_request_list_user_rto_tbl","nearby_list_user_rto_tbl","visitors_list_user_rto_tbl","favored_you_list_user_rto_tbl","blocked_list_user_rto_tbl","liked_you_list_user_rto_tbl","matches_list_user_rto_tbl","my_favorites_list_user_rto_tbl","conversation_rto_tbl","message_rto_tbl","counter_rto_tbl","profile_rto_tbl","profile_photo_rto_tbl");
  }

  // Deletes every row in all thirteen tables but keeps the schema and the identity row, then
  // checkpoints and compacts the file. Callers must be off the main thread.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    // Getting the writable database opens the file if it is not open yet, which runs the onOpen
    // path above first.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All deletes share one transaction. If any statement throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, so no table is left half cleared.
      super.beginTransaction();
      // A DELETE without WHERE removes all rows. With no foreign keys between the tables, the
      // order of these statements does not matter.
      _db.execSQL("DELETE FROM `chat_request_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `nearby_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `visitors_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `favored_you_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `blocked_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `liked_you_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `matches_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `my_favorites_list_user_rto_tbl`");
      _db.execSQL("DELETE FROM `conversation_rto_tbl`");
      _db.execSQL("DELETE FROM `message_rto_tbl`");
      _db.execSQL("DELETE FROM `counter_rto_tbl`");
      _db.execSQL("DELETE FROM `profile_rto_tbl`");
      _db.execSQL("DELETE FROM `profile_photo_rto_tbl`");
      // Marks the transaction for commit. It is reached only after all thirteen deletes have
      // succeeded.
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not it succeeded. Going through the base class, not the
      // raw handle, lets the invalidation tracker refresh, so observers of the cleared tables are
      // told.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint and closes the returned cursor at once, so no
      // cursor stays open. This copies the committed deletions into the main file before VACUUM.
      // It runs even when a delete threw.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this call sits inside an
      // outer transaction that is still open. Otherwise it rebuilds the file and releases the
      // pages the deletes freed.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each of the eleven DAO interfaces to the converter classes its implementation declares it
  // needs. The library checks this map against the converter instances given to the builder, so a
  // missing converter shows up when the database is built rather than on first use.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(NearbyUserListRtoDao.class, NearbyUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChatRequestUserListRtoDao.class, ChatRequestUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(VisitorsUserListRtoDao.class, VisitorsUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LikedYouUserListRtoDao.class, LikedYouUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(FavoredYouUserListRtoDao.class, FavoredYouUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MyFavoritesUserListRtoDao.class, MyFavoritesUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MatchesUserListRtoDao.class, MatchesUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(BlockedUserListRtoDao.class, BlockedUserListRtoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProfileDao.class, ProfileDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConversationMessageDao.class, ConversationMessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CounterRtoDao.class, CounterRtoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set because this database declares no auto-migration specs, so the builder
  // has none to supply or check.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // No automatic migrations exist, so the list is empty. Upgrades rely on migrations added to the
  // builder or on the destructive path through dropAllTables.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList();
  }

  // Lazily creates the chat-request DAO with double-checked locking. Once the DAO exists, the
  // unlocked read of the volatile field returns it without locking. The second check inside the
  // lock stops two racing threads from both constructing one.
  @Override
  public ChatRequestUserListRtoDao getChatRequestUserListRtoDao() {
    // Fast path for every call after the first; no lock is taken.
    if (_chatRequestUserListRtoDao != null) {
      return _chatRequestUserListRtoDao;
    } else {
      // Locks on the database object itself, the same monitor every DAO getter here uses, so
      // concurrent first calls to different getters briefly wait on each other.
      synchronized(this) {
        // Checked again because another thread may have created the DAO between the unlocked check
        // and acquiring the lock.
        if(_chatRequestUserListRtoDao == null) {
          // The new DAO is bound to this database instance.
          _chatRequestUserListRtoDao = new ChatRequestUserListRtoDao_Impl(this);
        }
        // Returned inside the lock, so the caller gets the instance stored by whichever thread won
        // the race.
        return _chatRequestUserListRtoDao;
      }
    }
  }

  // Same lazy, locked creation for the nearby-list DAO. The getter name differs from the field
  // name, and callers use getNearbyRtoDao.
  @Override
  public NearbyUserListRtoDao getNearbyRtoDao() {
    if (_nearbyUserListRtoDao != null) {
      return _nearbyUserListRtoDao;
    } else {
      synchronized(this) {
        if(_nearbyUserListRtoDao == null) {
          _nearbyUserListRtoDao = new NearbyUserListRtoDao_Impl(this);
        }
        return _nearbyUserListRtoDao;
      }
    }
  }

  // Same pattern for the visitors-list DAO, reached through getVisitorsRtoDao.
  @Override
  public VisitorsUserListRtoDao getVisitorsRtoDao() {
    if (_visitorsUserListRtoDao != null) {
      return _visitorsUserListRtoDao;
    } else {
      synchronized(this) {
        if(_visitorsUserListRtoDao == null) {
          _visitorsUserListRtoDao = new VisitorsUserListRtoDao_Impl(this);
        }
        return _visitorsUserListRtoDao;
      }
    }
  }

  // Same pattern for the liked-you list DAO. Later calls return the cached instance.
  @Override
  public LikedYouUserListRtoDao getLikedYouUserListRtoDao() {
    if (_likedYouUserListRtoDao != null) {
      return _likedYouUserListRtoDao;
    } else {
      synchronized(this) {
        if(_likedYouUserListRtoDao == null) {
          _likedYouUserListRtoDao = new LikedYouUserListRtoDao_Impl(this);
        }
        return _likedYouUserListRtoDao;
      }
    }
  }

  // Same pattern for the favored-you list DAO. Later calls return the cached instance.
  @Override
  public FavoredYouUserListRtoDao getFavoredYouUserListRtoDao() {
    if (_favoredYouUserListRtoDao != null) {
      return _favoredYouUserListRtoDao;
    } else {
      synchronized(this) {
        if(_favoredYouUserListRtoDao == null) {
          _favoredYouUserListRtoDao = new FavoredYouUserListRtoDao_Impl(this);
        }
        return _favoredYouUserListRtoDao;
      }
    }
  }

  // Same pattern for the my-favorites list DAO, backed by my_favorites_list_user_rto_tbl.
  @Override
  public MyFavoritesUserListRtoDao getMyFavoritesUserListRtoDao() {
    if (_myFavoritesUserListRtoDao != null) {
      return _myFavoritesUserListRtoDao;
    } else {
      synchronized(this) {
        if(_myFavoritesUserListRtoDao == null) {
          _myFavoritesUserListRtoDao = new MyFavoritesUserListRtoDao_Impl(this);
        }
        return _myFavoritesUserListRtoDao;
      }
    }
  }

  // Same pattern for the matches list DAO. Later calls return the cached instance.
  @Override
  public MatchesUserListRtoDao getMatchesUserListRtoDao() {
    if (_matchesUserListRtoDao != null) {
      return _matchesUserListRtoDao;
    } else {
      synchronized(this) {
        if(_matchesUserListRtoDao == null) {
          _matchesUserListRtoDao = new MatchesUserListRtoDao_Impl(this);
        }
        return _matchesUserListRtoDao;
      }
    }
  }

  // Same pattern for the blocked list DAO. Later calls return the cached instance.
  @Override
  public BlockedUserListRtoDao getBlockedUserListRtoDao() {
    if (_blockedUserListRtoDao != null) {
      return _blockedUserListRtoDao;
    } else {
      synchronized(this) {
        if(_blockedUserListRtoDao == null) {
          _blockedUserListRtoDao = new BlockedUserListRtoDao_Impl(this);
        }
        return _blockedUserListRtoDao;
      }
    }
  }

  // Same lazy creation for the profile DAO, exposed as profileDao() rather than through a
  // get-prefixed name.
  @Override
  public ProfileDao profileDao() {
    if (_profileDao != null) {
      return _profileDao;
    } else {
      synchronized(this) {
        if(_profileDao == null) {
          _profileDao = new ProfileDao_Impl(this);
        }
        return _profileDao;
      }
    }
  }

  // Same pattern for the conversation and message DAO. One instance serves both
  // conversation_rto_tbl and message_rto_tbl callers.
  @Override
  public ConversationMessageDao getConversationMessageDao() {
    if (_conversationMessageDao != null) {
      return _conversationMessageDao;
    } else {
      synchronized(this) {
        if(_conversationMessageDao == null) {
          _conversationMessageDao = new ConversationMessageDao_Impl(this);
        }
        return _conversationMessageDao;
      }
    }
  }

  // Same pattern for the counter DAO, exposed as counterRtoDao(). It shares the database monitor
  // with the other getters.
  @Override
  public CounterRtoDao counterRtoDao() {
    if (_counterRtoDao != null) {
      return _counterRtoDao;
    } else {
      synchronized(this) {
        if(_counterRtoDao == null) {
          _counterRtoDao = new CounterRtoDao_Impl(this);
        }
        return _counterRtoDao;
      }
    }
  }
}
