package com.chat.pickzon.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The signed-in user's chat settings and counters (archived and marked chats, notification light,
 * vibration and tones, auto-download choices, data-usage counters), kept in one preferences file.
 */
public class UserSession {

    private static final String PREF_NAME = "UserSession";

    private static final String KEY_ARCHIVE = "archive";
    private static final String KEY_ARCHIVE_GROUP = "archiveGroup";
    private static final String KEY_MARK = "mark";
    private static final String KEY_BLOCKED_IDS = "blockedIds";

    private final SharedPreferences pref;

    public UserSession(Context context) {
        pref = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void clearData() {
        pref.edit().clear().apply();
    }

    private boolean inSet(String key, String id) {
        return pref.getStringSet(key, new HashSet<String>()).contains(id);
    }

    private void removeFromSet(String key, String id) {
        Set<String> set = new HashSet<>(pref.getStringSet(key, new HashSet<String>()));
        set.remove(id);
        pref.edit().putStringSet(key, set).apply();
    }

    private int setSize(String key) {
        return pref.getStringSet(key, new HashSet<String>()).size();
    }

    /** Whether the chat with this id is archived. */
    public boolean getarchive(String id) {
        return inSet(KEY_ARCHIVE, id);
    }

    public void removearchive(String id) {
        removeFromSet(KEY_ARCHIVE, id);
    }

    public int getarchivecount() {
        return setSize(KEY_ARCHIVE);
    }

    public boolean getarchivegroup(String id) {
        return inSet(KEY_ARCHIVE_GROUP, id);
    }

    public void removearchivegroup(String id) {
        removeFromSet(KEY_ARCHIVE_GROUP, id);
    }

    public int getarchivecountgroup() {
        return setSize(KEY_ARCHIVE_GROUP);
    }

    /** Whether the chat with this user is marked unread. */
    public boolean getmark(String id) {
        return inSet(KEY_MARK, id);
    }

    public void Removemark(String id) {
        removeFromSet(KEY_MARK, id);
    }

    public List<String> getBlockedIds() {
        return new ArrayList<>(pref.getStringSet(KEY_BLOCKED_IDS, new HashSet<String>()));
    }

    /** Notification light colour for single chats ("None", "White", "Red", ...). */
    public String getlightPrefsName() {
        return pref.getString("lightPrefs", "White");
    }

    public String getlightPrefsNamegroup() {
        return pref.getString("lightPrefsGroup", "White");
    }

    /** Vibration for notifications ("Off", "Default", "Short", "Long"). */
    public String getvibratePrefsName() {
        return pref.getString("vibratePrefs", "Default");
    }

    public void putvibratePrefs(String value) {
        pref.edit().putString("vibratePrefs", value).apply();
    }

    /** Notification tone; "None" for silence. */
    public String getTone() {
        return pref.getString("tone", "Default");
    }

    /** Whether in-chat tones for sent and received messages are on. */
    public boolean getPrefsNameintoneouttone() {
        return pref.getBoolean("inToneOutTone", true);
    }

    public boolean isEnterKeyPressToSend() {
        return pref.getBoolean("enterKeyToSend", false);
    }

    /** Media kinds downloaded automatically, comma-separated, on mobile data / Wi-Fi / roaming. */
    public String getmobiledataPrefsName() {
        return pref.getString("mobileDataPrefs", "");
    }

    public String getwifiPrefsName() {
        return pref.getString("wifiPrefs", "");
    }

    public String getromingPrefsName() {
        return pref.getString("roamingPrefs", "");
    }

    public void putgalleryPrefs(String value) {
        pref.edit().putString("galleryPrefs", value).apply();
    }

    /** The chat now open ("<peer>-<me>"), or "" when none. */
    public void puttoid(String value) {
        pref.edit().putString("toId", value).apply();
    }

    public int getreceviedmessagecount() {
        return pref.getInt("receivedMessageCount", 0);
    }

    public void putreceivemessagecount(int count) {
        pref.edit().putInt("receivedMessageCount", count).apply();
    }

    public long getreceviedmessagelength() {
        return pref.getLong("receivedMessageLength", 0L);
    }

    public void putreceivemessagelength(long length) {
        pref.edit().putLong("receivedMessageLength", length).apply();
    }

    public long getreceviedmedialength() {
        return pref.getLong("receivedMediaLength", 0L);
    }

    public void putreceivemedialength(long length) {
        pref.edit().putLong("receivedMediaLength", length).apply();
    }
}
