// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not on Maven Central): only the
// members the app calls; downloads run for real over HttpURLConnection.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class PRDownloader {
    static final Map<Integer, DownloadRequest> RUNNING = new ConcurrentHashMap<>();
    private static Context appContext;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    /**
     * Pausing here ends the download and deletes the partial file. The library keeps that file so
     * that resume can continue it, and this stub has no resume.
     */
    public static void pause(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) {
            request.pause();
        }
    }

    public static void cancel(int downloadId) {
        DownloadRequest request = RUNNING.get(downloadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : RUNNING.values()) {
            request.cancel();
        }
    }

    /** Called by DownloadRequest. */
    public static void register(DownloadRequest request) {
        RUNNING.put(request.getDownloadId(), request);
    }

    public static void unregister(DownloadRequest request) {
        RUNNING.remove(request.getDownloadId());
    }
}
