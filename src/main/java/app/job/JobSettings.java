/*
 * Process-wide job settings held in static volatile fields: a timeout, a log level, per-JobApi
 * enable flags, and the executor jobs run on, which starts as a cached thread pool.
 */
package app.job;

import app.util.LogManager;
import app.util.LogManager.LogLevel;

import java.util.EnumMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class JobSettings {

    public static volatile long timeout = 3000L;

    public static volatile LogLevel logLevel = LogManager.DEFAULT;

    public static final EnumMap<JobApi, Boolean> apiEnabled = new EnumMap<>(JobApi.class);
    public static final ExecutorService defaultExecutor;

    public static volatile ExecutorService jobExecutor;

    static {
        // Each thread is named AndroidJob- plus a counter starting at 1. It is forced non-daemon
        // at normal priority, since a new Thread inherits both from the thread that creates it.
        defaultExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
            private final AtomicInteger threadCounter = new AtomicInteger();

            @Override
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "AndroidJob-" + threadCounter.incrementAndGet());

                if (t.isDaemon()) {
                    t.setDaemon(false);
                }
                if (t.getPriority() != Thread.NORM_PRIORITY) {
                    t.setPriority(Thread.NORM_PRIORITY);
                }
                return t;
            }
        });

        jobExecutor = defaultExecutor;

        // Every JobApi constant starts enabled, so isEnabled finds a value for each one unless the
        // public map is changed later.
        for (JobApi api : JobApi.values()) {
            apiEnabled.put(api, true);
        }
    }

    public static boolean isEnabled(JobApi api) {
        return apiEnabled.get(api);
    }

}
