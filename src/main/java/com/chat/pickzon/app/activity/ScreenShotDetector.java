/*
 * Runs as an unbound service whose life sets how long screenshots are watched. onCreate registers
 * a content observer on external images and onDestroy unregisters it. Each change notification
 * that carries a URI is checked by reading that row's display name. The listener is static, so it
 * is set apart from any service instance, and a null listener means no calls are made.
 */
package com.chat.pickzon.app.activity;

import android.app.Service;
import android.content.Intent;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Watches the device's pictures while a secret chat is open and tells the listener when a new
 * screenshot (a picture whose name contains "screenshot") appears.
 */
public class ScreenShotDetector extends Service {

    public interface ScreenshotListener {
        void screenShotTaken();
    }

    private static ScreenshotListener listener;
    private ContentObserver observer;

    public static void setListener(ScreenshotListener screenshotListener) {
        listener = screenshotListener;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The handler uses the main looper, so onChange, and with it screenShotTaken, runs on the
        // main thread.
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange, Uri uri) {
                if (listener != null && isScreenshot(uri)) {
                    listener.screenShotTaken();
                }
            }
        };
        // Passing true also reports changes to URIs below the images table, such as a single new
        // image row, which is what isScreenshot queries.
        getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    private boolean isScreenshot(Uri uri) {
        if (uri == null) {
            return false;
        }
        Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return false;
        }
        try {
            // Returns false when the row is gone or has no name. The match ignores case, so
            // "Screenshot_1.png" counts because its lowercase form contains "screenshot".
            return cursor.moveToFirst() && cursor.getString(0) != null
                    && cursor.getString(0).toLowerCase().contains("screenshot");
        } finally {
            cursor.close();
        }
    }

    @Override
    public void onDestroy() {
        if (observer != null) {
            getContentResolver().unregisterContentObserver(observer);
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
