/*
 * Thin static wrappers over android.util.Log. Every message passes through String.valueOf, so a
 * null message logs as the text "null" instead of throwing, and the one-argument forms use the
 * fixed tag "PickZon". debug and error just forward to d and e, and s logs at info level with its
 * arguments in reverse order.
 */
package com.chat.pickzon.app.utils;

import android.util.Log;

/** App-wide logging front for android.util.Log. */
public final class AppLogger {
    public static final String TagStatic = "PickZon";

    private AppLogger() {
    }

    public static void d(String msg) {
        Log.d(TagStatic, String.valueOf(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, Object msg, Throwable tr) {
        Log.d(tag, String.valueOf(msg), tr);
    }

    public static void e(String msg) {
        Log.e(TagStatic, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Object msg, Throwable tr) {
        Log.e(tag, String.valueOf(msg), tr);
    }

    public static void debug(String tag, Object msg) {
        d(tag, msg);
    }

    public static void error(String tag, Object msg) {
        e(tag, msg);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        e(tag, msg, tr);
    }

    /** Message first, then tag. */
    public static void s(Object msg, String tag) {
        Log.i(tag, String.valueOf(msg));
    }
}
