/*
 * Supplies the concrete Room database behind InMemoryDatabase: it declares five tables, checks on
 * open that their live schema matches what the code expects, and hands out one lazily created DAO
 * per DAO interface. createOpenHelper wires a RoomOpenHelper delegate into the SQLite helper
 * factory taken from the configuration. The delegate's callbacks create, drop, validate and report
 * on the tables as Room opens or migrates the database. createInvalidationTracker registers the
 * same five tables so observers hear about writes, and clearAllTables empties them in one
 * transaction. Table names and column lists must stay identical across createAllTables,
 * dropAllTables, onValidateSchema, the tracker and clearAllTables.
 */
package com.teltetia.qeep.client.android.utils;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.teltetia.qeep.client.android.domain.room.dao.user.MeRtoDao;
import com.teltetia.qeep.client.android.domain.room.dao.user.MeRtoDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.MatchStackUserDao;
import com.teltetia.qeep.client.android.model.room.dao.MatchStackUserDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.payment.FeatureLimitDao;
import com.teltetia.qeep.client.android.model.room.dao.payment.FeatureLimitDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.payment.PaymentAccountDao;
import com.teltetia.qeep.client.android.model.room.dao.payment.PaymentAccountDao_Impl;
import com.teltetia.qeep.client.android.model.room.dao.payment.StoreProductsDao;
import com.teltetia.qeep.client.android.model.room.dao.payment.StoreProductsDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InMemoryDatabase_Impl extends InMemoryDatabase {
    /**
     * Each DAO field starts null and is filled once by its getter; volatile makes a fully built
     * instance visible to threads that read the field without taking the lock.
     */
    private volatile FeatureLimitDao _featureLimitDao;
    private volatile MatchStackUserDao _matchStackUserDao;
    private volatile MeRtoDao _meRtoDao;
    private volatile com.teltetia.qeep.client.android.model.room.dao.MeRtoDao _oldMeRtoDao;
    private volatile PaymentAccountDao _paymentAccountDao;
    private volatile StoreProductsDao _storeProductsDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 6 is the schema version Room compares with the version stored in the
        // database to decide whether migrations run. The two trailing strings are the identity
        // hash, which is also written at the end of createAllTables, and a legacy hash that Room
        // also accepts when checking an existing database.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(6) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Runs only when Room creates a fresh database, and IF NOT EXISTS keeps it
                // harmless if a table is already there. Column names, types and NOT NULL flags
                // here must match the TableInfo expectations in onValidateSchema exactly.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `me_rto_tbl` (`uid` INTEGER NOT NULL, `userRto` TEXT NOT NULL, `emailConfirmed` INTEGER NOT NULL, `profilePhotoRequired` INTEGER NOT NULL, `emailAddress` TEXT, `emailAddressPending` TEXT, `advertisingId` TEXT, PRIMARY KEY(`uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `feature_limit_tbl` (`feature` TEXT NOT NULL, `current` TEXT, `qeep_plus` TEXT, PRIMARY KEY(`feature`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `match_stack_user_rto_tbl` (`revertable` INTEGER NOT NULL, `list_type` TEXT, `primary_key` TEXT NOT NULL, `locked` INTEGER NOT NULL, `super_like` INTEGER NOT NULL, `online` INTEGER NOT NULL, `recently_active` INTEGER NOT NULL, `last_seen` INTEGER, `sort_key` INTEGER, `visited` INTEGER NOT NULL, `contact_status` TEXT, `new_user` INTEGER NOT NULL, `photo_count` INTEGER NOT NULL, `user_uid` INTEGER, `user_age` INTEGER NOT NULL, `user_name` TEXT, `user_gender` TEXT, `user_city_name` TEXT, `user_image_url` TEXT, PRIMARY KEY(`primary_key`))");
                // Index on primary_key, which is already the primary key. onValidateSchema expects
                // an index with this exact name, so removing it here without also removing it
                // there makes validation fail.
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_match_stack_user_rto_tbl_primary_key` ON `match_stack_user_rto_tbl` (`primary_key`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_account_tbl` (`subscription` TEXT, `credits` INTEGER NOT NULL, `advertising` TEXT, `payment_uid` TEXT NOT NULL, PRIMARY KEY(`payment_uid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `store_bundle_table` (`feature` TEXT NOT NULL, `products` TEXT, PRIMARY KEY(`feature`))");
                // Row 42 of room_master_table stores the identity hash. On each later open,
                // RoomOpenHelper reads it back and compares it with the hash given to the
                // delegate, so this string must equal the first string passed after the delegate.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '37cbd6d56a2ef7def08f4b3141d69a00')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Drops the five entity tables but keeps room_master_table. Room calls this when
                // it rebuilds the database instead of migrating it, and createAllTables then
                // recreates the tables.
                _db.execSQL("DROP TABLE IF EXISTS `me_rto_tbl`");
                _db.execSQL("DROP TABLE IF EXISTS `feature_limit_tbl`");
                _db.execSQL("DROP TABLE IF EXISTS `match_stack_user_rto_tbl`");
                _db.execSQL("DROP TABLE IF EXISTS `payment_account_tbl`");
                _db.execSQL("DROP TABLE IF EXISTS `store_bundle_table`");
                // mCallbacks is null when no RoomDatabase.Callback was added; otherwise each
                // registered callback is told, in list order, that the data was discarded.
                if (InMemoryDatabase_Impl.this.mCallbacks != null) {
                    int size = InMemoryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) InMemoryDatabase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // Runs after createAllTables on a brand-new database, letting each registered
                // callback act on the empty tables; an existing database never reaches here.
                if (InMemoryDatabase_Impl.this.mCallbacks != null) {
                    int size = InMemoryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) InMemoryDatabase_Impl.this.mCallbacks.get(i)).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is initialised before the
                // callbacks run, so the callbacks see a database whose change tracking is already
                // active.
                InMemoryDatabase_Impl.this.mDatabase = _db;
                InMemoryDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (InMemoryDatabase_Impl.this.mCallbacks != null) {
                    int size = InMemoryDatabase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) InMemoryDatabase_Impl.this.mCallbacks.get(i)).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Called before migrations run, so Room's FTS content-sync triggers are removed
                // while tables may be altered.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Empty: no work follows a migration.
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Compares each of the five tables in turn with the live layout read by
                // TableInfo.read and stops at the first mismatch; Room treats an invalid result as
                // a failed open. The Column arguments are name, SQL type, not-null flag, primary
                // key position (1 for the sole key column, 0 otherwise), default value and a
                // source flag. Each map's capacity equals its column count, 7 here.
                HashMap<String, TableInfo.Column> hashMap = new HashMap<>(7);
                hashMap.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
                hashMap.put("userRto", new TableInfo.Column("userRto", "TEXT", true, 0, null, 1));
                hashMap.put("emailConfirmed", new TableInfo.Column("emailConfirmed", "INTEGER", true, 0, null, 1));
                hashMap.put("profilePhotoRequired", new TableInfo.Column("profilePhotoRequired", "INTEGER", true, 0, null, 1));
                hashMap.put("emailAddress", new TableInfo.Column("emailAddress", "TEXT", false, 0, null, 1));
                hashMap.put("emailAddressPending", new TableInfo.Column("emailAddressPending", "TEXT", false, 0, null, 1));
                hashMap.put("advertisingId", new TableInfo.Column("advertisingId", "TEXT", false, 0, null, 1));
                // me_rto_tbl declares no foreign keys and no indices, so both sets stay empty, and
                // the live table must have none either.
                HashSet<TableInfo.ForeignKey> hashSet = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet2 = new HashSet<>(0);
                TableInfo _infoMeRto = new TableInfo("me_rto_tbl", hashMap, hashSet, hashSet2);
                TableInfo _existingMeRto = TableInfo.read(_db, "me_rto_tbl");
                if (!_infoMeRto.equals(_existingMeRto)) {
                    // The message names the table and its entity class, then prints the expected
                    // and found layouts side by side so that a mismatched column shows directly.
                    return new RoomOpenHelper.ValidationResult(false, "me_rto_tbl(com.teltetia.qeep.client.android.domain.rto.user.MeRto).\n Expected:\n" + _infoMeRto + "\n Found:\n" + _existingMeRto);
                }
                // In feature_limit_tbl, feature is the sole key column, while current and
                // qeep_plus may be null, matching createAllTables.
                HashMap<String, TableInfo.Column> hashMap2 = new HashMap<>(3);
                hashMap2.put("feature", new TableInfo.Column("feature", "TEXT", true, 1, null, 1));
                hashMap2.put("current", new TableInfo.Column("current", "TEXT", false, 0, null, 1));
                hashMap2.put("qeep_plus", new TableInfo.Column("qeep_plus", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet3 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet4 = new HashSet<>(0);
                TableInfo _infoFeatureLimit = new TableInfo("feature_limit_tbl", hashMap2, hashSet3, hashSet4);
                TableInfo _existingFeatureLimit = TableInfo.read(_db, "feature_limit_tbl");
                if (!_infoFeatureLimit.equals(_existingFeatureLimit)) {
                    return new RoomOpenHelper.ValidationResult(false, "feature_limit_tbl(com.teltetia.qeep.client.android.domain.rto.payment.FeatureLimitRto).\n Expected:\n" + _infoFeatureLimit + "\n Found:\n" + _existingFeatureLimit);
                }
                // Only primary_key is a key column. Nullability must agree with createAllTables
                // column by column: for example, last_seen and user_uid allow null, but user_age
                // does not.
                HashMap<String, TableInfo.Column> hashMap3 = new HashMap<>(19);
                hashMap3.put("revertable", new TableInfo.Column("revertable", "INTEGER", true, 0, null, 1));
                hashMap3.put("list_type", new TableInfo.Column("list_type", "TEXT", false, 0, null, 1));
                hashMap3.put("primary_key", new TableInfo.Column("primary_key", "TEXT", true, 1, null, 1));
                hashMap3.put("locked", new TableInfo.Column("locked", "INTEGER", true, 0, null, 1));
                hashMap3.put("super_like", new TableInfo.Column("super_like", "INTEGER", true, 0, null, 1));
                hashMap3.put("online", new TableInfo.Column("online", "INTEGER", true, 0, null, 1));
                hashMap3.put("recently_active", new TableInfo.Column("recently_active", "INTEGER", true, 0, null, 1));
                hashMap3.put("last_seen", new TableInfo.Column("last_seen", "INTEGER", false, 0, null, 1));
                hashMap3.put("sort_key", new TableInfo.Column("sort_key", "INTEGER", false, 0, null, 1));
                hashMap3.put("visited", new TableInfo.Column("visited", "INTEGER", true, 0, null, 1));
                hashMap3.put("contact_status", new TableInfo.Column("contact_status", "TEXT", false, 0, null, 1));
                hashMap3.put("new_user", new TableInfo.Column("new_user", "INTEGER", true, 0, null, 1));
                hashMap3.put("photo_count", new TableInfo.Column("photo_count", "INTEGER", true, 0, null, 1));
                hashMap3.put("user_uid", new TableInfo.Column("user_uid", "INTEGER", false, 0, null, 1));
                hashMap3.put("user_age", new TableInfo.Column("user_age", "INTEGER", true, 0, null, 1));
                hashMap3.put("user_name", new TableInfo.Column("user_name", "TEXT", false, 0, null, 1));
                hashMap3.put("user_gender", new TableInfo.Column("user_gender", "TEXT", false, 0, null, 1));
                hashMap3.put("user_city_name", new TableInfo.Column("user_city_name", "TEXT", false, 0, null, 1));
                hashMap3.put("user_image_url", new TableInfo.Column("user_image_url", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet5 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet6 = new HashSet<>(1);
                // The one expected index is non-unique, on primary_key alone, ascending, and
                // carries the same name used at creation.
                hashSet6.add(new TableInfo.Index("index_match_stack_user_rto_tbl_primary_key", false, Arrays.asList("primary_key"), Arrays.asList("ASC")));
                TableInfo _infoMatchStackUserRto = new TableInfo("match_stack_user_rto_tbl", hashMap3, hashSet5, hashSet6);
                TableInfo _existingMatchStackUserRto = TableInfo.read(_db, "match_stack_user_rto_tbl");
                if (!_infoMatchStackUserRto.equals(_existingMatchStackUserRto)) {
                    return new RoomOpenHelper.ValidationResult(false, "match_stack_user_rto_tbl(com.teltetia.qeep.client.android.model.rto.entities.user.MatchStackUserRto).\n Expected:\n" + _infoMatchStackUserRto + "\n Found:\n" + _existingMatchStackUserRto);
                }
                // payment_account_tbl is keyed by the text payment_uid, and credits is its only
                // NOT NULL non-key column.
                HashMap<String, TableInfo.Column> hashMap4 = new HashMap<>(4);
                hashMap4.put("subscription", new TableInfo.Column("subscription", "TEXT", false, 0, null, 1));
                hashMap4.put("credits", new TableInfo.Column("credits", "INTEGER", true, 0, null, 1));
                hashMap4.put("advertising", new TableInfo.Column("advertising", "TEXT", false, 0, null, 1));
                hashMap4.put("payment_uid", new TableInfo.Column("payment_uid", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet7 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet8 = new HashSet<>(0);
                TableInfo _infoPaymentAccount = new TableInfo("payment_account_tbl", hashMap4, hashSet7, hashSet8);
                TableInfo _existingPaymentAccount = TableInfo.read(_db, "payment_account_tbl");
                if (!_infoPaymentAccount.equals(_existingPaymentAccount)) {
                    return new RoomOpenHelper.ValidationResult(false, "payment_account_tbl(com.teltetia.qeep.client.android.domain.rto.payment.PaymentAccountRto).\n Expected:\n" + _infoPaymentAccount + "\n Found:\n" + _existingPaymentAccount);
                }
                // store_bundle_table has one key column, feature, and a nullable products column.
                HashMap<String, TableInfo.Column> hashMap5 = new HashMap<>(2);
                hashMap5.put("feature", new TableInfo.Column("feature", "TEXT", true, 1, null, 1));
                hashMap5.put("products", new TableInfo.Column("products", "TEXT", false, 0, null, 1));
                HashSet<TableInfo.ForeignKey> hashSet9 = new HashSet<>(0);
                HashSet<TableInfo.Index> hashSet10 = new HashSet<>(0);
                TableInfo _infoStoreBundle = new TableInfo("store_bundle_table", hashMap5, hashSet9, hashSet10);
                TableInfo _existingStoreBundle = TableInfo.read(_db, "store_bundle_table");
                if (!_infoStoreBundle.equals(_existingStoreBundle)) {
                    return new RoomOpenHelper.ValidationResult(false, "store_bundle_table(com.teltetia.qeep.client.android.model.room.converter.ProductWrapper).\n Expected:\n" + _infoStoreBundle + "\n Found:\n" + _existingStoreBundle);
                }
                // Reached only when all five tables matched.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "37cbd6d56a2ef7def08f4b3141d69a00", "4d4486fdea5f7b90fd283ce6d7e05ce5");
        // The RoomOpenHelper becomes the SQLite callback, so the factory's helper routes create,
        // upgrade and open events into the delegate above. configuration.name is passed through
        // unchanged, and a null name makes the Android SQLite helper open an in-memory database.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views exist, so both maps are empty. Only the five listed tables
        // notify observers on writes, so a table left out here would change without any
        // notification.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "me_rto_tbl", "feature_limit_tbl", "match_stack_user_rto_tbl", "payment_account_tbl", "store_bundle_table");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Room throws here when called on the main thread unless the builder allowed main-thread
        // queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. If any delete fails,
            // setTransactionSuccessful is skipped and endTransaction rolls back the others.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `me_rto_tbl`");
            _db.execSQL("DELETE FROM `feature_limit_tbl`");
            _db.execSQL("DELETE FROM `match_stack_user_rto_tbl`");
            _db.execSQL("DELETE FROM `payment_account_tbl`");
            _db.execSQL("DELETE FROM `store_bundle_table`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // The checkpoint and VACUUM run even after a failed delete. VACUUM is issued only when
            // no transaction remains open, because SQLite refuses VACUUM inside a transaction, as
            // happens when this call is nested in an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation reports, so Room can
        // check them against the converters supplied to the builder. Both MeRtoDao interfaces are
        // listed because they are distinct types from different packages.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(MeRtoDao.class, MeRtoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(com.teltetia.qeep.client.android.model.room.dao.MeRtoDao.class, com.teltetia.qeep.client.android.model.room.dao.MeRtoDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(FeatureLimitDao.class, FeatureLimitDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(StoreProductsDao.class, StoreProductsDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(PaymentAccountDao.class, PaymentAccountDao_Impl.getRequiredConverters());
        _typeConvertersMap.put(MatchStackUserDao.class, MatchStackUserDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are needed, so an empty set is returned.
        HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        // No automatic migrations are declared, so Room applies none from this list.
        return Arrays.asList(new Migration[0]);
    }

    @Override // com.teltetia.qeep.client.android.utils.InMemoryDatabase
    public MeRtoDao getMeRtoDao() {
        // Double-checked locking: the unlocked volatile read serves every call after the first.
        // The repeated check under the lock on this ensures that two racing threads end up with
        // the same MeRtoDao_Impl.
        MeRtoDao meRtoDao;
        if (this._meRtoDao != null) {
            return this._meRtoDao;
        }
        synchronized (this) {
            if (this._meRtoDao == null) {
                this._meRtoDao = new MeRtoDao_Impl(this);
            }
            meRtoDao = this._meRtoDao;
        }
        return meRtoDao;
    }

    @Override // com.teltetia.qeep.client.android.utils.InMemoryDatabase
    public com.teltetia.qeep.client.android.model.room.dao.MeRtoDao getOldMeRtoDao() {
        // Same lazy pattern as getMeRtoDao, but for the MeRtoDao interface from the model package.
        // It is cached in its own field, so it never shares an instance with the domain-package
        // DAO.
        com.teltetia.qeep.client.android.model.room.dao.MeRtoDao meRtoDao;
        if (this._oldMeRtoDao != null) {
            return this._oldMeRtoDao;
        }
        synchronized (this) {
            if (this._oldMeRtoDao == null) {
                this._oldMeRtoDao = new com.teltetia.qeep.client.android.model.room.dao.MeRtoDao_Impl(this);
            }
            meRtoDao = this._oldMeRtoDao;
        }
        return meRtoDao;
    }

    @Override // com.teltetia.qeep.client.android.utils.InMemoryDatabase
    public FeatureLimitDao getFeatureLimitDao() {
        // Lazily builds one FeatureLimitDao_Impl bound to this database; later calls return the
        // cached instance.
        FeatureLimitDao featureLimitDao;
        if (this._featureLimitDao != null) {
            return this._featureLimitDao;
        }
        synchronized (this) {
            if (this._featureLimitDao == null) {
                this._featureLimitDao = new FeatureLimitDao_Impl(this);
            }
            featureLimitDao = this._featureLimitDao;
        }
        return featureLimitDao;
    }

    @Override // com.teltetia.qeep.client.android.utils.InMemoryDatabase
    public StoreProductsDao getStoreProductsDao() {
        // Same double-checked pattern, producing a single StoreProductsDao_Impl.
        StoreProductsDao storeProductsDao;
        if (this._storeProductsDao != null) {
            return this._storeProductsDao;
        }
        synchronized (this) {
            if (this._storeProductsDao == null) {
                this._storeProductsDao = new StoreProductsDao_Impl(this);
            }
            storeProductsDao = this._storeProductsDao;
        }
        return storeProductsDao;
    }

    @Override // com.teltetia.qeep.client.android.utils.InMemoryDatabase
    public PaymentAccountDao getPaymentAccountDao() {
        // Same pattern for PaymentAccountDao. Every getter locks on this, so the first calls to
        // different getters briefly wait on one another.
        PaymentAccountDao paymentAccountDao;
        if (this._paymentAccountDao != null) {
            return this._paymentAccountDao;
        }
        synchronized (this) {
            if (this._paymentAccountDao == null) {
                this._paymentAccountDao = new PaymentAccountDao_Impl(this);
            }
            paymentAccountDao = this._paymentAccountDao;
        }
        return paymentAccountDao;
    }

    @Override // com.teltetia.qeep.client.android.utils.InMemoryDatabase
    public MatchStackUserDao getMatchStackUserDao() {
        // Same pattern for MatchStackUserDao; it returns the local copy read under the lock rather
        // than reading the field again.
        MatchStackUserDao matchStackUserDao;
        if (this._matchStackUserDao != null) {
            return this._matchStackUserDao;
        }
        synchronized (this) {
            if (this._matchStackUserDao == null) {
                this._matchStackUserDao = new MatchStackUserDao_Impl(this);
            }
            matchStackUserDao = this._matchStackUserDao;
        }
        return matchStackUserDao;
    }
}
