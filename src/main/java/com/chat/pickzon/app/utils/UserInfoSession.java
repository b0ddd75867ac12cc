package com.chat.pickzon.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Maps a chat's local document id to its server conversation id, and a conversation id to the
 * other user's id ("UserInfoPref" preferences).
 */
public class UserInfoSession {
    private static final String PREF_NAME = "UserInfoPref";
    private final SharedPreferences pref;

    public UserInfoSession(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getChatConvId(String docId) {
        return pref.getString(docId, "");
    }

    public boolean hasChatConvId(String docId) {
        return pref.contains(docId);
    }

    public String getReceiverIdByConvId(String convId) {
        return pref.getString(convId, "");
    }

    public void clearData() {
        pref.edit().clear().apply();
    }
}
