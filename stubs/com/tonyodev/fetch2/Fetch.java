// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2;

import com.tonyodev.fetch2core.Func;

public interface Fetch {
    Fetch addListener(FetchListener listener);

    Fetch removeListener(FetchListener listener);

    /** Queues the request; func hears the queued request, func2 an error. */
    Fetch enqueue(Request request, Func<Request> func, Func<Error> func2);

    Fetch pause(int id);

    Fetch resume(int id);

    Fetch cancel(int id);

    /** Forgets the download, keeping its file. */
    Fetch remove(int id);

    /** Forgets the download and deletes its file. */
    Fetch delete(int id);

    final class Impl {
        private Impl() {
        }

        public static Fetch getInstance(FetchConfiguration configuration) {
            return new FetchImpl(configuration);
        }
    }
}
