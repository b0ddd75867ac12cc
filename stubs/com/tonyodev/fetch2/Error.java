// Stand-in for Fetch2 (com.tonyodev.fetch2, JitPack only): downloads files over OkHttp on a small
// thread pool and reports to FetchListeners on the main thread; only the members the app calls.
package com.tonyodev.fetch2;

/** Why a download failed, with the cause when there is one. */
public class Error {
    private final String message;
    private final Throwable throwable;

    public Error(String message, Throwable throwable) {
        this.message = message;
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }

    @Override
    public String toString() {
        return message;
    }
}
