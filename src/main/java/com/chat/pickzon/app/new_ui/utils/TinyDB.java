/*
 * Reads and writes typed values in the app's default SharedPreferences, returning 0, "" or false
 * for a missing key. A list of strings is stored as one string joined with LIST_SEPARATOR and
 * split on that same separator when read. Objects, alone or in lists, are turned into Gson JSON
 * first, so getObject and getListObject read back what putObject and putListObject wrote. Every
 * write goes through apply(), which updates memory at once and writes to disk in the background.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;

/** Key/value store over the default SharedPreferences; objects are kept as Gson JSON. */
public class TinyDB {
    private static final String LIST_SEPARATOR = "‚‗‚";
    private final SharedPreferences preferences;

    public TinyDB(Context appContext) {
        preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
    }

    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return preferences.getBoolean(key, false);
    }

    public ArrayList<String> getListString(String key) {
        String joined = preferences.getString(key, "");
        // A missing key or empty text gives a new empty list.
        if (TextUtils.isEmpty(joined)) {
            return new ArrayList<>();
        }
        // The split result is copied into a new ArrayList because Arrays.asList is fixed-size; for
        // example "a" and "b" joined with the separator split back to [a, b].
        return new ArrayList<>(Arrays.asList(TextUtils.split(joined, LIST_SEPARATOR)));
    }

    public <T> ArrayList<T> getListObject(String key, Class<T> mClass) {
        Gson gson = new Gson();
        ArrayList<T> objects = new ArrayList<>();
        for (String json : getListString(key)) {
            // Each stored element is a separate JSON string, decoded on its own as mClass.
            objects.add(gson.fromJson(json, mClass));
        }
        return objects;
    }

    /** Returns null when nothing is stored under key. */
    public <T> T getObject(String key, Class<T> classOfT) {
        String json = getString(key);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return new Gson().fromJson(json, classOfT);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void putListString(String key, ArrayList<String> stringList) {
        // The whole list becomes a single string value under key.
        preferences.edit().putString(key, TextUtils.join(LIST_SEPARATOR, stringList)).apply();
    }

    public void putListObject(String key, ArrayList<?> objArray) {
        Gson gson = new Gson();
        ArrayList<String> objStrings = new ArrayList<>();
        for (Object obj : objArray) {
            // Each object becomes its own JSON string, and putListString joins them, so
            // getListObject can split and decode them again.
            objStrings.add(gson.toJson(obj));
        }
        putListString(key, objStrings);
    }

    public void putObject(String key, Object obj) {
        putString(key, new Gson().toJson(obj));
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        // Removes every key in the default preferences, not only keys written through this class.
        preferences.edit().clear().apply();
    }
}
