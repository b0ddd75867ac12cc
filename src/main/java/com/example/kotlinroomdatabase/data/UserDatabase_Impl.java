/*
 * Supplies the concrete Room database for five tables: it creates, drops and validates their
 * SQLite schema, clears their rows, and hands out one DAO instance per accessor. Room calls
 * createOpenHelper, and the delegate built there runs createAllTables on a new file, dropAllTables
 * then createAllTables on a destructive upgrade, onPreMigrate before migrations, onValidateSchema
 * to compare the live tables with the expected ones, and onOpen when the connection is ready. The
 * invalidation tracker watches the same five table names. DAO fields are created lazily under the
 * instance lock and read without it through volatile fields.
 */
package com.example.kotlinroomdatabase.data;

import android.content.Context;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import chat.offline.db.CoinsBuyDao;
import chat.offline.db.CoinsBuyDaoImpl;
import chat.offline.db.FeedsChatDao;
import chat.offline.db.FeedsChatDaoImpl;
import chat.offline.db.FeedsChatMediaDao;
import chat.offline.db.FeedsChatMediaDaoImpl;
import chat.offline.db.UserChatDao;
import chat.offline.db.UserChatDaoImpl;
import chat.offline.db.UserDao;
import chat.offline.db.UserDaoImpl;

public final class UserDatabase_Impl extends UserDatabase {
    /**
     * Each DAO field starts null and is set at most once by its accessor below. Volatile lets the
     * unlocked first check see a fully built DAO. Match fields by accessor, not by name:
     * _feedsMediaDao backs feedsMediaDao, _feedsMessageDao backs chatDao, and _userChatDao backs
     * userChatDao.
     */
    public volatile CoinsBuyDaoImpl _coinsBuyDao;
    public volatile UserChatDaoImpl _feedsMediaDao;
    public volatile FeedsChatMediaDaoImpl _feedsMessageDao;
    public volatile FeedsChatDaoImpl _userChatDao;
    public volatile UserDaoImpl _userDao;

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // Lists the five tables Room watches for changes, and the two empty maps declare no shadow
        // tables and no views. A table added to the schema must also be added here, or writes to
        // it will not reach observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), new String[]{"user_table", "chat_table", "user_chat_table", "feeds_media_table", "coins_buy"});
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        // Version 5 is the schema version. Because the builder enables destructive fallback, an
        // upgrade with no registered migration chain reaching 5 ends in dropAllTables then
        // createAllTables, and all rows are lost.
        RoomOpenHelper openHelper = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Each statement uses IF NOT EXISTS, so an existing table and its rows are left as
                // they are. Column names, types and NOT NULL flags here must match
                // onValidateSchema exactly, or the first open after creation fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `actualProfileImage` TEXT NOT NULL, `celebrity` INTEGER NOT NULL, `gender` TEXT NOT NULL, `isBlockUser` INTEGER NOT NULL, `isBlockUserMessage` TEXT NOT NULL, `name` TEXT NOT NULL, `pickzonId` TEXT NOT NULL, `profilePic` TEXT NOT NULL, `requestedUser` INTEGER NOT NULL, `isFollow` INTEGER NOT NULL, `userId` TEXT NOT NULL, `sendMedia` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_id` TEXT NOT NULL, `createdAt` TEXT NOT NULL, `fcrId` TEXT NOT NULL, `messageForward` INTEGER NOT NULL, `messageStatus` INTEGER NOT NULL, `payload` TEXT NOT NULL, `receiverId` TEXT NOT NULL, `senderId` TEXT NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `type` INTEGER NOT NULL, `messageType` INTEGER NOT NULL, `media` TEXT, `contacts` TEXT, `location` TEXT, `replyDetails` TEXT, `replyId` TEXT NOT NULL, `chatUserId` TEXT, `IsSent` INTEGER NOT NULL, `storyData` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `user_chat_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` TEXT NOT NULL, `createdAtFCM` TEXT NOT NULL, `fcrId` TEXT NOT NULL, `lastMessage` TEXT NOT NULL, `messageStatus` INTEGER NOT NULL, `requestedUser` INTEGER NOT NULL, `status` INTEGER NOT NULL, `timeStamp` INTEGER NOT NULL, `unreadCount` INTEGER NOT NULL, `actualProfileImage` TEXT NOT NULL, `celebrity` INTEGER NOT NULL, `name` TEXT NOT NULL, `onlineOfflineStatus` INTEGER NOT NULL, `onlineOfflineTime` TEXT NOT NULL, `pickzonId` TEXT NOT NULL, `profilePic` TEXT NOT NULL, `userId` TEXT NOT NULL, `isSent` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `feeds_media_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `feedChatId` TEXT NOT NULL, `fcrId` TEXT NOT NULL, `url` TEXT NOT NULL, `thumbUrl` TEXT NOT NULL, `chatUserId` TEXT NOT NULL, `IsSent` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `coins_buy` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentId` TEXT NOT NULL, `status` TEXT NOT NULL, `coinOrderId` TEXT NOT NULL, `orderId` TEXT NOT NULL, `amount` TEXT NOT NULL)");
                // room_master_table keeps the schema identity hash in its row with id 42. INSERT
                // OR REPLACE overwrites that row, so after createAllTables it holds the same hash
                // that is passed to RoomOpenHelper below.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8eaaf89dec48deeb177b365cf33dcf46')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void dropAllTables(SupportSQLiteDatabase db) {
                // Only the five entity tables are dropped. room_master_table stays, and its row is
                // replaced when createAllTables runs next.
                db.execSQL("DROP TABLE IF EXISTS `user_table`");
                db.execSQL("DROP TABLE IF EXISTS `chat_table`");
                db.execSQL("DROP TABLE IF EXISTS `user_chat_table`");
                db.execSQL("DROP TABLE IF EXISTS `feeds_media_table`");
                db.execSQL("DROP TABLE IF EXISTS `coins_buy`");
                // mCallbacks is checked for null before sizing, so a database with no registered
                // callbacks skips the loop.
                List<? extends RoomDatabase.Callback> callbacks = UserDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // null-checks each registered callback
                        UserDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onCreate(SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = UserDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        // null-checks each registered callback
                        UserDatabase_Impl.this.mCallbacks.get(i).getClass();
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onOpen(SupportSQLiteDatabase db) {
                // mDatabase must be set before internalInitInvalidationTracker, which sets up
                // change tracking on this connection. Callbacks run last, so they see a database
                // whose tracker is already prepared.
                UserDatabase_Impl.this.mDatabase = db;
                UserDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = UserDatabase_Impl.this.mCallbacks;
                if (callbacks != null) {
                    int size = callbacks.size();
                    for (int i = 0; i < size; i++) {
                        UserDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes Room's full-text-search sync triggers before any Migration.migrate call,
                // including MIGRATION_2_3, so migration statements run without them.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Checks the tables in a fixed order and returns at the first mismatch, so a
                // failure message names only one table even if several differ. Each Column gets a
                // name, SQL type, not-null flag, primary-key position (1 for id, 0 otherwise) and
                // no default value. Each map's capacity equals its column count, 13 here.
                Map _columnsUserTable = new HashMap(13);
                _columnsUserTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsUserTable.put("actualProfileImage", new TableInfo.Column("actualProfileImage", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("celebrity", new TableInfo.Column("celebrity", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("gender", new TableInfo.Column("gender", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("isBlockUser", new TableInfo.Column("isBlockUser", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("isBlockUserMessage", new TableInfo.Column("isBlockUserMessage", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("pickzonId", new TableInfo.Column("pickzonId", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("profilePic", new TableInfo.Column("profilePic", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("requestedUser", new TableInfo.Column("requestedUser", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("isFollow", new TableInfo.Column("isFollow", "INTEGER", true, 0, null, 1));
                _columnsUserTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsUserTable.put("sendMedia", new TableInfo.Column("sendMedia", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysUserTable = new HashSet<>(0);
                Set<TableInfo.Index> _indicesUserTable = new HashSet<>(0);
                TableInfo _infoUserTable = new TableInfo("user_table", _columnsUserTable, _foreignKeysUserTable, _indicesUserTable);
                // TableInfo.read loads columns, foreign keys and indices from the live file.
                // equals compares them with the expected set, so an extra, missing or retyped
                // column fails the check.
                TableInfo _existingUserTable = TableInfo.read(db, "user_table");
                if (!_infoUserTable.equals(_existingUserTable)) {
                    // The message carries both the expected and the found description, so the
                    // mismatch can be read from the error Room raises on an invalid result.
                    return new RoomOpenHelper.ValidationResult(false, "user_table(com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.User).\n Expected:\n" + _infoUserTable + "\n Found:\n" + _existingUserTable);
                }
                Map _columnsFeedsChatTable = new HashMap(21);
                _columnsFeedsChatTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeedsChatTable.put("_id", new TableInfo.Column("_id", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("fcrId", new TableInfo.Column("fcrId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("messageForward", new TableInfo.Column("messageForward", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatTable.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatTable.put("payload", new TableInfo.Column("payload", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("receiverId", new TableInfo.Column("receiverId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("senderId", new TableInfo.Column("senderId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatTable.put("messageType", new TableInfo.Column("messageType", "INTEGER", true, 0, null, 1));
                // media, contacts, location, replyDetails, chatUserId and storyData are the only
                // nullable columns of chat_table. The other fifteen are NOT NULL, matching
                // createAllTables.
                _columnsFeedsChatTable.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, 1));
                _columnsFeedsChatTable.put("contacts", new TableInfo.Column("contacts", "TEXT", false, 0, null, 1));
                _columnsFeedsChatTable.put("location", new TableInfo.Column("location", "TEXT", false, 0, null, 1));
                _columnsFeedsChatTable.put("replyDetails", new TableInfo.Column("replyDetails", "TEXT", false, 0, null, 1));
                _columnsFeedsChatTable.put("replyId", new TableInfo.Column("replyId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatTable.put("chatUserId", new TableInfo.Column("chatUserId", "TEXT", false, 0, null, 1));
                _columnsFeedsChatTable.put("IsSent", new TableInfo.Column("IsSent", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatTable.put("storyData", new TableInfo.Column("storyData", "TEXT", false, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysFeedsChatTable = new HashSet<>(0);
                Set<TableInfo.Index> _indicesFeedsChatTable = new HashSet<>(0);
                TableInfo _infoFeedsChatTable = new TableInfo("chat_table", _columnsFeedsChatTable, _foreignKeysFeedsChatTable, _indicesFeedsChatTable);
                TableInfo _existingFeedsChatTable = TableInfo.read(db, "chat_table");
                if (!_infoFeedsChatTable.equals(_existingFeedsChatTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "chat_table(com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatTable).\n Expected:\n" + _infoFeedsChatTable + "\n Found:\n" + _existingFeedsChatTable);
                }
                // user_chat_table has 19 columns, all NOT NULL. Its flag is spelled isSent, while
                // chat_table and feeds_media_table use IsSent, and names must match exactly.
                Map _columnsFeedsChatUsersListTable = new HashMap(19);
                _columnsFeedsChatUsersListTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeedsChatUsersListTable.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("createdAtFCM", new TableInfo.Column("createdAtFCM", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("fcrId", new TableInfo.Column("fcrId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("lastMessage", new TableInfo.Column("lastMessage", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("messageStatus", new TableInfo.Column("messageStatus", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("requestedUser", new TableInfo.Column("requestedUser", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("unreadCount", new TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("actualProfileImage", new TableInfo.Column("actualProfileImage", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("celebrity", new TableInfo.Column("celebrity", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("onlineOfflineStatus", new TableInfo.Column("onlineOfflineStatus", "INTEGER", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("onlineOfflineTime", new TableInfo.Column("onlineOfflineTime", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("pickzonId", new TableInfo.Column("pickzonId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("profilePic", new TableInfo.Column("profilePic", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, 1));
                _columnsFeedsChatUsersListTable.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysFeedsChatUsersListTable = new HashSet<>(0);
                Set<TableInfo.Index> _indicesFeedsChatUsersListTable = new HashSet<>(0);
                TableInfo _infoFeedsChatUsersListTable = new TableInfo("user_chat_table", _columnsFeedsChatUsersListTable, _foreignKeysFeedsChatUsersListTable, _indicesFeedsChatUsersListTable);
                TableInfo _existingFeedsChatUsersListTable = TableInfo.read(db, "user_chat_table");
                if (!_infoFeedsChatUsersListTable.equals(_existingFeedsChatUsersListTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "user_chat_table(com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatUsersListTable).\n Expected:\n" + _infoFeedsChatUsersListTable + "\n Found:\n" + _existingFeedsChatUsersListTable);
                }
                // feeds_media_table has seven columns, all NOT NULL, including chatUserId, which
                // is nullable in chat_table.
                Map _columnsFeedsMediaTable = new HashMap(7);
                _columnsFeedsMediaTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsFeedsMediaTable.put("feedChatId", new TableInfo.Column("feedChatId", "TEXT", true, 0, null, 1));
                _columnsFeedsMediaTable.put("fcrId", new TableInfo.Column("fcrId", "TEXT", true, 0, null, 1));
                _columnsFeedsMediaTable.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, 1));
                _columnsFeedsMediaTable.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", true, 0, null, 1));
                _columnsFeedsMediaTable.put("chatUserId", new TableInfo.Column("chatUserId", "TEXT", true, 0, null, 1));
                _columnsFeedsMediaTable.put("IsSent", new TableInfo.Column("IsSent", "INTEGER", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysFeedsMediaTable = new HashSet<>(0);
                Set<TableInfo.Index> _indicesFeedsMediaTable = new HashSet<>(0);
                TableInfo _infoFeedsMediaTable = new TableInfo("feeds_media_table", _columnsFeedsMediaTable, _foreignKeysFeedsMediaTable, _indicesFeedsMediaTable);
                TableInfo _existingFeedsMediaTable = TableInfo.read(db, "feeds_media_table");
                if (!_infoFeedsMediaTable.equals(_existingFeedsMediaTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "feeds_media_table(com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.FeedsChatMediaTable).\n Expected:\n" + _infoFeedsMediaTable + "\n Found:\n" + _existingFeedsMediaTable);
                }
                // coins_buy declares amount and status as TEXT, so both are stored with text
                // affinity rather than as numbers.
                Map _columnsCoinsBuy = new HashMap(6);
                _columnsCoinsBuy.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsCoinsBuy.put("paymentId", new TableInfo.Column("paymentId", "TEXT", true, 0, null, 1));
                _columnsCoinsBuy.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsCoinsBuy.put("coinOrderId", new TableInfo.Column("coinOrderId", "TEXT", true, 0, null, 1));
                _columnsCoinsBuy.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
                _columnsCoinsBuy.put("amount", new TableInfo.Column("amount", "TEXT", true, 0, null, 1));
                Set<TableInfo.ForeignKey> _foreignKeysCoinsBuy = new HashSet<>(0);
                Set<TableInfo.Index> _indicesCoinsBuy = new HashSet<>(0);
                TableInfo _infoCoinsBuy = new TableInfo("coins_buy", _columnsCoinsBuy, _foreignKeysCoinsBuy, _indicesCoinsBuy);
                TableInfo _existingCoinsBuy = TableInfo.read(db, "coins_buy");
                if (!_infoCoinsBuy.equals(_existingCoinsBuy)) {
                    return new RoomOpenHelper.ValidationResult(false, "coins_buy(com.chat.pickzon.app.new_ui.views.activitys.chatnew.offline.model.CoinsBuy).\n Expected:\n" + _infoCoinsBuy + "\n Found:\n" + _existingCoinsBuy);
                }
                // Reached only when all five tables match. A valid result carries no message.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8eaaf89dec48deeb177b365cf33dcf46", "2110c68d16558e80e811097b669790ef");
        Context context = config.context;
        // A missing context fails here with a clear message before any SQLite helper is built.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(context, config.name, openHelper, false, false);
        // The factory from the database configuration builds the actual helper. openHelper is
        // passed in as its callback, which is how the delegate methods above get called.
        return config.sqliteOpenHelperFactory.create(_sqliteConfig);
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Checks the calling thread before any SQL runs.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The five DELETEs share one transaction, so either every table is emptied or, on
            // failure, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `user_table`");
            _db.execSQL("DELETE FROM `chat_table`");
            _db.execSQL("DELETE FROM `user_chat_table`");
            _db.execSQL("DELETE FROM `feeds_media_table`");
            _db.execSQL("DELETE FROM `coins_buy`");
            super.setTransactionSuccessful();
        } finally {
            // This runs even when a DELETE throws. Without setTransactionSuccessful the
            // transaction rolls back, but the checkpoint and VACUUM still follow.
            super.endTransaction();
            // A full WAL checkpoint writes the deletions into the main database file before VACUUM
            // reclaims the freed pages. The cursor is closed at once because only the side effect
            // matters.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller still
            // holds an outer one, for example when clearAllTables runs inside runInTransaction.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations are declared, so upgrades rely only on MIGRATION_2_3 and the
        // destructive fallback.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Every DAO maps to an empty list, meaning none of them needs a type converter supplied
        // when it is created.
        HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(FeedsChatDao.class, Collections.emptyList());
        _typeConvertersMap.put(UserChatDao.class, Collections.emptyList());
        _typeConvertersMap.put(FeedsChatMediaDao.class, Collections.emptyList());
        _typeConvertersMap.put(CoinsBuyDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override // androidx.room.RoomDatabase
    public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // This set is empty because getAutoMigrations declares no migrations that could need
        // specs.
        return new HashSet<>();
    }

    @Override // com.example.kotlinroomdatabase.data.UserDatabase
    public final UserDao userDao() {
        // Double-checked lazy creation: the unlocked read returns an existing DAO, and the locked
        // re-check stops two threads that both saw null from each building one. Every accessor
        // below follows this pattern on its own field, all locking on this database object, so
        // each returns one shared DAO per database.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new UserDaoImpl(this);
            }
        }
        return this._userDao;
    }

    @Override // com.example.kotlinroomdatabase.data.UserDatabase
    public final FeedsChatDao userChatDao() {
        if (this._userChatDao != null) {
            return this._userChatDao;
        }
        synchronized (this) {
            if (this._userChatDao == null) {
                this._userChatDao = new FeedsChatDaoImpl(this);
            }
        }
        return this._userChatDao;
    }

    @Override // com.example.kotlinroomdatabase.data.UserDatabase
    public final UserChatDao feedsMediaDao() {
        // Returns the UserChatDaoImpl kept in _feedsMediaDao.
        if (this._feedsMediaDao != null) {
            return this._feedsMediaDao;
        }
        synchronized (this) {
            if (this._feedsMediaDao == null) {
                this._feedsMediaDao = new UserChatDaoImpl(this);
            }
        }
        return this._feedsMediaDao;
    }

    @Override // com.example.kotlinroomdatabase.data.UserDatabase
    public final FeedsChatMediaDao chatDao() {
        // Returns the FeedsChatMediaDaoImpl kept in _feedsMessageDao.
        if (this._feedsMessageDao != null) {
            return this._feedsMessageDao;
        }
        synchronized (this) {
            if (this._feedsMessageDao == null) {
                this._feedsMessageDao = new FeedsChatMediaDaoImpl(this);
            }
        }
        return this._feedsMessageDao;
    }

    @Override // com.example.kotlinroomdatabase.data.UserDatabase
    public final CoinsBuyDao coinsBuyDao() {
        if (this._coinsBuyDao != null) {
            return this._coinsBuyDao;
        }
        synchronized (this) {
            if (this._coinsBuyDao == null) {
                this._coinsBuyDao = new CoinsBuyDaoImpl(this);
            }
        }
        return this._coinsBuyDao;
    }
}
