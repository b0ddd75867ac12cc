/*
 * Keeps per-user contact rows and per-conversation mute rows in a local SQLite database. Reads go
 * through getSingleData, which turns a missing row or a null column into an empty string, and
 * getFlag, which further turns that into "0". Writes go through updateColumn, which updates one
 * column and inserts the row when the user has none yet, so a row may hold only some fields. A row
 * counts as a synced contact only when its number column is set, and the list, count and details
 * queries all require that.
 */
package com.chat.pickzon.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.chat.pickzon.core.model.Contact;
import com.chat.pickzon.core.model.MuteInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Local store of the chat contacts (SQLite "Contacts"): one row per user with the profile fields
 * the chat screens show, the privacy settings the user shares, and the block flags in both
 * directions. Obtained through CoreController.getContactSqliteDBintstance(context).
 */
public final class ContactDatabase extends SQLiteOpenHelper {
    private static final String DB_NAME = "Contacts";
    /**
     * Raising this version runs onUpgrade, which drops both tables, so every stored contact and
     * mute setting is lost and must be written again.
     */
    private static final int DB_VERSION = 2;

    private static final String TABLE_CONTACTS = "ScimboContacts";
    private static final String TABLE_MUTE = "MuteStatus";

    public static final String KEY_USER_ID = "_id";
    public static final String KEY_MSISDN = "Msisdn";
    public static final String KEY_FIRST_NAME = "FirstName";
    public static final String KEY_STATUS = "Status";
    public static final String KEY_AVATAR = "AvatarImageURL";
    public static final String KEY_DP_UPDATED_TIME = "DpUpdatedTime";
    public static final String KEY_PROFILE_PIC_VISIBILITY = "ProfilePicVisibility";
    public static final String KEY_LAST_SEEN_VISIBILITY = "LastSeenVisibility";
    public static final String KEY_PROFILE_STATUS_VISIBILITY = "ProfileStatusVisibility";
    public static final String KEY_MY_CONTACT = "IsMyContact";
    public static final String KEY_BLOCKED = "BlockedStatus";
    public static final String KEY_BLOCKED_SECRET = "SecretBlockedStatus";
    public static final String KEY_BLOCKED_MINE = "BlockedMineStatus";
    public static final String KEY_BLOCKED_MINE_SECRET = "SecretBlockedMineStatus";
    public static final String KEY_SECRET_TIMER_CREATED_BY = "SecretTimerCreatedBy";
    public static final String KEY_SAVED_REVISION = "SavedRevision";
    public static final String KEY_SECURITY_TOKEN = "SecurityToken";
    public static final String KEY_SECRET_TIMER = "SecretTimer";
    public static final String KEY_SECRET_TIMER_MSG_ID = "SecretTimerMsgId";

