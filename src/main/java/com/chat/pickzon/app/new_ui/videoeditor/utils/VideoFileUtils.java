/*
 * Builds an Observable that reads the file path and duration of every external video row from the
 * media store and emits them as one list. The query runs on an I/O scheduler when the Observable
 * is subscribed, and the result arrives on the main thread executor. Rows with a null path, or a
 * path whose file is gone, are dropped. After the single list is emitted, the stream completes.
 */
package com.chat.pickzon.app.new_ui.videoeditor.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import videomodel.LocalVideoModel;

/**
 * Reads the device's videos from the media store, newest first.
 */
public final class VideoFileUtils {
    private VideoFileUtils() {
    }

    /** The list is read on an I/O thread and delivered on the main thread. */
    public static Observable<ArrayList<LocalVideoModel>> getLocalVideoFiles(Context context) {
        // The application context is captured so the pending query does not hold on to an
        // Activity.
        final Context appContext = context.getApplicationContext();
        return Observable.<ArrayList<LocalVideoModel>>create(emitter -> {
            ArrayList<LocalVideoModel> videos = new ArrayList<>();
            String[] projection = {MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION};
            // try-with-resources closes the cursor even if the loop throws. An exception thrown
            // inside create reaches the subscriber as onError. A null cursor yields an empty list.
            try (Cursor cursor = appContext.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                    projection, null, null, MediaStore.Video.Media.DATE_ADDED + " DESC")) {
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        // Indexes 0 and 1 follow the projection order: DATA, then DURATION.
                        String path = cursor.getString(0);
                        // Media store rows can still point at files that have been deleted, so
                        // each path is checked on disk.
                        if (path != null && new File(path).exists()) {
                            videos.add(new LocalVideoModel(path, cursor.getLong(1)));
                        }
                    }
                }
            }
            emitter.onNext(videos);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.from(ContextCompat.getMainExecutor(appContext)));
    }
}
