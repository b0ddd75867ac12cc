/*
 * Static helpers for the ExoPlayer video cache. clearVideoCache recursively deletes the cache
 * folder on disk, and deletAll drops the tables of ExoPlayer's database. getInstance keeps the
 * application's shared SimpleCache in a static field, and clearData releases it, so getInstance
 * must run first.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.google.android.exoplayer2.database.ExoDatabaseProvider;
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;

import java.io.File;
import java.util.ArrayList;

import app.cache.CacheApplication;

public final class VideoCacheManager {
    /**
     * Name of the folder under the app's cache directory that clearVideoCache deletes. It is
     * public and mutable, so changing it changes what gets deleted.
     */
    public static String cacheFolder = "exo";

    public static void clearVideoCache(Context context){
        try {
            final File dir=new File(context.getCacheDir(),cacheFolder);
            deleteDir(dir);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The provider is closed in the finally block even if dropping fails, and the exception still
     * reaches the caller.
     */
    public static void deletAll(Context context) {
        ExoDatabaseProvider databaseProvider = new ExoDatabaseProvider(context);
        try {
            SQLiteDatabase writableDatabase = databaseProvider.getReadableDatabase();
            dropAllUserTables(writableDatabase);
        } finally {
            databaseProvider.close();
        }
    }

    /**
     * Deletes depth-first, because a directory can only be removed once it is empty. Returns false
     * for null or missing paths. The first child that fails stops the walk, leaving the rest in
     * place.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            Log.e("APPTrace", "ON_START 211");
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                Log.e("APPTrace", "ON_START DIR" + children[i].toString());
                Log.e("APPTrace", "ON_START CLD" + children[i].toString());
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    private static SimpleCache sDownloadCache;

    public static LeastRecentlyUsedCacheEvictor leastRecentlyUsedCacheEvictor;

    static   {
        // The cache size limit is 200 * 1024 * 1024 = 209,715,200 bytes.
        leastRecentlyUsedCacheEvictor = new LeastRecentlyUsedCacheEvictor(200 * 1024 * 1024L);
    }

    private static void  dropAllUserTables(SQLiteDatabase db) {
        Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table'", null);
        try {
            ArrayList<String> tb = new ArrayList<>(tables.getCount());
            // Names are collected before any drop, so sqlite_master is not changed while the
            // cursor still reads it.
            while(tables.moveToNext()){
                tb.add(tables.getString(0));
            }
            for (String table : tb) {
                // Tables named with the sqlite_ prefix belong to SQLite itself and are skipped.
                if (table.startsWith("sqlite_"))
                    continue;
                db.execSQL("DROP TABLE IF EXISTS " + table);
                AppLogger.d("LOG_TAG", "Dropped table " + table);
            }
        } finally {
            tables.close();
        }
    }

    /**
     * @param context unused
     * @return the shared {@link SimpleCache} instance
     */
    public static SimpleCache getInstance(Context context) {
        // If CacheApplication has no cache yet, the field stays null and the next call tries
        // again.
        if (sDownloadCache == null) {
            sDownloadCache = CacheApplication.simpleCache;
        }
        return sDownloadCache;
    }


    public static void clearData() {
        // Throws NullPointerException unless getInstance has stored a cache. The field is not
        // cleared afterwards, so getInstance returns the released cache.
        sDownloadCache.release();
    }



}
