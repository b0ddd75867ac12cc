// Stand-in for PRDownloader (com.mindorks.android:prdownloader, not on Maven Central): only the
// members the app calls; downloads run for real over HttpURLConnection.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/** One download; start() runs it on its own thread and reports on the main thread. */
public class DownloadRequest {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final DownloadRequestBuilder builder;
    private final int downloadId = NEXT_ID.getAndIncrement();
    private volatile boolean cancelled;
    private volatile boolean paused;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnProgressListener onProgressListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;

    DownloadRequest(DownloadRequestBuilder builder) {
        this.builder = builder;
    }

    public int getDownloadId() {
        return downloadId;
    }

    public String getUrl() {
        return builder.url;
    }

    public Object getTag() {
        return builder.tag;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public void pause() {
        paused = true;
    }

    public void cancel() {
        cancelled = true;
    }

    public int start(OnDownloadListener listener) {
        PRDownloader.register(this);
        // Each download gets a new thread of its own, while the library runs downloads on its own
        // executor.
        Thread worker = new Thread(() -> run(listener), "PRDownloader-" + downloadId);
        worker.start();
        return downloadId;
    }

    private void run(OnDownloadListener listener) {
        if (onStartOrResumeListener != null) {
            mainHandler.post(onStartOrResumeListener::onStartOrResume);
        }
        File dir = new File(builder.dirPath);
        File target = new File(dir, builder.fileName);
        HttpURLConnection connection = null;
        try {
            dir.mkdirs();
            connection = (HttpURLConnection) new URL(builder.url).openConnection();
            for (Map.Entry<String, String> header : builder.headers.entrySet()) {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }
            int code = connection.getResponseCode();
            if (code >= 400) {
                Error error = new Error();
                error.setServerError(true);
                error.setResponseCode(code);
                error.setServerErrorMessage(connection.getResponseMessage());
                finish(listener, error);
                return;
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            // The target is always written from its start, because FileOutputStream truncates it,
            // while the library can resume from the bytes already saved.
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(target)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled || paused) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    if (onProgressListener != null) {
                        Progress progress = new Progress(done, total);
                        mainHandler.post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled || paused) {
                // Pause is handled like cancel: the partial file is deleted and the request
                // unregistered, so a paused download has to start over.
                target.delete();
                PRDownloader.unregister(this);
                if (cancelled && onCancelListener != null) {
                    mainHandler.post(onCancelListener::onCancel);
                } else if (paused && onPauseListener != null) {
                    mainHandler.post(onPauseListener::onPause);
                }
                return;
            }
            finish(listener, null);
        } catch (Exception e) {
            Error error = new Error();
            error.setConnectionError(true);
            error.setServerErrorMessage(e.getMessage());
            finish(listener, error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void finish(OnDownloadListener listener, Error error) {
        PRDownloader.unregister(this);
        if (listener == null) {
            return;
        }
        mainHandler.post(() -> {
            if (error == null) {
                listener.onDownloadComplete();
            } else {
                listener.onError(error);
            }
        });
    }
}
