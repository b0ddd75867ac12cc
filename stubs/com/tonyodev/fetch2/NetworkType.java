// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2;

public enum NetworkType {
    GLOBAL_OFF, ALL, WIFI_ONLY, UNMETERED
}
