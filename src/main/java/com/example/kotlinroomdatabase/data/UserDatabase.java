/*
 * Holds one process-wide Room database for the chat, user and coin-purchase tables and declares
 * the five DAO accessors a concrete subclass supplies. getDatabase builds it on first call with
 * double-checked locking on the Companion and caches it in INSTANCE, and later calls return that
 * instance whatever context they pass. The builder permits main-thread queries, registers the
 * 2-to-3 migration and falls back to dropping tables when no migration path exists.
 */
package com.example.kotlinroomdatabase.data;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;

import androidx.sqlite.db.SupportSQLiteDatabase;

import chat.offline.db.CoinsBuyDao;
import chat.offline.db.FeedsChatDao;
import chat.offline.db.FeedsChatMediaDao;
import chat.offline.db.UserChatDao;
import chat.offline.db.UserDao;

public abstract class UserDatabase extends RoomDatabase {
    /**
     * Written only inside the synchronized block in getDatabase. It is volatile so the unlocked
     * fast-path read sees a fully built instance.
     */
    public static volatile UserDatabase INSTANCE;
    public static final UserDatabase.Companion Companion = new Companion();
    /**
     * Upgrades a version-2 file to version 3 by adding one column to each of two tables. Both
     * columns carry a default, so existing rows get a value.
     */
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public final void migrate(SupportSQLiteDatabase database) {
            database.execSQL("ALTER TABLE chat_table ADD COLUMN storyData TEXT NOT NULL DEFAULT ''");
            database.execSQL("ALTER TABLE user_table ADD COLUMN sendMedia INTEGER NOT NULL DEFAULT 0");
        }
    };

    public abstract CoinsBuyDao coinsBuyDao();
    public abstract FeedsChatMediaDao chatDao();
    public abstract FeedsChatDao userChatDao();
    public abstract UserChatDao feedsMediaDao();
    public abstract UserDao userDao();

    /** Static form of Companion.getDatabase, as Kotlin callers write it. */
    public static UserDatabase getDatabase(Context context) {
        return Companion.getDatabase(context);
    }

    public static final class Companion {
        public final UserDatabase getDatabase(Context context) {
            UserDatabase userDatabase;
            UserDatabase instance = UserDatabase.INSTANCE;
            if (instance != null) {
                return instance;
            }
            synchronized (this) {
                if (UserDatabase.INSTANCE != null) {
                    return UserDatabase.INSTANCE;
                }
                RoomDatabase.Builder<UserDatabase> builder = Room.databaseBuilder(context.getApplicationContext(), UserDatabase.class, "pickzon_chat_db");
                builder.fallbackToDestructiveMigration();
                builder.allowMainThreadQueries();
                builder.addMigrations(UserDatabase.MIGRATION_2_3);
                userDatabase = UserDatabase.INSTANCE = builder.build();
            }
            return userDatabase;
        }
    }
}
