/*
 * Stores status settings and flags in the app's private SharedPreferences file through static
 * typed read and write helpers. init must run once before any other call, because every helper
 * uses the shared handle it sets. The named getters and setters below wrap those helpers with
 * fixed keys and defaults.
 */
package status;

import android.content.Context;
import android.content.SharedPreferences;

import com.chat.pickzon.app.utils.AppLogger;

public final class StatusPreferences {
    private static final String TAG = "a";
    /**
     * Null until init runs, so any read or write before that throws a NullPointerException.
     */
    private static SharedPreferences mSharedPref;

    private static final String KEY_IS_FETCH_ALL_COMPLETED = "fetch_all_completed";
    private static final String KEY_STATUS_UPLOAD_TIMESTAMP = "status_upload_timestamp";
    private static final String KEY_STATUS_UPLOAD_IN_PROGRESS = "status_in_progress";
    private static final String KEY_STATUS_PRIVACY_IS_WAITING = "status_privacy_is_waiting";
    private static final String KEY_STATUS_PRIVACY_TYPE = "status_privacy_type";
    private static final String KEY_STATUS_PRIVACY_CONTACTS = "staus_privacy_contacts";

    private StatusPreferences() {
    }

    /**
     * Only the first call opens the file; later calls, even with another context, are ignored.
     */
    public static void init(Context context) {
        if (mSharedPref == null) {
            // The file is named after the app package and opened in private mode.
            mSharedPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public static void write(String key, String value) {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPref.edit();
        sharedPreferencesEditor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after it already sees the new value.
        sharedPreferencesEditor.apply();
    }

    public static void writeInt(String key, Integer value) {
        mSharedPref.edit().putInt(key, value).apply();
    }

    public static void write(String key, boolean value) {
        SharedPreferences.Editor sharedPreferencesEditor = mSharedPref.edit();

        sharedPreferencesEditor.putBoolean(key, value);
        sharedPreferencesEditor.apply();
    }

    public static void write(String key, long time) {
        mSharedPref.edit().putLong(key, time).apply();
    }

    public static String read(String key, String defValue) {
        return mSharedPref.getString(key, defValue);
    }

    /**
     * The type of defValue picks the overload: read(key, false) reads a boolean, read(key, 0L)
     * reads a long, and read(key, 0) reads an int. Reading a key with a getter of another type
     * than the one it was stored with throws ClassCastException.
     */
    public static boolean read(String key, boolean defValue) {
        return mSharedPref.getBoolean(key, defValue);
    }

    public static long read(String key, long defValue) {
        return mSharedPref.getLong(key, defValue);
    }

    public static Integer read(String key, int defValue) {
        return mSharedPref.getInt(key, defValue);
    }

    public static boolean isFetchAllCompleted() {
        return read(KEY_IS_FETCH_ALL_COMPLETED, false);
    }

    public static void setFetchAllCompleted() {
        write(KEY_IS_FETCH_ALL_COMPLETED, true);
    }
    //Status upload timestamp
    public static void setLastStatusStartTime(long timeStamp) {
        write(KEY_STATUS_UPLOAD_TIMESTAMP, timeStamp);
    }

    public static void setStatusRunning(boolean status) {
        AppLogger.d(TAG, "setStatusRunning: " + status);
        write(KEY_STATUS_UPLOAD_IN_PROGRESS, status);
    }

    public static boolean isStatusInProgress() {
        return read(KEY_STATUS_UPLOAD_IN_PROGRESS, false);
    }

    public static void setStatusPrivacy(String privacyType, String contactIds) {
        // The waiting flag is set to true on every call, together with the type and the contact
        // ids, as three separate applies.
        write(KEY_STATUS_PRIVACY_IS_WAITING, true);
        write(KEY_STATUS_PRIVACY_TYPE, privacyType);
        write(KEY_STATUS_PRIVACY_CONTACTS, contactIds);
    }

    public static String getPrivacyType() {
        // Falls back to "my_contacts" when no privacy type has been saved.
        return read(KEY_STATUS_PRIVACY_TYPE, "my_contacts");
    }

    public static String getSelectedContactIds() {
        // Falls back to an empty string when no contact ids have been saved.
        return read(KEY_STATUS_PRIVACY_CONTACTS, "");
    }
}
