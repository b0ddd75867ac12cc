/*
 * Sets up a process-wide ExoPlayer SimpleCache and a static application context when the app
 * starts, and can wipe the tables of the ExoPlayer database. onCreate first stores the application
 * as the static context. It then builds a least-recently-used evictor and a SimpleCache in the
 * "exo" folder under the app cache directory, but only if no cache exists yet. Finally it copies
 * both values into the Companion accessor for callers that read them there. deletAll opens its own
 * database provider, drops every non-internal table, then closes it.
 */
package app.cache;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import dagger.hilt.android.HiltAndroidApp;

import base.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@HiltAndroidApp
public class CacheApplication extends BaseApplication {
   
     /**
      * Null until onCreate has run; every static getter here returns this field.
      */
     public static Context context;
     private static String cacheFolder = "exo";
     /**
      * Built at most once per process, because onCreate checks for null before creating it over
      * the same folder.
      */
     public static SimpleCache simpleCache;

     public static final ContextAccessor Companion = new ContextAccessor();

     public static final class ContextAccessor {
          /** The same context and cache, for callers that read them as Companion.context / Companion.simpleCache. */
          public Context context;
          public SimpleCache simpleCache;

          public static Context getContext() {
               return CacheApplication.context;
          }

          private ContextAccessor() {
          }
     }

     private void dropAllUserTables(SQLiteDatabase sqLiteDatabase) {
          final Cursor cursor = sqLiteDatabase.rawQuery("SELECT name FROM sqlite_master "
                  + "WHERE type='table'", null);
          try {
               // Names are collected in full before any table is dropped, so the drops happen only
               // after the cursor has been read through.
               final List<String> tableNames = new ArrayList<>(cursor.getCount());

               while (cursor.moveToNext()) {
                    tableNames.add(cursor.getString(0));
               }

               for (String tableName : tableNames) {
                    // SQLite's internal tables are left alone
                    if (tableName.startsWith("sqlite_")) {
                         continue;
                    }
                    sqLiteDatabase.execSQL("DROP TABLE IF EXISTS "
                            + tableName);
               }
          } finally {
               // Runs even if a DROP statement throws, so the cursor is always released.
               cursor.close();
          }
     }

     public static Context applicationContext() {
          return context;
     }

     public static Context getContext() {
          return context;
     }

     public void deletAll(Context context) {
          // A null context throws NullPointerException here, before any database is opened.
          ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(Objects.requireNonNull(context));
          try {
               SQLiteDatabase db = databaseProvider.getReadableDatabase();
               dropAllUserTables(db);
          } finally {
               // The provider is closed whether or not dropping the tables succeeded.
               databaseProvider.close();
          }
     }

     @Override
     public void onCreate() {
          super.onCreate();

          context = CacheApplication.this;

          // The cap is 200 * 1024 * 1024 = 209,715,200 bytes; above that, the least recently used
          // cached content is evicted.
          LeastRecentlyUsedCacheEvictor evictor = new LeastRecentlyUsedCacheEvictor(200 * 1024 * 1024);
          ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(CacheApplication.this);

          if (simpleCache == null) {
               File cacheDir = new File(Objects.requireNonNull(context).getCacheDir(), cacheFolder);
               simpleCache = new SimpleCache(cacheDir, evictor, databaseProvider);
          }
          // Set only after the cache exists; reading Companion before onCreate gives null for both
          // fields.
          Companion.context = context;
          Companion.simpleCache = simpleCache;

     }

}
