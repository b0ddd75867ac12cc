/*
 * Keeps a local SQLite store of status posts and of muted users. Each status row holds indexed
 * columns used for filtering, such as owner, doc id, record id, upload state, viewed state and
 * upload time. It also holds the whole StatusItem serialized by Gson in the data column, and items
 * returned to callers are rebuilt from that JSON. Public methods reach the database through one
 * lazily opened writable handle that is cached in a field and reopened after close(). Updates
 * usually look up the first matching _id with a cursor, then update by that key. Many methods
 * catch and log errors, returning empty lists, null, 0 or -1 instead of throwing.
 */
package app.status.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;


import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Raising DB_Version makes onUpgrade drop and recreate both tables, so every cached status and
 * mute entry is discarded on that upgrade.
 */
public final class StatusDatabase extends SQLiteOpenHelper {
    private static final String TAG = "a";
    /**
     * These are the two values written to the status column of the muted-users table. Only rows
     * holding "muted" are counted by isMutedUser, getMutedUsersCount and getMutedUsersList.
     */
    public static final String MUTED = "muted";
    public static final String UN_MUTED = "un_muted";
    private static final String DB_Name = "status_db";
    private static final int DB_Version = 3;
    private static final String TABLE_STATUS = "table_status";
    private static final String KEY_ID = "_id";
    private static final String KEY_IS_VIDEO = "is_video";
    private static final String KEY_IS_IMAGE = "is_image";
    private static final String KEY_IS_UPLOADED = "is_uploaded";
    private static final String KEY_LOCAL_PATH = "local_path";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_CAPTION = "caption";
    private static final String KEY_STATUS = "status";
    /**
     * Holds the full StatusItem as JSON. Queries filter on the separate columns, but returned
     * items come from this JSON alone, so a change made only to a column is not seen in the item
     * read back.
     */
    private static final String KEY_DATA = "data";
    private static final String KEY_DOC_ID = "doc_id";
    private static final String KEY_RECORD_ID = "record_id";
    private static final String KEY_CONV_ID = "convId";
    /**
     * Epoch milliseconds. It is used both for ordering results and for the 24-hour age cutoff in
     * deleteOldStatus, getStatusUserIds and insertNewStatus.
     */
    private static final String KEY_UPLOADED_TIME = "uploaded_time";


    private static final String TABLE_MUTED_USERS = "table_muted_users";
    /**
     * Values of the is_uploaded column. getMyUnUploadedStatus selects rows holding 0 and
     * getMyFailToUploadStatus selects rows holding 1.
     */
    public static final int UPLOADED = 2;
    public static final int UPLOADING = 1;
    public static final int NOT_UPLOADED = 0;
    private static final String KEY_IS_UPDATED_IN_SERVER = "is_updated_in_server";
    private static final String KEY_LAST_UPDATE_TIME = "last_update_time";

    /**
     * Values of is_updated_in_server in the muted table: insertMutedUser writes 0 and
     * updateUserMuted sets 1.
     */
    private static final int NOT_UPDATED_IN_SERVER = 0;
    private static final int UPDATED_IN_SERVER = 1;

    private static final String KEY_IS_TEXT_STATUS = "is_text_status";
    private static final String KEY_TEXT_STATUS_COLOR_CODE = "text_color_code";
    private static final String KEY_TEXT_FONT = "text_font";
    private static final String KEY_TEXT_CAPTION = "text_caption";
    private static final String KEY_STATUS_FEELINGS = "status_feelings";

    /**
     * The _id column is AUTOINCREMENT, but insertNewStatus normally supplies its own _id values.
     */
    private static final String CREATE_TABLE_STATUS = "CREATE TABLE "
            + TABLE_STATUS + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_IS_VIDEO + " INTEGER DEFAULT 0,"
            + KEY_IS_IMAGE + " INTEGER DEFAULT 0,"
            + KEY_IS_UPLOADED + " INTEGER DEFAULT 0,"
            + KEY_LOCAL_PATH + " TEXT,"
            + KEY_USER_ID + " TEXT,"
            + KEY_CAPTION + " TEXT,"
            + KEY_STATUS + " TEXT,"
            + KEY_DATA + " TEXT,"
            + KEY_DOC_ID + " TEXT,"
            + KEY_RECORD_ID + " TEXT,"
            + KEY_CONV_ID + " TEXT,"
            + KEY_UPLOADED_TIME + " INTEGER,"
            + KEY_IS_TEXT_STATUS + " INTEGER DEFAULT 0,"
            + KEY_TEXT_STATUS_COLOR_CODE + " TEXT,"
            + KEY_TEXT_FONT + " TEXT,"
            + KEY_TEXT_CAPTION + " TEXT,"
            + KEY_STATUS_FEELINGS + " TEXT"
            + ")";


    /**
     * insertMutedUser supplies the current time in milliseconds as _id and also stores it as
     * last_update_time.
     */
    private static final String CREATE_TABLE_MUTE = "CREATE TABLE "
            + TABLE_MUTED_USERS + "("
            + KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + KEY_IS_UPDATED_IN_SERVER + " INTEGER DEFAULT 0,"
            + KEY_STATUS + " TEXT,"
            + KEY_USER_ID + " TEXT,"
            + KEY_LAST_UPDATE_TIME + " INTEGER"
            + ")";

