package com.chat.pickzon.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * App badge counts (the unread message ids of each conversation) and the contact-sync marks, kept
 * in one preferences file.
 */
public class AppPreferences {

    private static final String PREF_NAME = "AppPreferences";
    private static final String BADGE_PREFIX = "badge_";

    private final SharedPreferences pref;

    public AppPreferences(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Unread messages of one conversation. */
    public int getSingleBadgeCount(String convId) {
        return pref.getStringSet(BADGE_PREFIX + convId, new HashSet<String>()).size();
    }

    /** Unread messages of all conversations. */
    public int getTotalCount() {
        int total = 0;
        for (Map.Entry<String, ?> entry : pref.getAll().entrySet()) {
            if (entry.getKey().startsWith(BADGE_PREFIX) && entry.getValue() instanceof Set) {
                total += ((Set<?>) entry.getValue()).size();
            }
        }
        return total;
    }

    /** Marks one message of a conversation as read. */
    public void removeMessageCount(String convId, String msgId) {
        Set<String> ids = new HashSet<>(pref.getStringSet(BADGE_PREFIX + convId, new HashSet<String>()));
        ids.remove(msgId);
        pref.edit().putStringSet(BADGE_PREFIX + convId, ids).apply();
    }

    public void clearBadgeCount() {
        SharedPreferences.Editor editor = pref.edit();
        for (String key : pref.getAll().keySet()) {
            if (key.startsWith(BADGE_PREFIX)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    /** When the contacts were last sent to the server (0: never, so the next sync sends all). */
    public void setContactLastRefreshTime(long time) {
        pref.edit().putLong("contactLastRefreshTime", time).apply();
    }

    public void setfirsttimecontactSyncCompleted(boolean completed) {
        pref.edit().putBoolean("firstTimeContactSyncCompleted", completed).apply();
    }
}
