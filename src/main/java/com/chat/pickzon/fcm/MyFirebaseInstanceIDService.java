package com.chat.pickzon.fcm;

import android.content.Context;

/**
 * The app's push token (Firebase Cloud Messaging, which can't run here): the token of this run, and
 * the last one kept in the "fcm" preferences, where MediaHelpers.getAppFCMId reads it too.
 */
public class MyFirebaseInstanceIDService {
    public static String token;

    public static String getFCMToken(Context context) {
        return context.getSharedPreferences("fcm", Context.MODE_PRIVATE).getString("token", "");
    }
}