    /**
     * Used to read the signed-in user id from SessionManager and to reach the contacts database
     * for display names.
     */
    private final Context mContext;

    /**
     * Cached handle shared by all queries. It is null until first use and is replaced when found
     * closed.
     */
    private SQLiteDatabase mDatabaseInstance;
    /**
     * Overwritten from the session at the start of every "my status" query, so it reflects the
     * user at the most recent such call.
     */
    private String mCurrentUserId;
    private Gson gson;

    /**
     * SQLiteOpenHelper defers opening the file, so no disk work happens here. Tables are created
     * on the first getWritableDatabase call.
     */
    public StatusDatabase(Context context) {
        super(context, DB_Name, null, DB_Version);
        this.mContext = context;
        gson = new GsonBuilder().create();
    }

    /**
     * Removes every muted-table row for the user. insertMutedUser calls it first so that the user
     * ends up with a single fresh row.
     */
    private void deleteMutedUser(String userId) {

        try {
            String DELETE_QUERY = KEY_USER_ID + " = ?";
            getDatabaseInstance().delete(TABLE_MUTED_USERS, DELETE_QUERY, new String[]{userId});
        } catch (Exception e) {
            AppLogger.e(TAG, "deleteStatus: ", e);
        }
    }

    /**
     * Reopens when the cached handle is missing or was closed, for example by close().
     * getWritableDatabase may run onCreate or onUpgrade on that first open.
     */
    private SQLiteDatabase getDatabaseInstance() {
        if (mDatabaseInstance == null)
            mDatabaseInstance = this.getWritableDatabase();
        if (!mDatabaseInstance.isOpen())
            mDatabaseInstance = this.getWritableDatabase();


        return mDatabaseInstance;
    }

