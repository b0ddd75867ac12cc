/*
 * Process-wide singleton over one private SharedPreferences file, "app_preferences", opened
 * through the application context so the store never keeps a screen's Context. Writes use apply(),
 * which updates the in-memory copy at once and saves to disk in the background. setEntityValue and
 * the three count setters all store strings through save, and getFeedNotiCount reads any of those
 * keys back through get.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Small app-wide preference store: login values, badge counts and flags. */
public final class AppPreferences {
    private static final String PREF_NAME = "app_preferences";
    private static final AppPreferences INSTANCE = new AppPreferences();

    private AppPreferences() {
    }

    public static AppPreferences getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void save(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * Returns null both for a key that was never written and for one saved as null, because
     * putString with null removes the key.
     */
    public String get(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public void saveBool(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public boolean getBool(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    /** Stores a value (a page count, a total) as text. */
    public void setEntityValue(Context context, String key, Object value) {
        save(context, key, value == null ? null : String.valueOf(value));
    }

    public void setFeedNotiCount(Context context, String key, String count) {
        save(context, key, count);
    }

    public void setFeedChatCount(Context context, String key, String count) {
        save(context, key, count);
    }

    public void setMallChatCount(Context context, String key, String count) {
        save(context, key, count);
    }

    /** The stored count for key ("notiCount", "feedChatCount", "mallChatCount"), or null. */
    public String getFeedNotiCount(Context context, String key) {
        return get(context, key);
    }
}
