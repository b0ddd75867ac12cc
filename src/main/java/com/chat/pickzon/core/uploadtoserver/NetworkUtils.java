package com.chat.pickzon.core.uploadtoserver;

import android.content.Context;

/** The connection check of app.utils.NetworkUtils, under the name the chat media holders import. */
public final class NetworkUtils {

    private NetworkUtils() {
    }

    public static boolean isConnected(Context context) {
        return com.chat.pickzon.app.utils.NetworkUtils.isConnected(context);
    }
}
