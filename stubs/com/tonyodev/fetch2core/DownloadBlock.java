// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2core;

/** One byte range of a download (this stand-in downloads each file as a single block). */
public interface DownloadBlock {
    int getDownloadId();

    long getDownloadedBytes();
}