    /**
     * Walks every result row and keeps the value from the last one. It returns 0 when there is no
     * row or the query fails, so callers get 0 as "not found".
     */
    private long getId(String selectQuery, String columnId) {
        long id = 0;
        Cursor cursor = null;
        try {

            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    id = cursor.getLong(cursor.getColumnIndex(columnId));
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getMyUnUploadedStatus: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return id;
    }

    private long getIdByDocId(String docId) {
        String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + " = " + sqlString(docId);
        return getId(selectQuery, KEY_ID);
    }

    private long getIdByRecordId(String recordId) {
        String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_RECORD_ID + " = " + sqlString(recordId);
        return getId(selectQuery, KEY_ID);
    }

    /**
     * The cursor is closed in finally even though the count is returned from inside the try. A
     * failed query yields 0.
     */
    private int getItemsCount(String selectQuery) {
        Cursor cursor = null;
        try {
            cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            return cursor.getCount();
        } catch (Exception e) {
            AppLogger.e(TAG, "getItemsCount: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return 0;
    }

    /**
     * Each row's JSON becomes a StatusItem whose id is overwritten with the row's _id as a string,
     * so callers can pass it to getParticularStatus and the id-based update methods. An exception
     * on any row ends the loop, and the items built before it are returned.
     */
    private ArrayList<StatusItem> getList(String selectQuery) {
        ArrayList<StatusItem> statusItems = new ArrayList<>();
        Cursor cursor = null;
        try {

            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(KEY_DATA));
                    long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));
                    StatusItem statusItem = gson.fromJson(data, StatusItem.class);
                    statusItem.setId(String.valueOf(id));


                    statusItems.add(statusItem);
                }
                cursor.close();
            }
        }catch (Exception e) {
            AppLogger.e(TAG, "getMyUnUploadedStatus: ", e);
        }

        Log.e("TAg", "getMyUnUploadedStatus: =="+statusItems);

        return statusItems;
    }

    /**
     * Appends a viewer to a status's stored view history, found by doc id. If no row has that doc
     * id, the second '-'-separated segment of the doc id is tried as a row _id. For example,
     * "x-42" falls back to row 42. If the doc id has no '-', the index error is logged and nothing
     * is written. A viewer whose user id is already in the history causes a return without any
     * write.
     */
    public void addStatusViewedHistory(String docId, StatusViewer statusViewer) {
        StatusItem statusItem = getParticularStatusByDocId(docId);
        String fallbackId = null;
        if (statusItem == null) {
            try {
                String id = docId.split("-")[1];
                statusItem = getParticularStatus(id);
                fallbackId = id;
            } catch (Exception e) {
                AppLogger.e(TAG, "addStatusViewedHistory: ", e);
            }
        }
        if (statusItem != null) {

            List<StatusViewer> statusViewerList = new ArrayList<>();
            // Set to true when the incoming viewer's user id already appears in the history. In
            // that case the method returns early.
            boolean isUserNotAvailable = false;
            // A null or empty history starts a new list, so the first viewer creates it.
            if (statusItem.getStatusViewHistory() != null && statusItem.getStatusViewHistory().size() > 0) {
                statusViewerList = statusItem.getStatusViewHistory();
                if (statusViewerList != null) {
                    for (StatusViewer sv : statusViewerList) {
                        if (sv.getUserId().equals(statusViewer.getUserId())) {
                            isUserNotAvailable = true;
                        }
                    }
                }
            }
            if (!isUserNotAvailable) {
                if (statusViewerList == null) {
                    statusViewerList = new ArrayList<>();
                }
                statusViewerList.add(statusViewer);
                statusItem.setStatusViewHistory(statusViewerList);
            } else {
                return;
            }


            // The write goes to the row the item was read from: the fallback _id when that lookup
            // was used, otherwise the row found by doc id.
            String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_ID + " = " + (fallbackId != null ? sqlString(fallbackId) : String.valueOf(getIdByDocId(docId)));
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {

                        // The cursor is closed before the update so it is not held open across the
                        // write.
                        long statusItemId = cursor.getLong(cursor.getColumnIndex(KEY_ID));
                        AppLogger.d(TAG, "addStatusViewedHistory: id: " + statusItemId);

                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(KEY_DATA, gson.toJson(statusItem));

                        // Only the data column is rewritten. The separate status and upload
                        // columns keep their values.
                        int result = getDatabaseInstance().update(TABLE_STATUS, values, KEY_ID + "=" + statusItemId, null);
                        AppLogger.d(TAG, "addStatusViewedHistory: " + result);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "addStatusViewedHistory: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Same append-once logic as addStatusViewedHistory, but the row is found by record id and
     * there is no fallback. If no row has that record id, nothing is written.
     */
    public void addStatusViewedHistoryUser(String record_id, StatusViewer statusViewer) {
        StatusItem statusItem = getParticularStatusByRecordId(record_id);
        if (statusItem != null) {
            List<StatusViewer> statusViewerList = new ArrayList<>();
            boolean isUserNotAvailable = false;
            if (statusItem.getStatusViewHistory() != null && statusItem.getStatusViewHistory().size() > 0) {
                statusViewerList = statusItem.getStatusViewHistory();
                if (statusViewerList != null) {
                    for (StatusViewer sv : statusViewerList) {
                        if (sv.getUserId().equals(statusViewer.getUserId())) {
                            isUserNotAvailable = true;
                        }
                    }
                }
            }
            if (!isUserNotAvailable) {
                if (statusViewerList == null) {
                    statusViewerList = new ArrayList<>();
                }
                statusViewerList.add(statusViewer);
                statusItem.setStatusViewHistory(statusViewerList);
            } else {
                return;
            }

            // Resolves the record id to the _id of its last matching row. The update below then
            // targets exactly that row.
            String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_ID + " = " + getIdByRecordId(record_id);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {

                        long statusItemId = cursor.getLong(cursor.getColumnIndex(KEY_ID));
                        AppLogger.d(TAG, "addStatusViewedHistory: id: " + statusItemId);

                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(KEY_DATA, gson.toJson(statusItem));

                        int result = getDatabaseInstance().update(TABLE_STATUS, values, KEY_ID + "=" + statusItemId, null);
                        AppLogger.d(TAG, "addStatusViewedHistory: " + result);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "addStatusViewedHistory: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        }
    }

    /**
     * Empties both tables without a try block, so a database error reaches the caller. This
     * differs from clearStatusTable.
     */
    public void clearDatabase() {
        getDatabaseInstance().delete(TABLE_STATUS, null, null);
        getDatabaseInstance().delete(TABLE_MUTED_USERS, null, null);
    }

    /**
     * Clears only the status table. Muted-user rows are kept and errors are only logged.
     */
    public void clearStatusTable() {
        try {
            String KEY_DELETE_STATUS = "DELETE FROM " + TABLE_STATUS;
            getDatabaseInstance().execSQL(KEY_DELETE_STATUS);
            AppLogger.d(TAG, "clearStatusTable: success");
        } catch (Exception e) {
            AppLogger.e(TAG, "clearStatusTable: ", e);
        }

    }

    /**
     * Closes only the cached handle. The next call to getDatabaseInstance opens a new one, so the
     * object stays usable.
     */
    @Override
    public void close() {
        if (mDatabaseInstance != null && mDatabaseInstance.isOpen())
            mDatabaseInstance.close();
    }


    /**
     * Deletes statuses whose uploaded_time is more than 24 hours old and returns the number
     * deleted, or -1 on error. Rows with a null uploaded_time do not satisfy the comparison and
     * are kept.
     */
    public int deleteOldStatus() {
        try {
            String whereClause = KEY_UPLOADED_TIME + " < ?";
            return getDatabaseInstance().delete(TABLE_STATUS, whereClause, new String[]{String.valueOf(getOneDayBeforeMillis())});
        } catch (Exception e) {
            AppLogger.e(TAG, "deleteOldStatus: ", e);
            return -1;
        }

    }

    /**
     * Returns the number of rows removed for the doc id: 0 when none match, -1 on error.
     */
    public int deleteStatus(String docId) {

        AppLogger.d(TAG, "deleteStatus docId: " + docId);
        try {
            String whereClause = KEY_DOC_ID + " = ?";
            return getDatabaseInstance().delete(TABLE_STATUS, whereClause, new String[]{docId});
        } catch (Exception e) {
            AppLogger.e(TAG, "deleteStatus: ", e);
            return -1;
        }

    }

    /**
     * Returns the conv id of the last row with this doc id, or null when there is none.
     */
    public String getConvId(String docId) {
        String selectQuery = "SELECT " + KEY_CONV_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + " = " + sqlString(docId);
        String conv_id = getSingleData(selectQuery, KEY_CONV_ID);
        return conv_id;
    }

    /**
     * Counts only rows whose status is "muted", so un-muted rows that remain in the table are
     * excluded.
     */
    public int getMutedUsersCount() {
        try {

            String selectQuery = "SELECT * FROM " + TABLE_MUTED_USERS + " WHERE " + KEY_STATUS + " ='" + MUTED + "'";
            return getItemsCount(selectQuery);
        } catch (Exception e) {
            AppLogger.e(TAG, "isMutedUser: ", e);
            return 0;
        }
    }


    /**
     * Returns the user ids of muted rows. The list is empty when there are none or the query
     * fails.
     */
    public List<String> getMutedUsersList() {
        List<String> list = new ArrayList<>();
        try {

            String selectQuery = "SELECT * FROM " + TABLE_MUTED_USERS + " WHERE " + KEY_STATUS + " ='" + MUTED + "'";
            list = getList(selectQuery, KEY_USER_ID);
            if (list != null) {
                return list;
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "isMutedUser: ", e);
        }
        return list;
    }

    /**
     * Returns the signed-in user's statuses of any age and upload state, newest first.
     */
    public ArrayList<StatusItem> getMyAllStatus() {

        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(mCurrentUserId) + " ORDER BY " + KEY_UPLOADED_TIME + " DESC ";
        return getList(selectQuery);
    }

    /**
     * Selects rows with is_uploaded = 1 (UPLOADING), oldest first. It and getMyUnUploadedStatus
     * are the only methods synchronized on this object.
     */
    public synchronized ArrayList<StatusItem> getMyFailToUploadStatus() {

        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(mCurrentUserId) + " AND " + KEY_IS_UPLOADED + "=1" + " ORDER BY " + KEY_UPLOADED_TIME + " ASC ";
        return getList(selectQuery);
    }

    /**
     * Returns the signed-in user's rows still at NOT_UPLOADED (0), oldest first. Media statuses
     * start in this state when inserted by insertNewStatus.
     */
    public synchronized ArrayList<StatusItem> getMyUnUploadedStatus() {

        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(mCurrentUserId) + " AND " + KEY_IS_UPLOADED + "=0" + " ORDER BY " + KEY_UPLOADED_TIME + " ASC ";
        return getList(selectQuery);
    }


    /**
     * Counts the signed-in user's rows whose status column equals 1. The is_uploaded column is not
     * consulted here.
     */
    public int getMyUploadedStatusCount() {

        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(mCurrentUserId) + " AND " + KEY_STATUS + "=1";
        return getItemsCount(selectQuery);
    }

    /**
     * Returns all of the user's stored statuses, oldest first, with no age filter.
     */
    public ArrayList<StatusItem> getParticularPersonStatusList(String userId) {

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(userId) + " ORDER BY " + KEY_UPLOADED_TIME + " ASC ";
        return getList(selectQuery);
    }


    /**
     * The quoted id is compared with the integer _id. SQLite applies the column's integer affinity
     * to the literal, so '42' matches row 42.
     */
    public StatusItem getParticularStatus(String statusId) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_ID + " = " + sqlString(statusId);
        return getSingleData(selectQuery);
    }

    public StatusItem getParticularStatusByDocId(String docId) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + " = " + sqlString(docId);
        return getSingleData(selectQuery);
    }

    public StatusItem getParticularStatusByRecordId(String recordId) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_RECORD_ID + " = " + sqlString(recordId);
        return getSingleData(selectQuery);
    }

    /**
     * Returns the user's newest status, or null when the user has none.
     */
    public StatusItem getRecentStatus(String userId) {

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(userId) + " ORDER BY " + KEY_UPLOADED_TIME + " DESC LIMIT 1";
        return getSingleData(selectQuery);
    }

    /**
     * Despite the parameter name, the argument is matched against user_id. The result is the
     * number of statuses that user has.
     */
    public int getStatusCount(String statusId) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(statusId);
        return getItemsCount(selectQuery);
    }

    public int getStatusCountByDocId(String docId) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + " = " + sqlString(docId);
        return getItemsCount(selectQuery);
    }

    public int getStatusCountById(long statusId) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_ID + " = " + statusId;
        return getItemsCount(selectQuery);
    }

    /**
     * Returns the raw status column text of the row, or null when no row has that _id.
     */
    public String getStatusOfStatus(long statusId) {
        String selectQuery = "SELECT " + KEY_STATUS + " FROM " + TABLE_STATUS + " WHERE " + KEY_ID + " = " + statusId;
        String status = getSingleData(selectQuery, KEY_STATUS);
        return status;
    }

    /**
     * Returns the distinct user ids that have a status uploaded within the last 24 hours. The list
     * is empty when there are none or the query fails.
     */
    public LinkedList<String> getStatusUserIds() {
        long oneDayMillis = TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
        String selectQuery = "SELECT " + " DISTINCT " + KEY_USER_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_UPLOADED_TIME + ">" + (System.currentTimeMillis() - oneDayMillis) + " ORDER BY " + KEY_UPLOADED_TIME + " DESC ";
        Cursor cursor = null;
        LinkedList<String> list = new LinkedList<>();
        try {

            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    list.add(cursor.getString(cursor.getColumnIndex(KEY_USER_ID)));
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getMyUnUploadedStatus: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * One day is 86,400,000 ms, so the cutoff is the current time minus that amount.
     */
    private long getOneDayBeforeMillis() {

        return System.currentTimeMillis() - TimeUnit.MILLISECONDS.convert(1, TimeUnit.DAYS);
    }

    /**
     * Counts the user's rows whose status column is the text '0'.
     */
    public int getUnViewedStatusCount(String userId) {

        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(userId) + " AND " + KEY_STATUS + "='0'";

        return getItemsCount(selectQuery);
    }

    /**
     * Replaces any existing row for the user with a fresh "muted" row. The delete runs before the
     * transaction and commits on its own, so a failed insert can leave the user with no row at
     * all. insert returns the new row id, or -1 on failure; that result is only logged.
     */
    public void insertMutedUser(String userId) {


        if (userId == null) {
            AppLogger.e(TAG, "insertNewStatus: statusModelList null.. check ");
            return;
        }
        try {

            deleteMutedUser(userId);

            getDatabaseInstance().beginTransaction();


            ContentValues values = new ContentValues();
            long l = System.currentTimeMillis();
            // Using the clock as _id also makes it equal to last_update_time.
            values.put(KEY_ID, l);
            values.put(KEY_USER_ID, userId);
            values.put(KEY_STATUS, MUTED);
            values.put(KEY_IS_UPDATED_IN_SERVER, NOT_UPDATED_IN_SERVER);
            values.put(KEY_LAST_UPDATE_TIME, l);


            long result = getDatabaseInstance().insert(TABLE_MUTED_USERS, null, values);
            AppLogger.d(TAG, "insertMutedUser result of insert: " + result);

            getDatabaseInstance().setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.e(TAG, "insertMutedUser: ", e);
        } finally {
            // endTransaction commits only when setTransactionSuccessful was reached, otherwise it
            // rolls back the insert.
            getDatabaseInstance().endTransaction();
        }

    }

    /**
     * Stores a batch of statuses in one transaction, so an exception escaping the loop rolls back
     * the whole batch. Each item gets its id, upload time, display name and doc id filled in
     * before its JSON is written, so the stored JSON carries those adjusted values. A row with the
     * same _id is replaced entirely.
     */
    public void insertNewStatus(List<StatusItem> statusItemList, String docId) {

        if (statusItemList == null) {
            AppLogger.e(TAG, "StatusTest--> insertNewStatus: statusModelList null.. check ");
            return;
        }
        try {
            getDatabaseInstance().beginTransaction();

            long lastGeneratedId = 0;
            for (StatusItem statusItem : statusItemList) {
                String id = statusItem.getId();
                long timeUploaded = statusItem.getTimeUploaded();
                // A missing, empty or "0" id becomes the current time in milliseconds, raised above
                // the previous generated id so items of one batch never share an _id.
                if (statusItem.getId() == null || statusItem.getId().isEmpty()||statusItem.getId().equals("0")) {
                    lastGeneratedId = Math.max(System.currentTimeMillis(), lastGeneratedId + 1);
                    id = String.valueOf(lastGeneratedId);
                }
                // A missing time is set to now, so such an item is never skipped as old. Items
                // with a real time more than 24 hours back are skipped and not stored.
                if (timeUploaded <= 0) {
                    timeUploaded = System.currentTimeMillis();
                } else if (timeUploaded < getOneDayBeforeMillis()) {
                    continue;
                }

                // A text status id that contains '-' keeps only its second segment. For example,
                // "a-42" becomes "42", and "a-42-7" also gives "42".
                if (statusItem.isTextstatus()){

                    if (id.contains("-")){
                        String[] split = id.split("-");
                        id = split[1].toString().trim();
                    }
                }

                statusItem.setId(id);
                statusItem.setTimeUploaded(timeUploaded);
                String consumerName = null;
                try {
                    // A name lookup that fails or finds nothing leaves the name null. Any
                    // exception here is swallowed so it cannot abort the batch.
                    if (mContext != null && statusItem.getUserId() != null && !statusItem.getUserId().isEmpty()) {
                        consumerName = CoreController.getContactSqliteDBintstance(mContext).getSingleData(statusItem.getUserId(), "FirstName");
                    }
                } catch (Exception e) {
                }
                statusItem.setName(consumerName);
                String docIdPrefix;
                // Items without a doc id get the batch's docId plus "-" plus their upload time.
                // With docId "d" and time 5000 the result is "d-5000", which is the form
                // addStatusViewedHistory splits when it falls back.
                if (statusItem.getDocId() == null || statusItem.getDocId().isEmpty()) {
                    docIdPrefix = docId;
                    docIdPrefix = docIdPrefix + "-" + timeUploaded;
                } else {
                    docIdPrefix = statusItem.getDocId();
                }


                statusItem.setDocId(docIdPrefix);

                ContentValues values = new ContentValues();
                if (statusItem.isTextstatus()) {
                    // With no usable id, _id is left out and SQLite assigns one. A non-numeric id
                    // is put as text, and SQLite refuses a non-integer INTEGER PRIMARY KEY, so
                    // that insert throws and the outer catch rolls back the batch.
                    if (id != null && !id.isEmpty()&&!id.equals("null")) {
                        try {
                            values.put(KEY_ID, Long.parseLong(id));
                        }catch (NumberFormatException e){
                            Log.e("NumberFormatException: ", "NumberFormatException"+e.getMessage());
                            values.put(KEY_ID, (id));
                        }

                    }
                    values.put(KEY_IS_TEXT_STATUS, getSQLiteBoolean(statusItem.isTextstatus()));
                    values.put(KEY_TEXT_STATUS_COLOR_CODE, statusItem.getTextstatus_color_code());
                    values.put(KEY_TEXT_FONT, statusItem.getTextstatus_text_font());
                    Log.e("TAG", "KEY_TEXT_CAPTION"+statusItem.getTextstatus_caption());

                    values.put(KEY_TEXT_CAPTION, statusItem.getTextstatus_caption());
                    values.put(KEY_STATUS_FEELINGS, statusItem.getStatus_feelings());

                    Log.e("TAG", "KEY_TEXT_CAPTION"+statusItem.getTextstatus_caption()+" "+statusItem.getStatus_feelings());


                }else {
                    values.put(KEY_ID, AppUtils.parseLong(id));
                }

                values.put(KEY_USER_ID, statusItem.getUserId());
                values.put(KEY_LOCAL_PATH, statusItem.getLocalPath());
                values.put(KEY_RECORD_ID, statusItem.getRecordId());
                // Text statuses are stored as already uploaded. Other statuses start at
                // NOT_UPLOADED so getMyUnUploadedStatus picks them up.
                if (statusItem.isTextstatus()) {
                    values.put(KEY_IS_UPLOADED, UPLOADED);
                } else {
                    values.put(KEY_IS_UPLOADED, NOT_UPLOADED);
                }
                values.put(KEY_IS_IMAGE, getSQLiteBoolean(statusItem.isImage()));
                values.put(KEY_IS_VIDEO, getSQLiteBoolean(statusItem.isVideo()));
                String caption = (statusItem.getCaption() == null) ? "" : statusItem.getCaption();
                values.put(KEY_CAPTION, caption);
                values.put(KEY_UPLOADED_TIME, timeUploaded);
                values.put(KEY_STATUS, statusItem.getStatus());
                values.put(KEY_DATA, gson.toJson(statusItem));
                values.put(KEY_DOC_ID, docIdPrefix);

                // CONFLICT_REPLACE deletes any existing row with the same _id before inserting.
                // Re-inserting a status therefore overwrites its stored view history and state
                // columns.
                long result = getDatabaseInstance().insertWithOnConflict(TABLE_STATUS, null, values, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
                AppLogger.d(TAG, "StatusTest--> insertNewStatus result of insert: " + result);

                Log.e("TAg", "Allvalue=== " + values);

                Log.e("TAG", "Result"+result);
                AppLogger.d(TAG, "StatusTest--> DOCID_TEST insertNewStatus: docId: " + docIdPrefix);
                AppLogger.d(TAG, "StatusTest-->  insertNewStatus: localPath: " + statusItem.getLocalPath());

            }
            getDatabaseInstance().setTransactionSuccessful();
        } catch (Exception e) {
            AppLogger.e(TAG, "StatusTest--> insertNewStatus: ", e);
        } finally {
            getDatabaseInstance().endTransaction();
        }
    }

    /**
     * Returns true only when the user has a row whose status is "muted". An "un_muted" row, no
     * row, or an error gives false.
     */
    public boolean isMutedUser(String userId) {


        try {
            String selectQuery = "SELECT * FROM " + TABLE_MUTED_USERS + " WHERE " + KEY_USER_ID + " =" + sqlString(userId) + " AND " + KEY_STATUS + " ='" + MUTED + "'";
            int statusCountById = getItemsCount(selectQuery);
            if (statusCountById > 0) {
                return true;
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "isMutedUser: ", e);
        }
        return false;
    }

    /**
     * Runs once when the database file is first created, and again from onUpgrade after the tables
     * are dropped.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        sqLiteDatabase.execSQL(CREATE_TABLE_STATUS);
        sqLiteDatabase.execSQL(CREATE_TABLE_MUTE);
    }

    /**
     * Makes no attempt at migration: any version change drops both tables and rebuilds them empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_MUTED_USERS);
        //Create tables again
        onCreate(sqLiteDatabase);

    }

    /**
     * Sets conv_id on the first row with this doc id. The JSON in data is left unchanged.
     */
    public void updateConvId(String docId, String convId) {

        try {
            AppLogger.d(TAG, "updateStatusUploaded docId: " + docId);
            String selectQuery = "SELECT " + KEY_CONV_ID + "," + KEY_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + "=" + sqlString(docId);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            updateSingleData(cursor, TABLE_STATUS, KEY_CONV_ID, convId);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateStatusUploaded: ", e);
        }
    }


    /**
     * Writes the upload state straight to the row with that _id. Callers are expected to pass one
     * of NOT_UPLOADED, UPLOADING or UPLOADED. A missing row updates nothing.
     */
    public void updateFileUploadingStatus(long statusId, int uploadingState) {

        try {
            ContentValues values = new ContentValues();
            values.put(KEY_IS_UPLOADED, uploadingState);

            int result = getDatabaseInstance().update(TABLE_STATUS, values, KEY_ID + "=" + statusId, null);
            AppLogger.d(TAG, "updateFileUploadingStatus: " + result);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateFileUploadingStatus: ", e);
        }
    }


    /**
     * Changes the status text of the user's first muted-table row. No row is inserted when the
     * user has none. Readers treat only "muted" as muted.
     */
    public void updateMuteStatus(String userId, String mute) {
        try {
            String selectQuery = "SELECT * FROM " + TABLE_MUTED_USERS + " WHERE " + KEY_USER_ID + "=" + sqlString(userId);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            updateSingleData(cursor, TABLE_MUTED_USERS, KEY_STATUS, mute);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateMuteStatus: ", e);
        }


    }

    /**
     * Copies the record id into both the record_id column and the JSON, and sets the doc id in the
     * JSON. This lets lookups by record id find the row and return an item holding it.
     */
    public void updateRecordId(String recordId, String docId) {

        try {
            String selectQuery = "SELECT " + KEY_DATA + "," + KEY_ID + "," + KEY_RECORD_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + "=" + sqlString(docId);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            updateStatusModel(cursor, recordId, docId);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateRecordId: ", e);
        }
    }

    /**
     * Changes only the status column of the row with that _id. The item JSON keeps its previous
     * status.
     */
    public void updateStatusOfStatus(long statusId, String status) {

        try {
            String selectQuery = "SELECT " + KEY_STATUS + "," + KEY_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_ID + "=" + statusId;
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            setStatusViewed(cursor, status);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateStatusUploaded: ", e);
        }
    }

    /**
     * Sets the status column of the first row with that record id. No row means no change.
     */
    public void updateStatusRecordId(String sr_record_id, String status){
        try {
            String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_RECORD_ID + " = " + sqlString(sr_record_id);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            setStatusViewedRecord(cursor, status);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateStatusUploaded: ", e);
        }
    }

    /**
     * Marks the first row with this doc id as UPLOADED, writing the same doc id back alongside it.
     */
    public void updateStatusUploaded(String docId) {

        try {
            AppLogger.d(TAG, "updateStatusUploaded docId: " + docId);
            String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + "=" + sqlString(docId);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            setStatusUploaded(cursor, docId);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateStatusUploaded: ", e);
        }
    }

    /**
     * Flags the user's first muted-table row as synced with the server. It uses the int overload
     * of updateSingleData.
     */
    public void updateUserMuted(String userId) {
        try {
            AppLogger.d(TAG, "updateUserMuted docId: " + userId);
            String selectQuery = "SELECT " + KEY_ID + " FROM " + TABLE_MUTED_USERS + " WHERE " + KEY_USER_ID + "=" + sqlString(userId);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            updateSingleData(cursor, TABLE_MUTED_USERS, KEY_IS_UPDATED_IN_SERVER, UPDATED_IN_SERVER);
        } catch (Exception e) {
            AppLogger.e(TAG, "updateStatusUploaded: ", e);
        }
    }

    /**
     * Returns the is_uploaded value of the last row with this doc id. A missing row or an error
     * also yields 0, which is the same value as NOT_UPLOADED.
     */
    public int uploadStatus(String docId) {

        String selectQuery = "SELECT " + KEY_IS_UPLOADED + " FROM " + TABLE_STATUS + " WHERE " + KEY_DOC_ID + " = " + sqlString(docId);
        return getSingleDataInt(selectQuery, KEY_IS_UPLOADED);
    }

    /**
     * Counts the user's rows whose status column equals the given text exactly.
     */
    public int getStatusCount(String userId, String status) {
        String selectQuery = "SELECT * FROM " + TABLE_STATUS + " WHERE " + KEY_USER_ID + " = " + sqlString(userId) + " AND " + KEY_STATUS + "= " + sqlString(status);
        return getItemsCount(selectQuery);
    }

    private int getSQLiteBoolean(boolean b) {
        return b ? 1 : 0;
    }

    // Quotes a value as an SQL string literal; null becomes 'null' as with plain concatenation.
    private static String sqlString(String value) {
        return DatabaseUtils.sqlEscapeString(String.valueOf(value));
    }

    /**
     * The last matching row wins. The result is null when nothing matches or the query fails.
     */
    private String getSingleData(String selectQuery, String columnId) {
        String data = null;
        Cursor cursor = null;
        try {
            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data = cursor.getString(cursor.getColumnIndex(columnId));
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getSingleData: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * Same as the string version, with 0 as the value for no row or a failed query.
     */
    private int getSingleDataInt(String selectQuery, String columnId) {
        int data = 0;
        Cursor cursor = null;
        try {
            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    data = cursor.getInt(cursor.getColumnIndex(columnId));
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getSingleDataInt: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return data;
    }

    /**
     * Unlike getList, this does not reset the item's id from _id: the id is whatever the stored
     * JSON holds. The result is null when no row matches.
     */
    private StatusItem getSingleData(String selectQuery) {
        StatusItem statusItem = null;
        Cursor cursor = null;
        try {
            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(KEY_DATA));
                    statusItem = gson.fromJson(data, StatusItem.class);
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getSingleData: ", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return statusItem;
    }

    /**
     * This and the other cursor-based setters update only the first row of the cursor, by its _id.
     * They close the cursor before writing and log any error instead of throwing.
     */
    private void setStatusUploaded(Cursor cursor, String docId) {
        try {
            AppLogger.d(TAG, "setStatusUploaded: start");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));
                        AppLogger.d(TAG, "StatusTest--> setStatusUploaded: docId: " + docId);
                        AppLogger.d(TAG, "StatusTest--> setStatusUploaded: rowId: " + id);
                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(KEY_IS_UPLOADED, UPLOADED);
                        values.put(KEY_DOC_ID, docId);

                        int result = getDatabaseInstance().update(TABLE_STATUS, values, KEY_ID + "=" + id, null);
                        AppLogger.d(TAG, "StatusTest--> setStatusUploaded: " + result);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "setStatusUploaded: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "setStatusUploaded: ", e);
        }


    }

    /**
     * Requires the cursor to include _id. updateStatusOfStatus selects it alongside status.
     */
    private void setStatusViewed(Cursor cursor, String status) {
        try {
            AppLogger.d(TAG, "setStatusViewed: start");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));
                        AppLogger.d(TAG, "setStatusViewed: id: " + id);
                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(KEY_STATUS, status);
                        int result = getDatabaseInstance().update(TABLE_STATUS, values, KEY_ID + "=" + id, null);
                        AppLogger.d(TAG, "setStatusViewed: " + result);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "setStatusViewed: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "setStatusViewed: ", e);
        }


    }

    /**
     * The schema's only uniqueness is on _id, which this update does not change, so the replace
     * policy acts like a plain update here.
     */
    private void setStatusViewedRecord(Cursor cursor, String status){
        try {
            AppLogger.d(TAG, "setStatusViewed: start");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));
                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(KEY_STATUS, status);

                        int result = getDatabaseInstance().updateWithOnConflict(TABLE_STATUS, values, KEY_ID + "=" + id, null, android.database.sqlite.SQLiteDatabase.CONFLICT_REPLACE);
                        AppLogger.e(TAG, "result: "+ result);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "result:Exception "+e.getMessage());
                    }
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "setStatusViewed: ", e);
        }
    }

    /**
     * Needs both _id and data in the cursor, because the item is rebuilt from the stored JSON,
     * changed, and written back together with the record_id column.
     */
    private void updateStatusModel(Cursor cursor, String recordId, String docId) {

        try {
            AppLogger.d(TAG, "updateStatusModel: start");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));

                        String data = cursor.getString(cursor.getColumnIndex(KEY_DATA));
                        StatusItem statusItem = gson.fromJson(data, StatusItem.class);
                        statusItem.setRecordId(recordId);
                        statusItem.setDocId(docId);

                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(KEY_RECORD_ID, recordId);
                        values.put(KEY_DATA, gson.toJson(statusItem));

                        getDatabaseInstance().update(TABLE_STATUS, values, KEY_ID + "=" + id, null);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "updateStatusModel: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "updateStatusModel: ", e);
        }

    }

    /**
     * The cursor must select _id from tableName. updateConvId and updateMuteStatus both do, and
     * the first row's _id picks the row to change.
     */
    private void updateSingleData(Cursor cursor, String tableName, String columnId, String data) {

        try {
            AppLogger.d(TAG, "updateSingleData: start");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));

                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(columnId, data);

                        getDatabaseInstance().update(tableName, values, KEY_ID + "=" + id, null);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "updateSingleData: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "updateSingleData: ", e);
        }

    }

    /**
     * Integer variant of the method above, used by updateUserMuted for the server-sync flag.
     */
    private void updateSingleData(Cursor cursor, String tableName, String columnId, int data) {

        try {
            AppLogger.d(TAG, "updateSingleData: start");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    try {
                        long id = cursor.getLong(cursor.getColumnIndex(KEY_ID));

                        cursor.close();

                        ContentValues values = new ContentValues();
                        values.put(columnId, data);

                        getDatabaseInstance().update(tableName, values, KEY_ID + "=" + id, null);
                    } catch (Exception e) {
                        AppLogger.e(TAG, "updateSingleData: ", e);
                    }
                } else {
                    cursor.close();
                }
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "updateSingleData: ", e);
        }

    }

    /**
     * Collects one column from every row as strings, with null kept for null cells. Rows read
     * before an error are still returned.
     */
    private ArrayList<String> getList(String selectQuery, String columnName) {
        ArrayList<String> statusItems = new ArrayList<>();
        Cursor cursor = null;
        try {

            cursor = getDatabaseInstance().rawQuery(selectQuery, null);

            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String data = cursor.getString(cursor.getColumnIndex(columnName));
                    statusItems.add(data);
                }
                cursor.close();
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "getMyUnUploadedStatus: ", e);
        }

        Log.e("TAg", "getMyUnUploadedStatusID: =="+statusItems);

        return statusItems;
    }

}
