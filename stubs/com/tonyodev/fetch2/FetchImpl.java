// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2;

import android.os.Handler;
import android.os.Looper;

import com.tonyodev.fetch2core.DownloadBlock;
import com.tonyodev.fetch2core.Func;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class FetchImpl implements Fetch {
    private static final int BUFFER = 8192;

    private final FetchConfiguration configuration;
    private final ExecutorService executor;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<FetchListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Downloads live only in this map for the life of this instance, whereas the library keeps
     * them in a database per namespace and restores them after a restart.
     */
    private final Map<Integer, Task> tasks = new ConcurrentHashMap<>();

    FetchImpl(FetchConfiguration configuration) {
        this.configuration = configuration;
        this.executor = Executors.newFixedThreadPool(configuration.concurrentLimit);
    }

    private enum State { QUEUED, DOWNLOADING, PAUSED, COMPLETED, CANCELLED, FAILED }

    private final class Task implements Download, Runnable {
        final Request request;
        volatile State state = State.QUEUED;
        volatile long downloaded;
        volatile long total = -1;
        volatile Call call;

        Task(Request request) {
            this.request = request;
        }

        @Override
        public int getId() {
            return request.getId();
        }

        @Override
        public String getUrl() {
            return request.getUrl();
        }

        @Override
        public String getFile() {
            return request.getFile();
        }

        @Override
        public String getTag() {
            return request.getTag();
        }

        @Override
        public int getProgress() {
            if (total <= 0) {
                return -1;
            }
            return (int) (downloaded * 100 / total);
        }

        @Override
        public long getDownloaded() {
            return downloaded;
        }

        @Override
        public long getTotal() {
            return total;
        }

        @Override
        public void run() {
            if (state != State.QUEUED) {
                return;
            }
            state = State.DOWNLOADING;
            File file = new File(request.getFile());
            long existing = file.exists() ? file.length() : 0;
            okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
            if (existing > 0) {
                builder.header("Range", "bytes=" + existing + "-");
            }
            call = configuration.httpDownloader.getClient().newCall(builder.build());
            report(l -> l.onStarted(this, Collections.<DownloadBlock>emptyList(), 1));
            try (Response response = call.execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("request_not_successful " + response.code());
                }
                boolean append = existing > 0 && response.code() == 206;
                downloaded = append ? existing : 0;
                ResponseBody body = response.body();
                if (body == null) {
                    throw new IOException("empty body");
                }
                long length = body.contentLength();
                total = length < 0 ? -1 : downloaded + length;
                if (file.getParentFile() != null) {
                    file.getParentFile().mkdirs();
                }
                long lastReport = System.currentTimeMillis();
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file, append)) {
                    byte[] buffer = new byte[BUFFER];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (state != State.DOWNLOADING) {
                            return;
                        }
                        out.write(buffer, 0, read);
                        downloaded += read;
                        long now = System.currentTimeMillis();
                        if (now - lastReport >= configuration.progressReportingIntervalMillis) {
                            lastReport = now;
                            // ETA and speed are always passed as -1 here, unlike the library,
                            // which reports its estimates.
                            report(l -> l.onProgress(this, -1, -1));
                        }
                    }
                }
                if (total < 0) {
                    total = downloaded;
                }
                state = State.COMPLETED;
                report(l -> l.onProgress(this, 0, -1));
                report(l -> l.onCompleted(this));
            } catch (IOException e) {
                if (state == State.DOWNLOADING) {
                    state = State.FAILED;
                    Error error = new Error(String.valueOf(e.getMessage()), e);
                    report(l -> l.onError(this, error, e));
                }
            }
        }

        private void report(ListenerCall action) {
            mainHandler.post(() -> {
                for (FetchListener listener : listeners) {
                    action.on(listener);
                }
            });
        }
    }

    private interface ListenerCall {
        void on(FetchListener listener);
    }

    private void post(ListenerCall action) {
        mainHandler.post(() -> {
            for (FetchListener listener : listeners) {
                action.on(listener);
            }
        });
    }

    @Override
    public Fetch addListener(FetchListener listener) {
        listeners.add(listener);
        return this;
    }

    @Override
    public Fetch removeListener(FetchListener listener) {
        listeners.remove(listener);
        return this;
    }

    @Override
    public Fetch enqueue(Request request, Func<Request> func, Func<Error> func2) {
        Task task = new Task(request);
        Task old = tasks.put(request.getId(), task);
        if (old != null) {
            old.state = State.CANCELLED;
            if (old.call != null) {
                old.call.cancel();
            }
        }
        post(l -> l.onAdded(task));
        post(l -> l.onQueued(task, false));
        // func2 is never called here; the library calls it when enqueuing fails.
        if (func != null) {
            mainHandler.post(() -> func.call(request));
        }
        // Tasks start in the order queued, up to the concurrency limit; the request's priority and
        // network type are ignored here, though the library honours both.
        executor.execute(task);
        return this;
    }

    @Override
    public Fetch pause(int id) {
        Task task = tasks.get(id);
        if (task != null && (task.state == State.DOWNLOADING || task.state == State.QUEUED)) {
            task.state = State.PAUSED;
            if (task.call != null) {
                task.call.cancel();
            }
            post(l -> l.onPaused(task));
        }
        return this;
    }

    @Override
    public Fetch resume(int id) {
        Task task = tasks.get(id);
        if (task != null && task.state == State.PAUSED) {
            task.state = State.QUEUED;
            post(l -> l.onResumed(task));
            executor.execute(task);
        }
        return this;
    }

    @Override
    public Fetch cancel(int id) {
        Task task = tasks.get(id);
        if (task != null && task.state != State.COMPLETED) {
            task.state = State.CANCELLED;
            if (task.call != null) {
                task.call.cancel();
            }
            post(l -> l.onCancelled(task));
        }
        return this;
    }

    @Override
    public Fetch remove(int id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.state = State.CANCELLED;
            if (task.call != null) {
                task.call.cancel();
            }
            post(l -> l.onRemoved(task));
        }
        return this;
    }

    @Override
    public Fetch delete(int id) {
        Task task = tasks.remove(id);
        if (task != null) {
            task.state = State.CANCELLED;
            if (task.call != null) {
                task.call.cancel();
            }
            new File(task.getFile()).delete();
            post(l -> l.onDeleted(task));
        }
        return this;
    }
}
