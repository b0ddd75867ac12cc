// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2;

/** The state of one download. */
public interface Download {
    int getId();

    String getUrl();

    String getFile();

    String getTag();

    /** Percent done, or -1 while the size is unknown. */
    int getProgress();

    long getDownloaded();

    long getTotal();
}