    public ContactDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Every column is TEXT except the saved revision, whose INTEGER default of 0 is what a row
        // created by a single-column write reports as its revision.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_CONTACTS + " (" + KEY_USER_ID + " TEXT PRIMARY KEY, "
                + KEY_MSISDN + " TEXT, " + KEY_FIRST_NAME + " TEXT, " + KEY_STATUS + " TEXT, " + KEY_AVATAR + " TEXT, "
                + KEY_DP_UPDATED_TIME + " TEXT, " + KEY_PROFILE_PIC_VISIBILITY + " TEXT, " + KEY_LAST_SEEN_VISIBILITY + " TEXT, "
                + KEY_PROFILE_STATUS_VISIBILITY + " TEXT, " + KEY_MY_CONTACT + " TEXT, " + KEY_BLOCKED + " TEXT, "
                + KEY_BLOCKED_SECRET + " TEXT, " + KEY_BLOCKED_MINE + " TEXT, " + KEY_BLOCKED_MINE_SECRET + " TEXT, "
                + KEY_SECRET_TIMER_CREATED_BY + " TEXT, " + KEY_SECRET_TIMER + " TEXT, " + KEY_SECRET_TIMER_MSG_ID + " TEXT, " + KEY_SECURITY_TOKEN + " TEXT, " + KEY_SAVED_REVISION + " INTEGER DEFAULT 0)");
        // Mute rows carry no key; updateMuteStatus deletes the matching row before inserting,
        // which keeps one row per lookup of current user, user or conversation, and secret flag.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_MUTE + " (CurrentUserId TEXT, UserId TEXT, ConvId TEXT, "
                + "Secret INTEGER, MuteStatus TEXT, NotifyStatus TEXT, Duration TEXT, ExpireTs INTEGER, Ts INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades do not migrate: both tables are dropped and rebuilt empty by onCreate.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTACTS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MUTE);
        onCreate(db);
    }

    /** The value of one column of a user's row, or "" when the user or the value is unknown. */
    public String getSingleData(String userId, String column) {
        // The column name goes into the query as given, so it must name an existing column of the
        // contacts table or SQLite rejects the query.
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, new String[]{column}, KEY_USER_ID + "=?",
                new String[]{userId}, null, null, null);
        try {
            // A missing row and a stored null both give "", so callers cannot tell an unknown user
            // from an empty value.
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    private String getFlag(String userId, String column) {
        String value = getSingleData(userId, column);
        // Flags read as "0" when absent, so a user never seen counts as not blocked and not a
        // contact.
        return value.isEmpty() ? "0" : value;
    }

    private void updateColumn(String userId, String column, String value) {
        SQLiteDatabase db = getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(column, value);
        // update returns the number of rows changed; 0 means the user has no row yet, so one is
        // inserted with just this column and the id, and the other columns stay null until
        // written.
        if (db.update(TABLE_CONTACTS, values, KEY_USER_ID + "=?", new String[]{userId}) == 0) {
            values.put(KEY_USER_ID, userId);
            db.insert(TABLE_CONTACTS, null, values);
        }
    }

    /** "1" when the current user has blocked this user (in the secret chat when isSecret). */
    public String getBlockedStatus(String userId, boolean isSecret) {
        // Secret and normal chats keep separate block flags, so a block stored for one is not read
        // for the other.
        return getFlag(userId, isSecret ? KEY_BLOCKED_SECRET : KEY_BLOCKED);
    }

    /** "1" when this user has blocked the current user (in the secret chat when isSecret). */
    public String getBlockedMineStatus(String userId, boolean isSecret) {
        return getFlag(userId, isSecret ? KEY_BLOCKED_MINE_SECRET : KEY_BLOCKED_MINE);
    }

    public String getLastSeenVisibility(String userId) {
        return getSingleData(userId, KEY_LAST_SEEN_VISIBILITY);
    }

    public void updateLastSeenVisibility(String userId, String visibility) {
        updateColumn(userId, KEY_LAST_SEEN_VISIBILITY, visibility);
    }

    public String getProfilePicVisibility(String userId) {
        return getSingleData(userId, KEY_PROFILE_PIC_VISIBILITY);
    }

    public String getProfileStatusVisibility(String userId) {
        return getSingleData(userId, KEY_PROFILE_STATUS_VISIBILITY);
    }

    public String getMyContactStatus(String userId) {
        return getFlag(userId, KEY_MY_CONTACT);
    }

    public void updateMyContactStatus(String userId, String status) {
        updateColumn(userId, KEY_MY_CONTACT, status);
    }

    public String getDpUpdatedTime(String userId) {
        return getSingleData(userId, KEY_DP_UPDATED_TIME);
    }

    /**
     * The secret-chat timer with a user as SecretChatViewActivity reads it, a JSON object with
     * "Timer", "TimerCreatedBy" and "TimerId"; "" when no timer is stored.
     */
    public String getSecretMessageTimer(String userId) {
        String timer = getSingleData(userId, KEY_SECRET_TIMER);
        if (timer.isEmpty()) {
            return "";
        }
        try {
            // Example: a stored timer "5", set by user A with timer message m1, gives
            // {"Timer":"5","TimerCreatedBy":"A","TimerId":"m1"}; the creator and id read "" when
            // never stored.
            return new JSONObject().put("Timer", timer)
                    .put("TimerCreatedBy", getSingleData(userId, KEY_SECRET_TIMER_CREATED_BY))
                    .put("TimerId", getSingleData(userId, KEY_SECRET_TIMER_MSG_ID)).toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** Stores the secret-chat timer with a user, who set it and the id of the timer message. */
    public void updateSecretMessageTimer(String userId, String timer, String createdBy, String messageId) {
        // Three separate update-or-insert writes: the first creates the row if needed and the
        // later two update it.
        updateColumn(userId, KEY_SECRET_TIMER, timer);
        updateColumn(userId, KEY_SECRET_TIMER_CREATED_BY, createdBy);
        updateColumn(userId, KEY_SECRET_TIMER_MSG_ID, messageId);
    }

    public String getNameByUserId(String userId) {
        return getSingleData(userId, KEY_FIRST_NAME);
    }

    public String getNameByMobile(String msisdn) {
        // When several rows share the number, the name comes from whichever row the query returns
        // first.
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, new String[]{KEY_FIRST_NAME}, KEY_MSISDN + "=?",
                new String[]{msisdn}, null, null, null);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : "";
        } finally {
            cursor.close();
        }
    }

    /** The contact revision stored with the user's details, 0 when none are stored. */
    public long getOpponenet_UserDetails_savedRevision(String userId) {
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, new String[]{KEY_SAVED_REVISION}, KEY_USER_ID + "=?",
                new String[]{userId}, null, null, null);
        try {
            // updateSavedRevision writes the revision as a string, but the INTEGER column stores
            // it as a number, so getLong reads it back; a row without one reads the default 0.
            return cursor.moveToFirst() ? cursor.getLong(0) : 0L;
        } finally {
            cursor.close();
        }
    }

    /** The mute setting of a conversation; an unmuted one ("0") when none is stored. */
    public MuteInfo getMuteStatus(String currentUserId, String userId, String convId, boolean isSecret) {
        // Defaults are set first so a conversation with no stored row reads as unmuted, notify
        // status "0" and no duration.
        MuteInfo info = new MuteInfo();
        info.setMuteStatus("0");
        info.setNotifyStatus("0");
        info.setDuration("");
        // The selection and its second argument switch together: a null user id matches ConvId
        // against the conversation id, otherwise UserId against the user id; the secret flag is
        // matched as "1" or "0".
        Cursor cursor = getReadableDatabase().query(TABLE_MUTE, new String[]{"MuteStatus", "NotifyStatus", "Duration", "ExpireTs", "Ts"},
                // A group (no user) is kept under its conversation id.
                userId == null ? "CurrentUserId=? AND ConvId=? AND Secret=?" : "CurrentUserId=? AND UserId=? AND Secret=?",
                new String[]{currentUserId, userId == null ? convId : userId, isSecret ? "1" : "0"}, null, null, null);
        try {
            // Only the first matching row is read; updateMuteStatus keeps one per lookup.
            if (cursor.moveToFirst()) {
                info.setMuteStatus(cursor.getString(0));
                info.setNotifyStatus(cursor.getString(1));
                info.setDuration(cursor.getString(2));
                info.setExpireTs(cursor.getLong(3));
                info.setTs(cursor.getLong(4));
            }
        } finally {
            cursor.close();
        }
        return info;
    }

    public void updateProfilePicVisibility(String userId, String visibility) {
        updateColumn(userId, KEY_PROFILE_PIC_VISIBILITY, visibility);
    }

    public void updateProfileStatusVisibility(String userId, String visibility) {
        updateColumn(userId, KEY_PROFILE_STATUS_VISIBILITY, visibility);
    }

    public void updateSecurityToken_(String userId, String securityToken) {
        updateColumn(userId, KEY_SECURITY_TOKEN, securityToken);
    }

    public void updateSavedRevision(String userId, long revision) {
        updateColumn(userId, KEY_SAVED_REVISION, String.valueOf(revision));
    }

    /** Stores the profile fields of a user synced from the server. */
    public void updateUserDetails(String userId, Contact contact) {
        updateColumn(userId, KEY_MSISDN, contact.getMsisdn());
        updateColumn(userId, KEY_FIRST_NAME, contact.getFirstName());
        updateColumn(userId, KEY_STATUS, contact.getStatus());
        updateColumn(userId, KEY_AVATAR, contact.getAvatarImageUrl());
    }

    private Contact readContact(Cursor cursor) {
        Contact contact = new Contact();
        // The stored number fills both the number and the number-in-device fields, since no
        // separate device number is kept.
        contact.set_id(cursor.getString(cursor.getColumnIndexOrThrow(KEY_USER_ID)));
        contact.setMsisdn(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSISDN)));
        contact.setNumberInDevice(cursor.getString(cursor.getColumnIndexOrThrow(KEY_MSISDN)));
        contact.setFirstName(cursor.getString(cursor.getColumnIndexOrThrow(KEY_FIRST_NAME)));
        contact.setStatus(cursor.getString(cursor.getColumnIndexOrThrow(KEY_STATUS)));
        contact.setAvatarImageUrl(cursor.getString(cursor.getColumnIndexOrThrow(KEY_AVATAR)));
        return contact;
    }

    /** The stored details of a user, or null when none are stored. */
    public Contact getUserOpponenetDetails(String userId) {
        // Requiring a number means a row created only by visibility, token, revision or timer
        // writes counts as no details and yields null.
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, null, KEY_USER_ID + "=? AND " + KEY_MSISDN + " IS NOT NULL",
                new String[]{userId}, null, null, null);
        try {
            return cursor.moveToFirst() ? readContact(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** Every synced user of the app found in the phone's contacts, by name. */
    public ArrayList<Contact> getSavedScimboContacts() {
        ArrayList<Contact> contacts = new ArrayList<>();
        // Sorted by first name ignoring case; rows with no number are left out, as in
        // getUserOpponenetDetails.
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, null, KEY_MSISDN + " IS NOT NULL", null, null, null,
                KEY_FIRST_NAME + " COLLATE NOCASE");
        try {
            while (cursor.moveToNext()) {
                contacts.add(readContact(cursor));
            }
        } finally {
            cursor.close();
        }
        return contacts;
    }

    /** "new" for a number not stored yet, "edited" when it is stored under another name, else "same". */
    public String statusOfNumber(String msisdn, String name, long savedRevision, boolean checkName) {
        Cursor cursor = getReadableDatabase().query(TABLE_CONTACTS, new String[]{KEY_FIRST_NAME}, KEY_MSISDN + "=?",
                new String[]{msisdn}, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return "new";
            }
            String stored = cursor.isNull(0) ? "" : cursor.getString(0);
            // With checkName false any stored number is "same"; with it true a stored null name
            // compares as "", and for example a stored "Ann" against name "Anne" gives "edited".
            return checkName && !stored.equals(name) ? "edited" : "same";
        } finally {
            cursor.close();
        }
    }

    /** Stores the mute setting of a conversation (status 0 = not muted). */
    public void updateMuteStatus(String currentUserId, String userId, String convId, int status, String duration,
                                 String notifyStatus, boolean isSecret) {
        SQLiteDatabase db = getWritableDatabase();
        // A null user id keys the row by conversation id, as in getMuteStatus; these arguments fit
        // whichever selection the next line picks.
        String[] args = {currentUserId, userId == null ? convId : userId, isSecret ? "1" : "0"};
        // Deleting first replaces any earlier setting instead of adding a second row for the same
        // conversation.
        db.delete(TABLE_MUTE, userId == null ? "CurrentUserId=? AND ConvId=? AND Secret=?" : "CurrentUserId=? AND UserId=? AND Secret=?", args);
        ContentValues values = new ContentValues();
        values.put("CurrentUserId", currentUserId);
        values.put("UserId", userId);
        values.put("ConvId", convId);
        values.put("Secret", isSecret ? 1 : 0);
        values.put("MuteStatus", String.valueOf(status));
        values.put("NotifyStatus", notifyStatus);
        values.put("Duration", duration);
        long now = System.currentTimeMillis();
        long hours = 0;
        try {
            // Only the digits of the duration are kept and read as hours; a null, empty or
            // digit-free duration, or digits too large for a long, leave 0 through the caught
            // parse error.
            hours = duration == null || duration.isEmpty() ? 0 : Long.parseLong(duration.replaceAll("[^0-9]", ""));
        } catch (NumberFormatException ignored) {
        }
        // Example: duration "8 hours" gives 8, so ExpireTs is 8 × 3,600,000 = 28,800,000 ms after
        // now; with 0 hours ExpireTs equals Ts.
        values.put("ExpireTs", now + hours * 3600_000L);
        values.put("Ts", now);
        db.insert(TABLE_MUTE, null, values);
    }

    /** Number of stored contacts; 0 when the contacts were never synced. */
    public int getContactsCount() {
        // Counts only rows with a number, so rows made by other single-column writes are not
        // counted; the long count is cast to int.
        return (int) android.database.DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE_CONTACTS, KEY_MSISDN + " IS NOT NULL");
    }

    /** Empties the store (logout). */
    public void deleteDatabase() {
        SQLiteDatabase db = getWritableDatabase();
        // Rows are deleted but the tables stay, so the helper can be used again without recreating
        // the schema.
        db.delete(TABLE_CONTACTS, null, null);
        db.delete(TABLE_MUTE, null, null);
    }
}
