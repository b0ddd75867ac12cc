// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2okhttp;

import okhttp3.OkHttpClient;

/** The HTTP client Fetch downloads with. */
public class OkHttpDownloader {
    private final OkHttpClient client;

    public OkHttpDownloader(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
