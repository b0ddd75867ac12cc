/*
 * Persists a chat client's data in SQLite. Messages are stored as Gson JSON, with a few fields
 * copied into columns for querying. There is one chat-list row per conversation holding its latest
 * message, plus chat locks, call logs, queued events and upload bookkeeping. Message writes go
 * through updateChatMessage(ChatMessage, String), which updates by message id or inserts, and
 * inserting also refreshes the chat list through updateChatList. Acknowledgement methods load a
 * message, change its status and times, write it back, then push the same status to earlier
 * messages of that chat. Every method shares one lazily opened writable handle and the
 * mCurrentUserId field, which some methods refresh from the session and others only read.
 */
package com.chat.pickzon.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.CallInfo;
import com.chat.pickzon.core.model.ChatLockData;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.OfflineEvent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends SQLiteOpenHelper under the file name DB_NAME. Callers construct it with a Context and
 * call the public methods, which open the database on demand through getDatabaseInstance.
 */
public final class ChatDatabase extends SQLiteOpenHelper {

    private static final String TAG = "c";
    public static final String DB_NAME = "Chat";
    /**
     * Any version increase runs onUpgrade, which drops every table and recreates the schema, so
     * stored chats, call logs and queues are lost rather than migrated. SQLiteOpenHelper compares
     * this number with the version recorded in the file on first open.
     */
    private static final int DB_VERSION = 3;

    private final String TABLE_CHAT_LIST = "ChatList";
    private final String TABLE_MESSAGES = "ChatMessages";
    /**
     * Same columns as ChatMessages. Only insertLiveMessage writes here, and that write never
     * touches the chat list.
     */
    private final String Live_MESSAGES = "LiveMessages";
    private final String INDEX_MESSAGES = "IndexChatMessages";
    private final String TABLE_CHAT_LOCK = "ChatLock";
    private final String TABLE_TEMP_DELETE_MESSAGES = "TempDeleteMessages";
    private final String TABLE_TEMP_STAR_MESSAGES = "TempStarMessages";
    private final String TABLE_TEMP_SEND_NEW_MESSAGE = "TempSendNewMessage";
    private final String TABLE_OFFLINE_EVENTS = "OfflineEvents";
    private final String TABLE_CALL_LOGS = "CallLogs";

    /**
     * Integer primary key, so SQLite assigns it in insert order. The "ORDER BY 1" queries sort on
     * it, and most deletes and updates first select matching OIDs and then act on each row by OID.
     */
    private final String COLUMN_OID = "OID";
    private final String COLUMN_STATUS = "Status";
    /**
     * Numeric time; the fallbacks use System.currentTimeMillis. insertNewMessage fills it from the
     * message TS or an explicit insert time. The clear-by-time and acknowledgement queries compare
     * it as a number embedded in the SQL.
     */
    private final String COLUMN_TIME_STAMP = "TimeStamp";
    private final String COLUMN_MESSAGE_ID = "MessageId";
    /**
     * Built by getChatId as the current user id, a dash and the receiver id, plus "-g" for groups
     * or "-secret" for secret chats. Queries that bind the current user id followed by % select
     * every row whose chat id starts with it.
     */
    private final String COLUMN_CHAT_ID = "ChatId";
    private final String COLUMN_RECEIVER_ID = "ReceiverId";
    private final String COLUMN_MESSAGE_DATA = "MessageData";
    /**
     * Stored as TEXT and compared with bound strings, so "<?" orders status codes as text.
     * Single-digit codes such as "1" < "2" < "3" still compare the way numbers would.
     */
    private final String COLUMN_DELIVERY_STATUS = "DeliveryStatus";
    /**
     * 1 when the message was sent by the current user and 0 otherwise, copied from
     * ChatMessage.isSelf at insert time only.
     */
    private final String COLUMN_IS_SELF = "IsSelf";
    private final String COLUMN_CHAT_TYPE = "ChatType";
    /**
     * Set to 0 whenever updateChatList or the unstarred-clear methods write a chat-list row, and
     * to the caller's value by updateChatListStatus. getChatClearedStatus reads it back.
     */
    private final String COLUMN_CLEAR_STATUS = "ClearStatus";
    private final String COLUMN_SENDER_ID = "SenderId";
    private final String COLUMN_PASSWORD = "Password";
    private final String COLUMN_LOCK_STATUS = "LockStatus";
    /**
     * Optional. Insert and update write it only when the message has a non-empty record id, so it
     * stays NULL otherwise and getMessageByRecordId cannot find such rows.
     */
    private final String COLUMN_RECORD_ID = "RecordId";
    private final String COLUMN_DELETE_MESSAGE_DATA = "DeleteMessageData";
    private final String COLUMN_STAR_MESSAGE_DATA = "StarMessageData";
    private final String COLUMN_EVENT_ID = "EventId";
    private final String COLUMN_EVENT_NAME = "EventName";
    private final String COLUMN_EVENT_DATA = "EventData";
    private final String COLUMN_CALL_ID = "CallId";
    private final String COLUMN_CALL_DATA = "CallData";

    /**
     * Cached by getDatabaseInstance and replaced whenever it is null or closed. close() shuts it
     * but keeps the reference, so the next access reopens it.
     */
    private SQLiteDatabase mDatabaseInstance;
    private Gson gson;
    private GsonBuilder gsonBuilder;
    /**
     * Shared across calls. getChatId, deleteChatListPage, getChatLockData, getMessageByRecordId,
     * selectAllStarredMessages, selectChatList, updateChatLockData and updateOfflineEvents refresh
     * it from SessionManager. updateChatList and both clearAllUnStarredSingleChatMessagewithTime
     * overloads only read it, so their lookup uses whatever an earlier call stored; a null value
     * binds the text "null%".
     */
    private String mCurrentUserId;

    private Context mContext;
    private final String FILE_UPLOAD_FIRSTTIME_TABLE = "Firsttimefileupload";
    private final String FILE_UPLOAD_FIRSTTIME_MESSAGE_ID = "Firsttimefileuploadmessageid";
    private final String FILE_UPLOAD_FIRSTTIME_STATUS = "Firsttimefileuploadstatus";
    private final String FILE_UPLOAD_FIRSTTIME_OBJECT = "Firsttimefileuploadobject";
    private final String FILE_UPLOAD_FIRSTTIME_COLUMN_ID = "Firsttimefileuploadcolumnid";
    /**
     * One row per insert, holding an id column, a status string and the upload description as JSON
     * text. FirsttimeFileUploadinsert adds rows and FirstTimeUploadObjectGet reads the object back
     * by message id.
     */
    String CREATE_UPLOAD_FIRSTTIME_TABLE = "CREATE TABLE "
            + FILE_UPLOAD_FIRSTTIME_TABLE + "("
            + FILE_UPLOAD_FIRSTTIME_COLUMN_ID + " INTEGER PRIMARY KEY,"
            + FILE_UPLOAD_FIRSTTIME_MESSAGE_ID + " TEXT,"
            + FILE_UPLOAD_FIRSTTIME_STATUS + " TEXT,"
            + FILE_UPLOAD_FIRSTTIME_OBJECT + " TEXT" + ")";

    /**
     * Despite the column names, the userpic methods store a user id in USERFILE_UPLOAD_MESSAGE_ID,
     * so rows here are keyed by user.
     */
    private final String USERFILE_UPLOAD_TABLE = "userfileupload";
    private final String USERFILE_UPLOAD_MESSAGE_ID = "userfileuploadmessageid";
    private final String USERFILE_UPLOAD_STATUS = "userfileuploadstatus";
    private final String USERFILE_UPLOAD_OBJECT = "userfileuploadobject";
    private final String USERFILE_UPLOAD_COLUMN_ID = "userfileuploadcolumnid";
    public static final int MESSAGE_PAGE_LOADED_LIMIT = 100;
    public static final int MESSAGE_SELECTION_LIMIT_FIRST_TIME = 50;
    public static final int MESSAGE_SELECTION_LIMIT = 120;
    public static final int CHAT_PAGE_LIMIT = 1;

    private final String FILE_UPLOAD_TABLE = "fileupload";
    private final String FILE_UPLOAD_MESSAGE_ID = "fileuploadmessageid";
    private final String FILE_UPLOAD_STATUS = "fileuploadstatus";
    private final String FILE_UPLOAD_OBJECT = "fileuploadobject";
    private final String FILE_UPLOAD_COLUMN_ID = "fileuploadcolumnid";
    /**
     * Same layout as the first-time table. fileuploadinsertitem adds rows, while
     * fileuploadupdateMessage and DeleteFileStatusUpdate change them by message id. The getters
     * read a status or object by id, or list objects by status.
     */
    String CREATE_UPLOAD_MAINTAIN = "CREATE TABLE "
            + FILE_UPLOAD_TABLE + "("
            + FILE_UPLOAD_COLUMN_ID + " INTEGER PRIMARY KEY,"
            + FILE_UPLOAD_MESSAGE_ID + " TEXT,"
            + FILE_UPLOAD_STATUS + " TEXT,"
            + FILE_UPLOAD_OBJECT + " TEXT" + ")";

    String CREATE_USERPIC_MAINTAIN = "CREATE TABLE "
            + USERFILE_UPLOAD_TABLE + "("
            + USERFILE_UPLOAD_COLUMN_ID + " INTEGER PRIMARY KEY,"
            + USERFILE_UPLOAD_MESSAGE_ID + " TEXT,"
            + USERFILE_UPLOAD_STATUS + " TEXT,"
            + USERFILE_UPLOAD_OBJECT + " TEXT" + ")";

    /**
     * One row per stored message. MessageData holds the full Gson JSON of the ChatMessage, and the
     * other columns copy a few fields for filtering. Methods that rewrite only MessageData, such
     * as updateStarredMessage and deleteSingleMessage, leave those copied columns at their earlier
     * values.
     */
    String CREATE_TABLE_MESSAGE = "CREATE TABLE "
            + TABLE_MESSAGES + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_MESSAGE_ID + " TEXT," + COLUMN_RECEIVER_ID
            + " TEXT," + COLUMN_CHAT_ID + " TEXT," + COLUMN_RECORD_ID
            + " TEXT," + COLUMN_MESSAGE_DATA + " TEXT,"
            + COLUMN_DELIVERY_STATUS + " TEXT," + COLUMN_IS_SELF + " INTEGER,"
            + COLUMN_CHAT_TYPE + " TEXT," + COLUMN_TIME_STAMP + " INTEGER,"
            + COLUMN_STATUS + " INTEGER" + ")";

    String CREATE_Live_MESSAGE = "CREATE TABLE "
            + Live_MESSAGES + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_MESSAGE_ID + " TEXT," + COLUMN_RECEIVER_ID
            + " TEXT," + COLUMN_CHAT_ID + " TEXT," + COLUMN_RECORD_ID
            + " TEXT," + COLUMN_MESSAGE_DATA + " TEXT,"
            + COLUMN_DELIVERY_STATUS + " TEXT," + COLUMN_IS_SELF + " INTEGER,"
            + COLUMN_CHAT_TYPE + " TEXT," + COLUMN_TIME_STAMP + " INTEGER,"
            + COLUMN_STATUS + " INTEGER" + ")";

    String CREATE_MESSAGE_TABLE_INDEX = "CREATE UNIQUE INDEX "
            + INDEX_MESSAGES + " ON " + TABLE_MESSAGES + " ("
            + COLUMN_MESSAGE_ID + ")";

    /**
     * Holds the latest message JSON of each conversation. updateChatList finds rows by
     * current-user chat id prefix, receiver id and chat type, then updates the first match or
     * inserts one.
     */
    String CREATE_TABLE_CHAT_LIST = "CREATE TABLE "
            + TABLE_CHAT_LIST + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_RECEIVER_ID + " TEXT," + COLUMN_CHAT_ID + " TEXT,"
            + COLUMN_MESSAGE_DATA + " TEXT," + COLUMN_CHAT_TYPE + " TEXT,"
            + COLUMN_CLEAR_STATUS + " INTEGER," + COLUMN_TIME_STAMP
            + " INTEGER," + COLUMN_STATUS + " INTEGER" + ")";

    /**
     * updateChatLockData keys this table by current user and receiver. ChatType is stored, but
     * that lookup does not use it.
     */
    String CREATE_TABLE_CHAT_LOCK = "CREATE TABLE "
            + TABLE_CHAT_LOCK + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_SENDER_ID + " TEXT,"
            + COLUMN_RECEIVER_ID + " TEXT,"
            + COLUMN_CHAT_TYPE + " TEXT,"
            + COLUMN_PASSWORD + " TEXT,"
            + COLUMN_LOCK_STATUS + " TEXT,"
            + COLUMN_STATUS + " INTEGER" + ")";

    /**
     * Queues of JSON payloads keyed by record id and chat type. Rows are appended by
     * updateTempDeletedMessage and updateTempStarredMessage, read in full by the getAll methods,
     * and removed one record at a time.
     */
    String CREATE_TABLE_TEMP_DELETE_MESSAGES = "CREATE TABLE "
            + TABLE_TEMP_DELETE_MESSAGES + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_RECORD_ID + " TEXT," + COLUMN_DELETE_MESSAGE_DATA
            + " TEXT," + COLUMN_CHAT_TYPE + " TEXT," + COLUMN_STATUS
            + " INTEGER" + ")";

    String CREATE_TABLE_TEMP_STAR_MESSAGES = "CREATE TABLE "
            + TABLE_TEMP_STAR_MESSAGES + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_RECORD_ID + " TEXT," + COLUMN_STAR_MESSAGE_DATA
            + " TEXT," + COLUMN_CHAT_TYPE + " TEXT," + COLUMN_STATUS
            + " INTEGER" + ")";

    /**
     * Event queue whose ids come from the caller through updateSendNewMessage. getSendNewMessage
     * reads the rows whose id starts with a given sender id.
     */
    String CREATE_TABLE_TEMP_SEND_NEW_MESSAGE = "CREATE TABLE "
            + TABLE_TEMP_SEND_NEW_MESSAGE + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_EVENT_ID + " TEXT," + COLUMN_EVENT_NAME + " TEXT,"
            + COLUMN_EVENT_DATA + " TEXT," + COLUMN_STATUS + " INTEGER" + ")";

    /**
     * Event queue whose ids updateOfflineEvents builds as current user id, a dash and the current
     * time in milliseconds. That is what lets getOfflineEvents select one user's events by id
     * prefix.
     */
    String CREATE_TABLE_OFFLINE_EVENTS = "CREATE TABLE "
            + TABLE_OFFLINE_EVENTS + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_EVENT_ID + " TEXT," + COLUMN_EVENT_NAME + " TEXT,"
            + COLUMN_EVENT_DATA + " TEXT," + COLUMN_STATUS + " INTEGER" + ")";

    /**
     * CallData holds the Gson JSON of a CallInfo, and Status is 1 or 5 depending on which insert
     * method wrote it. selectAllCalls returns only calls whose id starts with the given user id.
     */
    String CREATE_TABLE_CALL_LOGS = "CREATE TABLE "
            + TABLE_CALL_LOGS + "(" + COLUMN_OID + " INTEGER PRIMARY KEY,"
            + COLUMN_CALL_ID + " TEXT," + COLUMN_CALL_DATA + " TEXT,"
            + COLUMN_STATUS + " INTEGER" + ")";

    /**
     * Only records the context and builds the Gson instance. The file is opened, and onCreate or
     * onUpgrade run, on the first getDatabaseInstance call.
     */
    public ChatDatabase(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        mContext = context;
        gsonBuilder = new GsonBuilder();
        gson = gsonBuilder.create();
    }

    /**
     * Builds the value for the ChatId column and, as a side effect, refreshes mCurrentUserId,
     * which updateChatList depends on. For user "u1" and receiver "u2": "group" gives "u1-u2-g",
     * "secret" gives "u1-u2-secret", and any other type gives "u1-u2". A null chatType throws.
     */
    private String getChatId(String receiverId, String chatType) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        String chatId = mCurrentUserId + "-" + receiverId;
        // equalsIgnoreCase means "Group" or "GROUP" also get the "-g" suffix.
        if (chatType.equalsIgnoreCase("group")) {
            chatId += "-g";
        } else if(chatType.equalsIgnoreCase("secret")) {
            chatId += "-secret";
        }
        return chatId;
    }

    /**
     * getWritableDatabase may run onCreate or onUpgrade the first time. The second check reopens a
     * handle that close() has shut, so callers can keep using this helper after close().
     */
    private SQLiteDatabase getDatabaseInstance() {
        if (mDatabaseInstance == null) {
            mDatabaseInstance = this.getWritableDatabase();
        }
        if (!mDatabaseInstance.isOpen()) {
            mDatabaseInstance = this.getWritableDatabase();
        }
        return mDatabaseInstance;
    }

    /**
     * Inserts without checking for an existing row with the same message id;
     * updateChatMessage(ChatMessage, String) is the path that checks first. The blocked flag is
     * set on the message before serializing, so the saved JSON carries it.
     */
    private void insertNewMessage(ChatMessage message, String chatType,long insertTime,String chatId) {
        if (message == null)
        {
            AppLogger.e(TAG, "insertNewMessage: message null.. check ");
            return;
        }
        AppLogger.d(TAG, "duplicatetest insertNewMessage: ");

        // Asks the contact database whether the receiver is blocked. Only the exact string "1"
        // counts as blocked.
        boolean isReceiverBlocked = CoreController.getContactSqliteDBintstance(mContext).getBlockedMineStatus(message.getReceiverID(), false).equals("1");
        message.setBlockedMsg(isReceiverBlocked);
        String messageDataString = gson.toJson(message);
        String defaultChatId = getChatId(message.getReceiverID(), chatType);

        // A non-empty chatId argument overrides the default from getChatId, filing the message
        // under that conversation instead. getChatId has still run and refreshed mCurrentUserId.
        if(chatId==null||chatId.isEmpty())
            chatId = defaultChatId;

        // The TimeStamp column takes the message TS unless a positive insert time is given. For
        // example, TS "1700" with insertTime 0 stores 1700, while insertTime 5000 stores 5000. The
        // JSON keeps its own TS either way.
        Long ts = AppUtils.parseLong(message.getTS());
        Long mNewTs=insertTime;
        // Only a positive override wins; 0 or a negative value keeps the parsed TS.
        if(mNewTs>0){
            ts=mNewTs;
        }
        ContentValues args = new ContentValues();
        args.put(COLUMN_MESSAGE_ID, message.getMessageId());
        args.put(COLUMN_RECEIVER_ID, message.getReceiverID());
        args.put(COLUMN_CHAT_ID, chatId);
        args.put(COLUMN_MESSAGE_DATA, messageDataString);
        args.put(COLUMN_DELIVERY_STATUS, message.getDeliveryStatus());
        args.put(COLUMN_CHAT_TYPE, chatType);
        args.put(COLUMN_TIME_STAMP, ts);
        args.put(COLUMN_STATUS, 1);

        // The record id is written only when non-empty, leaving the column NULL otherwise.
        if (message.getRecordId() != null && !message.getRecordId().equals("")) {
            args.put(COLUMN_RECORD_ID, message.getRecordId());
        }

        // The flag is stored as 1 or 0 for SQL filtering, while the JSON keeps the boolean.
        if (message.isSelf()) {
            args.put(COLUMN_IS_SELF, 1);
        } else {
            args.put(COLUMN_IS_SELF, 0);
        }
        // insert returns -1 on failure rather than throwing, and the chat list below is updated
        // either way.
        getDatabaseInstance().insert(TABLE_MESSAGES, null, args);

        // The chat list gets the message TS string, not the possibly overridden insert time.
        // updateChatList replaces a value that parses to 0 with the current time.
        updateChatList(message.getReceiverID(), messageDataString, chatType, message.getTS());
        Log.d(TAG, "groupmsgmiss insertNewMessage: ");
    }

    /**
     * Rewrites only CallData on rows with the same call id, leaving Status untouched.
     * updateCallLogs chooses between this and insertNewCallEntry.
     */
    private void updateCallEntry(CallInfo callInfo) {
        String callStr = gson.toJson(callInfo);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CALL_DATA, callStr);
        getDatabaseInstance().update(TABLE_CALL_LOGS, contentValues, COLUMN_CALL_ID + "=?",
                new String[]{String.valueOf(callInfo.getCallId())});
    }

    /**
     * Upserts the conversation's chat-list row with the given message JSON. The lookup binds
     * mCurrentUserId plus %, so an earlier call must have set that field. A message containing the
     * marker string is neither inserted nor used for an update. A matched row gets the new message
     * and time, with ClearStatus reset to 0. When no row matches, a new one is inserted with
     * Status 1 and its chat id from getChatId.
     */
    private void updateChatList(String receiverId, String message, String chatType, String ts) {

        Log.d(TAG, "updateChatList: groupmsgmiss");
        String query = "SELECT * FROM " + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID + " LIKE ?"
                + " AND " + COLUMN_RECEIVER_ID + "=?" +
                " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = null;
        // A ts that parses to 0 becomes the current time, so the "0" passed by
        // createNewGroupChatList still stores a real time.
        Long saveTs = AppUtils.parseLong(ts);
        if (saveTs == 0) {
            saveTs = System.currentTimeMillis();
        }

        cursor = getDatabaseInstance().rawQuery(query,
                new String[]{mCurrentUserId + "%", String.valueOf(receiverId), String.valueOf(chatType)});
        if (cursor != null){
            // If several rows match, only the first is updated.
            if (cursor.moveToFirst()) { // Entry found... update
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                // Rows carrying the marker string are kept out of the chat list, mirroring the
                // "not like" filter that the read queries apply to MessageData.
                if (!message.contains("0039334@323042!@##$$")){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(COLUMN_MESSAGE_DATA, message);
                    contentValues.put(COLUMN_CLEAR_STATUS, 0);
                    contentValues.put(COLUMN_TIME_STAMP, saveTs);
                    getDatabaseInstance().update(TABLE_CHAT_LIST, contentValues, COLUMN_OID + "=" + rowId, null);
                }
                cursor.close();
            } else {// Entry not found... insert
                // The cursor is closed before the write in both branches.
                cursor.close();
                // getChatId runs with this receiver and type, so the new row's chat id is the
                // current user, the receiver and the type suffix.
                String chatId = getChatId(receiverId, chatType);
                if (!message.contains("0039334@323042!@##$$")){
                    ContentValues contentValues = new ContentValues();
                    contentValues.put(COLUMN_RECEIVER_ID, receiverId);
                    contentValues.put(COLUMN_CHAT_ID, chatId);
                    contentValues.put(COLUMN_CHAT_TYPE, chatType);
                    contentValues.put(COLUMN_CLEAR_STATUS, 0);
                    contentValues.put(COLUMN_MESSAGE_DATA, message);
                    contentValues.put(COLUMN_TIME_STAMP, saveTs);
                    contentValues.put(COLUMN_STATUS, 1);
                    getDatabaseInstance().insert(TABLE_CHAT_LIST, null, contentValues);
                }
            }
        }
    }

    /**
     * Marks one member's entry in the message's GroupMessageStatus JSON as delivered and rolls the
     * result up. An entry whose UserId equals userId and whose DeliverStatus is "1" becomes "2",
     * with DeliverTime set. If every entry is then 2 or higher, the message status becomes "2":
     * entries A "2" and B "1" with an ack from B give "2", but a third entry still at "1" keeps
     * the old status. The message is saved either way; a JSONException is logged and nothing is
     * saved.
     */
    private void updateGroupMsgDeliverStatus(String messageId, String userId, ChatMessage message, String deliverStatusTs) {
        String currentGroupDeliveryStatus = message.getGroupMsgDeliverStatus();
        try {
            JSONObject groupObj = new JSONObject(currentGroupDeliveryStatus);
            // getJSONArray throws when the key is missing, which lands in the catch and skips the
            // save.
            JSONArray msgStatusArry = groupObj.getJSONArray("GroupMessageStatus");
            boolean deliveredToAll = true;
            // The roll-up check also covers the entry just changed, so the flag reflects the state
            // after this acknowledgement.
            for (int i = 0; i < msgStatusArry.length(); i++) {
                JSONObject statusobj = msgStatusArry.getJSONObject(i);
                String user = statusobj.getString("UserId");
                String status = statusobj.getString("DeliverStatus");

                if (user.equals(userId) && status.equals("1") && !status.equals("3")) {
                    statusobj.put("DeliverStatus", "2");
                    statusobj.put("DeliverTime", deliverStatusTs);
                    msgStatusArry.put(i, statusobj);
                    groupObj.put("GroupMessageStatus", msgStatusArry);
                    message.setGroupMsgDeliverStatus(groupObj.toString());
                }

                if (Integer.parseInt(statusobj.getString("DeliverStatus")) < 2) {
                    deliveredToAll = false;
                }
            }
            if (deliveredToAll) {
                message.setDeliveryStatus("2");
            }
            updateChatMessage(message, "group");

        } catch (JSONException e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Marks one member's entry as read ("3"). DeliverTime is filled only when empty, ReadTime is
     * always set, and the message status becomes "3" once every entry is "3". An empty
     * GroupMessageStatus array leaves deliveredToAll true, so the message becomes "3". Any
     * exception is logged, and the message is not saved.
     */
    private void updateGroupMsgReadStatus(String messageId, String userId, ChatMessage message, String deliverStatusTs) {
        String currentGroupDeliveryStatus = message.getGroupMsgDeliverStatus();
        try {
            JSONObject groupObj = new JSONObject(currentGroupDeliveryStatus);
            JSONArray msgStatusArry = groupObj.getJSONArray("GroupMessageStatus");
            boolean deliveredToAll = true;
            if (msgStatusArry != null && msgStatusArry.length() > 0) {
                for (int i = 0; i < msgStatusArry.length(); i++) {
                    JSONObject statusobj = msgStatusArry.getJSONObject(i);
                    String user = statusobj.getString("UserId");

                    // Every entry with this user id is marked read, whatever its previous status.
                    if (user.equals(userId)) {
                        statusobj.put("DeliverStatus", "3");
                        // getString throws when DeliverTime is absent, which lands in the catch
                        // and skips the whole update.
                        String oldDeliveredTime = statusobj.getString("DeliverTime");
                        if (oldDeliveredTime.equals("")) {
                            statusobj.put("DeliverTime", deliverStatusTs);
                        }
                        statusobj.put("ReadTime", deliverStatusTs);
                        msgStatusArry.put(i, statusobj);
                        groupObj.put("GroupMessageStatus", msgStatusArry);
                        message.setGroupMsgDeliverStatus(groupObj.toString());
                    }

                    if (!statusobj.getString("DeliverStatus").equals("3")) {
                        deliveredToAll = false;
                    }
                }
            }
            if (deliveredToAll) {
                message.setDeliveryStatus("3");
            }
            updateChatMessage(message, "group");

        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Updates every row with this message id, rewriting MessageData, DeliveryStatus and, when
     * non-empty, RecordId. TimeStamp, IsSelf and the chat list are left as they were.
     */
    private void updateMessage(ChatMessage message) {
        String messageDataString = gson.toJson(message);
        ContentValues args = new ContentValues();
        args.put(COLUMN_MESSAGE_DATA, messageDataString);
        args.put(COLUMN_DELIVERY_STATUS, message.getDeliveryStatus());

        if (message.getRecordId() != null && !message.getRecordId().equals("")) {
            args.put(COLUMN_RECORD_ID, message.getRecordId());
        }
        getDatabaseInstance().update(TABLE_MESSAGES, args, COLUMN_MESSAGE_ID + "=?",
                new String[]{String.valueOf(message.getMessageId())});
    }

    /**
     * Only changes the status of fileupload rows with this message id; no row is removed. Failures
     * are logged and swallowed.
     */
    public void DeleteFileStatusUpdate(String messageId, String status)
    {
        try{
            ContentValues args = new ContentValues();
            args.put(FILE_UPLOAD_MESSAGE_ID, messageId);
            args.put(FILE_UPLOAD_STATUS, status);

            getDatabaseInstance().update(FILE_UPLOAD_TABLE, args, FILE_UPLOAD_MESSAGE_ID + "=?",
                    new String[]{String.valueOf(messageId)});

        } catch (Exception e){
            AppLogger.e(TAG, "DeleteFileStatusUpdate: ", e);        }

    }

    /**
     * Each matching row is parsed in turn, so the last one returned wins. The result is null when
     * none match; if a parse fails, the exception is logged and the value parsed before it is
     * returned.
     */
    public JSONObject FirstTimeUploadObjectGet(String messageId) {
        String selectQuery = null;
        JSONObject messageObj=null;
        try
        {
            selectQuery = "SELECT * FROM "
                    + FILE_UPLOAD_FIRSTTIME_TABLE + " WHERE " + FILE_UPLOAD_FIRSTTIME_MESSAGE_ID + "=?";
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(messageId)});
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    String messgeData = cursor.getString(cursor.getColumnIndex(FILE_UPLOAD_FIRSTTIME_OBJECT));
                    messageObj = new JSONObject(messgeData);
                }
                cursor.close();

            }

        } catch (Exception e){
            AppLogger.e(TAG, "FirstTimeUploadObjectGet: ", e);        }


        return messageObj;
    }

    /**
     * Always inserts, so repeated calls for one message id add duplicate rows, and
     * FirstTimeUploadObjectGet then returns the last one in cursor order. A null object only logs
     * and returns.
     */
    public void FirsttimeFileUploadinsert(String message_id, String status, JSONObject uploadObjectData) {

        if (uploadObjectData == null) {
            AppLogger.e(TAG, "insertNewMessage: message null.. check ");
            return;
        }

        String messageDataString = uploadObjectData.toString();

        ContentValues args = new ContentValues();
        args.put(FILE_UPLOAD_FIRSTTIME_MESSAGE_ID, message_id);
        args.put(FILE_UPLOAD_FIRSTTIME_STATUS, status);
        args.put(FILE_UPLOAD_FIRSTTIME_OBJECT, messageDataString);

        getDatabaseInstance().insert(FILE_UPLOAD_FIRSTTIME_TABLE, null, args);
    }

    /**
     * Deletes every message row whose chat id starts with senderId, whatever its ChatType, by
     * selecting OIDs and deleting each. It then sets ClearStatus to 1 on the group chat-list row
     * whose receiver id equals chat_id. That chat-list row and its last message stay.
     */
    public void clearAllGroupChatMessage(String senderId, String chat_id) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_CHAT_ID + " LIKE ?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{senderId + "%"});
        if (cursor != null) {
            // Rows are deleted one by one while the select cursor is still open.
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }
            cursor.close();
        }
        updateChatListStatus(chat_id, "group", 1);
    }

    /**
     * Same prefix deletion as the group variant. It then sets ClearStatus 1 on the chat-list row
     * of type "single" whose receiver id equals chat_id.
     */
    public void clearAllSingleChatMessage(String senderId, String chat_id) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_CHAT_ID + " LIKE ?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{senderId + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }

            cursor.close();
        }
        updateChatListStatus(chat_id, "single", 1);
    }

    /**
     * Issues DELETE statements through rawQuery for messages and chat-list rows whose TimeStamp is
     * at or below the given value. A DELETE yields no result rows, so the loop bodies have no rows
     * to visit.
     */
    public void clearAllSingleChatMessageTimeStamp(long timeStamp) {
        // The time is concatenated into the SQL as a number; 5000 gives "TimeStamp<=5000".
        String selectQuery = "delete from ChatMessages WHERE " + COLUMN_TIME_STAMP + "<=" + timeStamp;
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }

            cursor.close();
        }
        String selectQueryl = "delete from ChatList WHERE " + COLUMN_TIME_STAMP + "<=" + timeStamp;
        Cursor cursorList = getDatabaseInstance().rawQuery(selectQueryl, null);
        if (cursorList != null) {
            while (cursorList.moveToNext()) {
                int rowId = cursorList.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_CHAT_LIST, COLUMN_OID + "=" + rowId, null);
            }
            cursorList.close();
        }
    }

    /**
     * Issues the same message DELETE as clearAllSingleChatMessageTimeStamp, then blanks the text
     * of one chat-list row. That row is the last returned among rows with TimeStamp at or below
     * the limit. It keeps its other fields and timestamp, so the conversation stays listed with an
     * empty preview; rows containing the marker string are not rewritten.
     */
    public void clearAllSingleChatMessagewithTime(long timeStamp) {
        AppLogger.e(TAG, "clearAllSingleChatMessagewithTime" + timeStamp);
        String selectQuery = "delete from ChatMessages WHERE " + COLUMN_TIME_STAMP + "<=" + timeStamp;
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }

            cursor.close();
        }
        String selectquerylist = "SELECT * FROM "
                + TABLE_CHAT_LIST + " WHERE " + COLUMN_TIME_STAMP + "<=" + timeStamp;
        Cursor cursorsquerylist = getDatabaseInstance().rawQuery(selectquerylist, null);
        // moveToLast returns false when nothing matched, and then nothing is rewritten. Without
        // ORDER BY, "last" follows SQLite's scan order.
        if(cursorsquerylist!=null && cursorsquerylist.moveToLast()){
        AppLogger.e(TAG, "moveToLast" + timeStamp);
                int rowId = cursorsquerylist.getInt(cursorsquerylist.getColumnIndex(COLUMN_OID));
                String messageDataString = cursorsquerylist.getString(cursorsquerylist.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMessage = gson.fromJson(messageDataString, ChatMessage.class);
            chatMessage.setTextMessage("");
            AppLogger.e(TAG, "LAST" + chatMessage.getTS());
            String finalMsg = gson.toJson(chatMessage);
                ContentValues values = new ContentValues();
                if (!finalMsg.contains("0039334@323042!@##$$")){
                    values.put(COLUMN_MESSAGE_DATA, finalMsg);
                    getDatabaseInstance().update(TABLE_CHAT_LIST, values, COLUMN_OID + "=" + rowId, null);
                }
        }
        cursorsquerylist.close();
    }

    /**
     * The cutoff is the stored TimeStamp of the message whose id is given in message, found
     * through getTimeStamp; the timeStamp argument is only logged. When that message is not
     * stored, getTimeStamp gives "" and nothing changes. Otherwise messages up to the cutoff are
     * targeted by a DELETE through rawQuery, and the last "single" chat-list row gets an empty
     * text and the clear-chat flag. A message stored at 9000 makes the condition
     * "TimeStamp<=9000".
     */
    public void clearAllSingleChatMessagewithTimeMessage(long timeStamp,String message) {
        AppLogger.e(TAG, "clearAllSingleChatMessagewithTime" + timeStamp);
        String r =getTimeStamp(message);
        if (r!=null && !AppUtils.isEmpty(r)) {
            String selectQuery = "delete from ChatMessages WHERE " + COLUMN_TIME_STAMP + "<=" + getTimeStamp(message);
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                    getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
                }

                cursor.close();
            }

            String selectquerylist = "SELECT * FROM "
                    + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_TYPE + "='single'";
            Cursor cursorsquerylist = getDatabaseInstance().rawQuery(selectquerylist, null);
            // Only one chat-list row is changed, the last in scan order, and it keeps its
            // timestamp.
            if (cursorsquerylist != null && cursorsquerylist.moveToLast()) {
                AppLogger.e(TAG, "TABLE_CHAT_LIST last" + timeStamp);
                int rowId = cursorsquerylist.getInt(cursorsquerylist.getColumnIndex(COLUMN_OID));
                String messageDataString = cursorsquerylist.getString(cursorsquerylist.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMessage = gson.fromJson(messageDataString, ChatMessage.class);
                chatMessage.setTextMessage("");
                chatMessage.setisclearchat(true);
                AppLogger.e(TAG, "TABLE_CHAT_LIST last" + chatMessage.getTS());
                String finalMsg = gson.toJson(chatMessage);
                ContentValues values = new ContentValues();
                values.put(COLUMN_MESSAGE_DATA, finalMsg);
                getDatabaseInstance().update(TABLE_CHAT_LIST, values, COLUMN_OID + "=" + rowId, null);
            }
            cursorsquerylist.close();
        }
    }
    /**
     * Deletes unstarred messages of chatType up to a cutoff and makes the last starred survivor
     * the chat-list preview. The cutoff is the TimeStamp of the message whose id is passed as
     * receiverId; if none is stored, the method returns at once. For example, rows at 100
     * (unstarred), 200 (starred) and 300 (unstarred) with cutoff 300 leave only 200, which becomes
     * the preview. If nothing starred remains, the last "single" chat-list row is blanked and
     * flagged as cleared.
     */
    public void clearAllUnStarredSingleChatMessagewithTime(long timeStamp, String receiverId, String chatType) {

        String cutoffTs = getTimeStamp(receiverId);
        // AppUtils.isEmpty treats the "" that getTimeStamp returns for a missing message as no
        // cutoff.
        if (AppUtils.isEmpty(cutoffTs)) {
            return;
        }
        String selectQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_TIME_STAMP + "<=" + cutoffTs +
                " AND " + COLUMN_CHAT_TYPE + "=?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(chatType)});

        String ts = null;
        String lastMsg = null;
        String lastChatId = null;
        String lastReceiverId = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage message = gson.fromJson(messageData, ChatMessage.class);

                // Starred status "0" deletes the row, and any other value keeps it. The last kept
                // row in scan order wins, since the query has no ORDER BY.
                if( message.getStarredStatus().equals("0")){
                    getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
                }else {
                    ts = message.getTS();
                    lastMsg = messageData;
                    lastChatId = cursor.getString(cursor.getColumnIndex(COLUMN_CHAT_ID));
                    lastReceiverId = cursor.getString(cursor.getColumnIndex(COLUMN_RECEIVER_ID));
                }
            }

            cursor.close();
        }

        if(lastMsg != null && !lastMsg.equals("")){
            AppLogger.e("lastMsg", "lastMsg" + lastMsg);
            // The lookup binds mCurrentUserId without refreshing it and does not filter by
            // receiver. The row updated is therefore the first chat-list row of this type for the
            // current user.
            String selectQuerylist = "SELECT * FROM "
                    + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID + " LIKE ?" +
                    "AND " + COLUMN_CHAT_TYPE + "=?";
            Cursor cursorList = getDatabaseInstance().rawQuery(selectQuerylist,
                    new String[]{mCurrentUserId + "%", String.valueOf(chatType)});

            // Same zero-to-current-time fallback as updateChatList.
            Long saveTs = AppUtils.parseLong(ts);
            if (saveTs == 0) {
                saveTs = System.currentTimeMillis();
            }

            if (cursorList != null) {
                if (cursorList.moveToFirst()) { // Entry found... update
                    AppLogger.e("lastMsg", "moveToFirst" + lastMsg);
                    int rowId = cursorList.getInt(cursorList.getColumnIndex(COLUMN_OID));
                    if (!lastMsg.contains("0039334@323042!@##$$")){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(COLUMN_MESSAGE_DATA, lastMsg);
                        contentValues.put(COLUMN_CLEAR_STATUS, 0);
                        contentValues.put(COLUMN_TIME_STAMP, saveTs);
                        contentValues.put(COLUMN_CHAT_TYPE, chatType);
                        getDatabaseInstance().update(TABLE_CHAT_LIST, contentValues, COLUMN_OID + "=" + rowId, null);
                    }
                    cursorList.close();
                } else {// Entry not found... insert
                    cursorList.close();
                    AppLogger.e("lastMsg", "INSERT" + lastMsg);
                    if (!lastMsg.contains("0039334@323042!@##$$")){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(COLUMN_RECEIVER_ID, lastReceiverId);
                        contentValues.put(COLUMN_CHAT_ID, lastChatId);
                        contentValues.put(COLUMN_CHAT_TYPE, chatType);
                        contentValues.put(COLUMN_CLEAR_STATUS, 0);
                        contentValues.put(COLUMN_MESSAGE_DATA, lastMsg);
                        contentValues.put(COLUMN_TIME_STAMP, saveTs);
                        contentValues.put(COLUMN_STATUS, 1);
                        getDatabaseInstance().insert(TABLE_CHAT_LIST, null, contentValues);
                    }
                }
            }
        }else {
            // This branch targets rows of type "single" even when chatType is something else.
            AppLogger.e("lastMsg", "lastMsg empty" + lastMsg);
            String selectquerylist = "SELECT * FROM "
                    + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_TYPE + "='single'";
            Cursor cursorsquerylist = getDatabaseInstance().rawQuery(selectquerylist, null);
            if (cursorsquerylist != null && cursorsquerylist.moveToLast()) {
                AppLogger.e(TAG, "moveToLast" + timeStamp);
                int rowId = cursorsquerylist.getInt(cursorsquerylist.getColumnIndex(COLUMN_OID));
                String messageDataString = cursorsquerylist.getString(cursorsquerylist.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMessage = gson.fromJson(messageDataString, ChatMessage.class);
                chatMessage.setTextMessage("");
                chatMessage.setisclearchat(true);
                AppLogger.e(TAG, "LAST" + chatMessage.getTS());
                String finalMsg = gson.toJson(chatMessage);
                ContentValues values = new ContentValues();
                if (!finalMsg.contains("0039334@323042!@##$$")){
                    values.put(COLUMN_MESSAGE_DATA, finalMsg);
                    getDatabaseInstance().update(TABLE_CHAT_LIST, values, COLUMN_OID + "=" + rowId, null);
                }
            }
            cursorsquerylist.close();
        }
    }

    /**
     * Empties the message, chat-list, lock, temp delete and star, call log, send-queue and
     * offline-event tables, keeping the schema. LiveMessages and the three upload tables keep
     * their rows. deleteDatabase removes the file instead.
     */
    public void clearDatabase() {
        getDatabaseInstance().delete(TABLE_MESSAGES, null, null);
        getDatabaseInstance().delete(TABLE_CHAT_LIST, null, null);
        getDatabaseInstance().delete(TABLE_CHAT_LOCK, null, null);
        getDatabaseInstance().delete(TABLE_TEMP_DELETE_MESSAGES, null, null);
        getDatabaseInstance().delete(TABLE_TEMP_STAR_MESSAGES, null, null);
        getDatabaseInstance().delete(TABLE_CALL_LOGS, null, null);
        getDatabaseInstance().delete(TABLE_TEMP_SEND_NEW_MESSAGE, null, null);
        getDatabaseInstance().delete(TABLE_OFFLINE_EVENTS, null, null);
    }

    /**
     * Deletes unstarred messages whose chat id starts with receiverId and whose type is chatType.
     * The last starred survivor in scan order goes to updateChatList, which matches receiver id
     * chat_id and uses the mCurrentUserId already stored. When nothing starred remains, the chat
     * list is left as is.
     */
    public void clearUnStarredMessage(String receiverId, String chat_id, String chatType) {

        String selectQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                + COLUMN_CHAT_ID + " LIKE ?" +
                " AND " + COLUMN_CHAT_TYPE + "=?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{receiverId + "%", String.valueOf(chatType)});

        String ts = null;
        String lastMsg = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage message = gson.fromJson(messageData, ChatMessage.class);

                if( message.getStarredStatus().equals("0")){
                    getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
                }else {
                    ts = message.getTS();
                    lastMsg = messageData;
                }
            }
            cursor.close();
        }

        if(lastMsg != null && !lastMsg.equals("")){
            updateChatList(chat_id, lastMsg, chatType, ts);
        }
    }

    /**
     * Closes only the cached handle, without calling the superclass; getDatabaseInstance reopens
     * the database on the next call.
     */
    @Override
    public void close() {
        if (mDatabaseInstance != null) {
            if (mDatabaseInstance.isOpen()) {
                mDatabaseInstance.close();
            }
        }
    }

    /**
     * Writes a placeholder chat-list entry for a group: message id receiverId plus "-0", empty
     * text and type, receiver chatId and TS "0". For chatId "g7" and receiverId "u1-g7-g" the id
     * is "u1-g7-g-0". The "0" timestamp becomes the current time in updateChatList, which also
     * needs mCurrentUserId already set.
     */
    public void createNewGroupChatList(String chatId, String receiverId) {
        ChatMessage newMessage = new ChatMessage();
        newMessage.setMessageType("");
        newMessage.setMessageId(receiverId + "-0");
        newMessage.setTextMessage("");
        newMessage.setReceiverID(chatId);
        newMessage.setTS("0");
        updateChatList(chatId, gson.toJson(newMessage), "group", "0");
    }

    /**
     * Removes all messages with exactly this chat id and type, then the first chat-list row with
     * the same chat id and type.
     */
    public void deleteChat(String chatId, String chatType) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_CHAT_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(chatId), String.valueOf(chatType)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }
            cursor.close();
        }

        //Delete chatlist Entry
        String selectQueryChatList = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursorChatList = getDatabaseInstance().rawQuery(selectQueryChatList,
                new String[]{String.valueOf(chatId), String.valueOf(chatType)});
        if (cursorChatList != null) {
            if (cursorChatList.moveToNext()) {
                int rowId = cursorChatList.getInt(cursorChatList.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_CHAT_LIST, COLUMN_OID + "=" + rowId, null);
            }
            cursorChatList.close();
        }
    }

    /**
     * Rewrites a conversation's chat-list preview into a deleted-message form. The receiver is the
     * second dash-separated part of chatId, so "u1-u2" gives "u2"; a chatId without a dash throws
     * ArrayIndexOutOfBoundsException. "self" sets type "25" and isSelf true, "other" sets "26" and
     * false, and any other value rewrites the row unchanged. The row is found by receiver and type
     * alone, and only the first match changes.
     */
    public void deleteChatListPage(String messageId, String chatId,
                                   String chatType, String messageType) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        String[] ids = chatId.split("-");

        String selectQuery = "SELECT MessageData,OID FROM "
                + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID + " LIKE ?"
                + " AND " + COLUMN_RECEIVER_ID + "=?" +
                " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{mCurrentUserId + "%", String.valueOf(ids[1]), String.valueOf(chatType)});
        if (cursor != null){
            AppLogger.d(TAG, "deleteSingleMessage: 1");
            if (cursor.moveToFirst()) {
                AppLogger.d(TAG, "deleteSingleMessage: 2");
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMsg = gson.fromJson(messageData, ChatMessage.class);

                // A null messageType makes the switch throw NullPointerException.
                switch (messageType) {
                    case "self":
                        chatMsg.setMessageType("25");
                        chatMsg.setIsSelf(true);
                        break;
                    case "other":
                        chatMsg.setMessageType("26");
                        chatMsg.setIsSelf(false);
                        break;
                }

                String updatedMsgData = gson.toJson(chatMsg);
                // The marker check runs on the re-serialized JSON, so a preview carrying the
                // marker string is left untouched.
                if (!updatedMsgData.contains("0039334@323042!@##$$")){
                    ContentValues updateValues = new ContentValues();
                    updateValues.put(COLUMN_MESSAGE_DATA, gson.toJson(chatMsg));
                    getDatabaseInstance().update(TABLE_CHAT_LIST, updateValues, COLUMN_OID + "=" + rowId, null);
                }
                cursor.close();
            } else {
                cursor.close();
            }
        }
    }

    /**
     * Deletes the message, then repairs the chat list from what remains in the chat whose id is
     * passed as receiverId. The remaining row inserted last becomes the preview. If none remains,
     * a group gets a placeholder through createNewGroupChatList and any other type is removed
     * through deleteChat.
     */
    public void deleteChatMessage(String receiverId, String messageId, String chatType) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(messageId), String.valueOf(chatType)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }

            // ORDER BY 1 sorts on OID, so the row picked is the one inserted last, which may
            // differ from the one with the newest TimeStamp.
            String selectQuerylast = "SELECT * FROM "
                    + TABLE_MESSAGES + " WHERE " + COLUMN_CHAT_ID + "=?" +
                    " ORDER BY 1 DESC LIMIT 1";

            Cursor cursorlast = getDatabaseInstance().rawQuery(selectQuerylast, new String[]{String.valueOf(receiverId)});
            if (cursorlast.moveToNext()) {
                int rowId = cursorlast.getInt(cursorlast.getColumnIndex(COLUMN_OID));
                String messageData = cursorlast.getString(cursorlast.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage message = gson.fromJson(messageData, ChatMessage.class);

                updateChatList(message.getReceiverID(), messageData, chatType, message.getTS());
            } else {
                // For chat id "u1-g7-g" the split gives "g7", which becomes the placeholder's
                // receiver id.
                String[] ids = receiverId.split("-");
                if (chatType.equalsIgnoreCase("group")) {
                    createNewGroupChatList(ids[1], receiverId);
                } else {
                    deleteChat(receiverId, chatType);
                }
            }
            cursorlast.close();
            cursor.close();
        }
    }

    /**
     * Closes the cached handle before Context.deleteDatabase removes the file. The next
     * getDatabaseInstance call creates a fresh file and runs onCreate.
     */
    public void deleteDatabase() {
        close();
        mContext.deleteDatabase(DB_NAME);
    }

    /**
     * Removes every queued send-new-message row with exactly this event id.
     */
    public void deleteSendNewMessage(String eventId) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_TEMP_SEND_NEW_MESSAGE + " WHERE " + COLUMN_EVENT_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(eventId)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_TEMP_SEND_NEW_MESSAGE, COLUMN_OID + "=" + rowId, null);
            }
            cursor.close();
        }
    }

    /**
     * Marks a message as deleted in place rather than removing the row. The first matching row
     * gets type "25" with isSelf true for "self", or "26" with false for "other". Chat ids
     * containing "-g" match any message id that contains messageId as a substring; other chat ids
     * need an exact id. Only MessageData changes, so IsSelf and the other columns keep their
     * values.
     */
    public void deleteSingleMessage(String messageId, String chatId,
                                    String chatType, String messageType) {
        String selectQuery = null;
        String[] selectArgs = null;
        // "-g" is the group suffix that getChatId appends.
        if (chatId.contains("-g")) {
            selectQuery = "SELECT MessageData,OID FROM "
                    + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + " LIKE ?"
                    + " AND " + COLUMN_CHAT_TYPE + "=?";
            selectArgs = new String[]{"%" + messageId + "%", String.valueOf(chatType)};
        } else {
            selectQuery = "SELECT MessageData,OID FROM "
                    + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?"
                    + " AND " + COLUMN_CHAT_TYPE + "=?";
            selectArgs = new String[]{String.valueOf(messageId), String.valueOf(chatType)};
        }

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, selectArgs);
        if (cursor != null){
            AppLogger.d(TAG, "deleteSingleMessage: 1");
            if (cursor.moveToFirst()) {
                AppLogger.d(TAG, "deleteSingleMessage: 2");
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMsg = gson.fromJson(messageData, ChatMessage.class);

                switch (messageType) {
                    case "self":
                        chatMsg.setMessageType("25");
                        chatMsg.setIsSelf(true);
                        break;
                    case "other":
                        chatMsg.setMessageType("26");
                        chatMsg.setIsSelf(false);
                        break;
                }

                ContentValues updateValues = new ContentValues();
                updateValues.put(COLUMN_MESSAGE_DATA, gson.toJson(chatMsg));
                getDatabaseInstance().update(TABLE_MESSAGES, updateValues, COLUMN_OID + "=" + rowId, null);
                cursor.close();
            } else {
                cursor.close();
            }
        }
    }

    /**
     * Removes every queued delete row with this record id and chat type.
     */
    public void deleteTempDeletedMessage(String recordId, String chatType) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_TEMP_DELETE_MESSAGES + " WHERE " + COLUMN_RECORD_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(recordId), String.valueOf(chatType)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_TEMP_DELETE_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }
            cursor.close();
        }
    }

    /**
     * Removes every queued star row with this record id and chat type.
     */
    public void deleteTempStarredMessage(String recordId, String chatType) {
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_TEMP_STAR_MESSAGES + " WHERE " + COLUMN_RECORD_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(recordId), String.valueOf(chatType)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                getDatabaseInstance().delete(TABLE_TEMP_STAR_MESSAGES, COLUMN_OID + "=" + rowId, null);
            }
            cursor.close();
        }
    }

    /**
     * Returns the status of the last matching row in cursor order, or "" when none match or the
     * query fails.
     */
    public String fileuploadStatusget(String messageId) {
        String selectQuery = null;
        String uploadStatus = "";
        try{
            selectQuery = "SELECT * FROM "
                    + FILE_UPLOAD_TABLE + " WHERE " + FILE_UPLOAD_MESSAGE_ID + "=?";
            Cursor cursor = getDatabaseInstance().rawQuery(
                    selectQuery, new String[]{String.valueOf(messageId)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    uploadStatus =cursor.getString(cursor.getColumnIndex(FILE_UPLOAD_STATUS));
                }
                cursor.close();
            } } catch (Exception e){
            AppLogger.e(TAG, "fileuploadStatusget: ", e);        }


        return uploadStatus;
    }

    /**
     * Appends a row on every call, so repeated calls for one id produce duplicates, all of which
     * fileuploadupdateMessage then updates together. A null object only logs and returns.
     */
    public void fileuploadinsertitem(String message_id, String status, JSONObject uploadObjectData) {

        if (uploadObjectData == null) {
            AppLogger.e(TAG, "insertNewMessage: message null.. check ");
            return;
        }

        String messageDataString = uploadObjectData.toString();

        ContentValues args = new ContentValues();
        args.put(FILE_UPLOAD_MESSAGE_ID, message_id);
        args.put(FILE_UPLOAD_STATUS, status);
        args.put(FILE_UPLOAD_OBJECT, messageDataString);

        getDatabaseInstance().insert(FILE_UPLOAD_TABLE, null, args);
    }

    /**
     * Same pattern as FirstTimeUploadObjectGet on the fileupload table. The last matching row's
     * object wins, and null means none matched or the first row failed to parse.
     */
    public JSONObject fileuploadobjectget(String messageId) {
        String selectQuery = null;
        JSONObject messageObj=null;
        try
        {
            selectQuery = "SELECT * FROM "
                    + FILE_UPLOAD_TABLE + " WHERE " + FILE_UPLOAD_MESSAGE_ID + "=?";
            Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(messageId)});
            if (cursor != null) {

                while (cursor.moveToNext()) {
                    String messgeData = cursor.getString(cursor.getColumnIndex(FILE_UPLOAD_OBJECT));
                    messageObj = new JSONObject(messgeData);
                }
                cursor.close();

            }

        } catch (Exception e){
            AppLogger.e(TAG, "fileuploadobjectget: ", e);        }


        return messageObj;
    }

    /**
     * A null object is ignored. Otherwise every row with msgId gets the new status and object, and
     * nothing is inserted when none match.
     */
    public void fileuploadupdateMessage(String msgId, String status,
                                        JSONObject object) {
        if (object == null) {
            return;
        }
        String messageDataString = object.toString();
        if (messageDataString != null) {

            ContentValues args = new ContentValues();
            args.put(FILE_UPLOAD_MESSAGE_ID, msgId);
            args.put(FILE_UPLOAD_STATUS, status);
            args.put(FILE_UPLOAD_OBJECT, messageDataString);

            getDatabaseInstance().update(FILE_UPLOAD_TABLE, args, FILE_UPLOAD_MESSAGE_ID + "=?",
                    new String[]{String.valueOf(msgId)});

        }

    }

    /**
     * Returns the payload of every queued delete row. Rows whose text is not valid JSON are logged
     * and skipped, and other exceptions end the loop silently with what was collected so far.
     */
    public ArrayList<JSONObject> getAllTempDeletedMessage(String mCurrentUserId) {
        String selectQuery = "SELECT "+COLUMN_DELETE_MESSAGE_DATA+" FROM "
                + TABLE_TEMP_DELETE_MESSAGES;

        ArrayList<JSONObject> deletedMessages = new ArrayList<>();
        Cursor cursor = null;
        try {
            cursor = getDatabaseInstance().rawQuery(selectQuery, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    String deletedMsgData = cursor.getString(cursor
                            .getColumnIndex(COLUMN_DELETE_MESSAGE_DATA));
                    try {
                        JSONObject msgObj = new JSONObject(deletedMsgData);
                        deletedMessages.add(msgObj);
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
                cursor.close();
            }
        } catch (Exception e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return deletedMessages;
    }

    /**
     * Same as getAllTempDeletedMessage, but for the starred queue.
     */
    public ArrayList<JSONObject> getAllTempStarredMessage(String mCurrentUserId) {
        String selectQuery = "SELECT "+COLUMN_STAR_MESSAGE_DATA+" FROM "
                + TABLE_TEMP_STAR_MESSAGES ;

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
        ArrayList<JSONObject> starredMsgList = new ArrayList<>();
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String starMsgData = cursor.getString(cursor
                            .getColumnIndex(COLUMN_STAR_MESSAGE_DATA));
                    try {
                        JSONObject msgObj = new JSONObject(starMsgData);
                        starredMsgList.add(msgObj);
                    } catch (JSONException e) {
                        AppLogger.e(TAG, "", e);
                    }
                }
                cursor.close();
            } catch (Exception e) {
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return starredMsgList;
    }

    /**
     * Returns the first call log with this id, deserialized, or null when none exists.
     */
    public CallInfo getCallStatus(String callId) {
        CallInfo callInfo = null;
        String selectQuery = "SELECT * FROM " + TABLE_CALL_LOGS + " WHERE "
                + COLUMN_CALL_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(callId)});

        if (cursor != null) {
            if (cursor.moveToNext()) {
                String callDataString = cursor.getString(cursor.getColumnIndex(COLUMN_CALL_DATA));
                callInfo = gson.fromJson(callDataString, CallInfo.class);
            }
            cursor.close();
        }
        return callInfo;
    }

    /**
     * Returns the ClearStatus of the first chat-list row with this receiver id and type. It
     * returns 0 when no row exists, which callers cannot tell apart from a stored 0.
     */
    public int getChatClearedStatus(String receiverId, String chat_type) {

        String selectQuery = "SELECT " + COLUMN_OID + "," + COLUMN_CLEAR_STATUS + " FROM " + TABLE_CHAT_LIST
                + " WHERE " + COLUMN_RECEIVER_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(receiverId), String.valueOf(chat_type)});
        int status = 0;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                status = cursor.getInt(cursor.getColumnIndex(COLUMN_CLEAR_STATUS));
            }
            cursor.close();
        }
        return status;
    }

    /**
     * Counts the message rows of one exact chat id, leaving out rows with the marker string. On
     * any error the count stays 0.
     */
    public int getChatListCount(String chatId) {
        int count = 0;
        try {
            String countQuery = "select count(*) from " + TABLE_MESSAGES + " where " + COLUMN_CHAT_ID + "=?" + "  and MessageData not like '%0039334@323042!@##$$%'";
            Cursor cursor = getDatabaseInstance().rawQuery(countQuery, new String[]{String.valueOf(chatId)});
            cursor.moveToFirst();
            // count(*) yields a single row holding the number of matches
            count = cursor.getInt(0);
            cursor.close();
        } catch (Exception e){
            AppLogger.e(TAG, "getMessageCount: ", e);        }

        // return count
        return count;
    }

    /**
     * Returns the lock for the current user, this receiver and this type, or null when no row
     * exists; mCurrentUserId is refreshed first. The lock status comes from the LockStatus column,
     * not the Status column.
     */
    public ChatLockData getChatLockData(String receiverId, String chat_type) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        String selectQuery = "SELECT * FROM " + TABLE_CHAT_LOCK + " WHERE "
                + COLUMN_SENDER_ID + "=?"
                + " AND " + COLUMN_RECEIVER_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{
                String.valueOf(mCurrentUserId), String.valueOf(receiverId), String.valueOf(chat_type)});
        ChatLockData chatLockData = null;

        if (cursor != null) {
            if (cursor.moveToNext()) {
                String password = cursor.getString(cursor.getColumnIndex(COLUMN_PASSWORD));
                String lockStatus = cursor.getString(cursor.getColumnIndex(COLUMN_LOCK_STATUS));

                chatLockData = new ChatLockData();
                chatLockData.setSenderId(mCurrentUserId);
                chatLockData.setReceiverId(receiverId);
                chatLockData.setPassword(password);
                chatLockData.setStatus(lockStatus);
            }
            cursor.close();
        }
        return chatLockData;
    }

    /**
     * Builds a synthetic message placed just before the oldest stored one, searching across all
     * chats rather than one conversation. The copy gets type "73", "_encryption" appended to its
     * message and record ids, and a TS ten below the oldest, so 5000 gives "4990". When the table
     * is empty, ts stays 0 and the blank new message takes the current time.
     */
    public ChatMessage getFirstMsgTimeStamp(String singleChat, String chatType) {
        long ts = 0;
        ChatMessage chatMsg = new ChatMessage();
        String selectQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " ORDER BY CAST(" + COLUMN_TIME_STAMP + " AS INTEGER) ASC LIMIT 1";
        // The CAST makes the ordering numeric even for values stored as text.
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, null);
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ts = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_STAMP));
                AppLogger.d(TAG, "getFirstMsgTimeStamp: ts: "+ ts);
                chatMsg = gson.fromJson(messageData, ChatMessage.class);
            }
            cursor.close();
        }
        // Gson returns null for a null MessageData, and in that case null is returned.
        if (chatMsg != null) {
            chatMsg.setMessageType("73");
            chatMsg.setMessageId(chatMsg.getMessageId() + "_encryption");
            chatMsg.setRecordId(chatMsg.getRecordId() + "_encryption");
            if (ts == 0)
                chatMsg.setTS(System.currentTimeMillis() + "");
            else
                chatMsg.setTS((ts - 10) + "");
        }
        return chatMsg;
    }

    /**
     * Returns the first row with this record id, skipping marker rows, or null. It also refreshes
     * mCurrentUserId.
     */
    public ChatMessage getMessageByRecordId(String recordid) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        String msgQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_RECORD_ID + "=?"
                + " " + " and MessageData not like '%0039334@323042!@##$$%'";
        Cursor cursor = getDatabaseInstance().rawQuery(msgQuery, new String[]{String.valueOf(recordid)});
        ChatMessage msg = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor
                        .getColumnIndex(COLUMN_MESSAGE_DATA));
                msg = gson.fromJson(messageData, ChatMessage.class);
            }
            cursor.close();
        }

        return msg;
    }

    /**
     * Returns the number of rows with this message id, excluding rows with the marker string; 0
     * when none.
     */
    public int getMessageCount(String messageId) {
        String msgQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?"
                + " " + " and MessageData not like '%0039334@323042!@##$$%'";
        Cursor cursor = getDatabaseInstance().rawQuery(msgQuery, new String[]{String.valueOf(messageId)});
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }
        return 0;
    }

    /**
     * Rebuilds the queued offline events whose id starts with senderId, matching the user-id
     * prefix that updateOfflineEvents writes. Rows whose data is not valid JSON are logged and
     * skipped.
     */
    public ArrayList<OfflineEvent> getOfflineEvents(String senderId) {
        String selectQuery = "SELECT * FROM " + TABLE_OFFLINE_EVENTS + " WHERE "
                + COLUMN_EVENT_ID + " LIKE ?";
        ArrayList<OfflineEvent> eventList = new ArrayList<>();

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{senderId + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String eventId = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_ID));
                String eventName = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_NAME));
                String eventData = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_DATA));

                try {
                    JSONObject eventObj = new JSONObject(eventData);
                    OfflineEvent offlineEvent = new OfflineEvent();
                    offlineEvent.setEventId(eventId);
                    offlineEvent.setEventName(eventName);
                    offlineEvent.setEventObject(eventObj);
                    eventList.add(offlineEvent);
                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
            }
            cursor.close();
        }
        return eventList;
    }

    /**
     * Returns the first row with this message id, including rows with the marker string, which
     * most other readers filter out.
     */
    public ChatMessage getParticularMessage(String msgId) {
        String selectQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                + COLUMN_MESSAGE_ID + "=?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(msgId)});
        ChatMessage chatMsg = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                chatMsg = gson.fromJson(messageData, ChatMessage.class);
            }
            cursor.close();
        }
        return chatMsg;
    }

    /**
     * Same reconstruction as getOfflineEvents, but for the send-new-message queue. Here the id
     * prefix depends on the ids callers passed to updateSendNewMessage.
     */
    public ArrayList<OfflineEvent> getSendNewMessage(String senderId) {
        String selectQuery = "SELECT * FROM " + TABLE_TEMP_SEND_NEW_MESSAGE + " WHERE "
                + COLUMN_EVENT_ID + " LIKE ?";
        ArrayList<OfflineEvent> eventList = new ArrayList<>();

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{senderId + "%"});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String eventId = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_ID));
                String eventName = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_NAME));
                String eventData = cursor.getString(cursor.getColumnIndex(COLUMN_EVENT_DATA));

                try {
                    JSONObject eventObj = new JSONObject(eventData);
                    OfflineEvent offlineEvent = new OfflineEvent();
                    offlineEvent.setEventId(eventId);
                    offlineEvent.setEventName(eventName);
                    offlineEvent.setEventObject(eventObj);
                    eventList.add(offlineEvent);
                } catch (JSONException e) {
                    AppLogger.e(TAG, "", e);
                }
            }
            cursor.close();
        }
        return eventList;
    }

    /**
     * Returns a message's stored TimeStamp as text, or "" when it is missing or the query fails.
     * The clear methods treat "" as having no cutoff and do nothing.
     */
    public String getTimeStamp(String messageId) {
        Cursor cursor = null;
        String timeStamp = "";
        try {
            String selectQuery = "SELECT " + COLUMN_TIME_STAMP + " FROM "
                    + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";
            cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(messageId)});

            // Move to first row
            if (cursor.moveToFirst()) {
                // Concatenating with "" turns the column value into a String.
                timeStamp = timeStamp + cursor.getString(0);
            }
        } catch (Exception e){
            Log.e(TAG, "getTimeStamp: ", e);
        } finally {
            if (cursor != null){
                cursor.close();
            }
        }
        return timeStamp;
    }

    /**
     * Returns the JSON object text of every userpic row with the given status.
     */
    public ArrayList<String> getpendingUserPicfileupload(String picupload) {
        String selectQuery = null;
        Cursor cursor = null;
        ArrayList<String> uploadobjects = new ArrayList<>();

        try {
            selectQuery = "SELECT * FROM "
                    + USERFILE_UPLOAD_TABLE + " WHERE " + USERFILE_UPLOAD_STATUS + "=?";
            cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(picupload)});

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    uploadobjects.add(cursor.getString(
                            cursor.getColumnIndex(USERFILE_UPLOAD_OBJECT)));

                }
                cursor.close();
            }

        } catch (Exception e){
            AppLogger.e(TAG, "getpendingfileupload: ", e);
        } finally {
            if (cursor!=null){
                cursor.close();
            }
        }


        return uploadobjects;
    }

    /**
     * Same as getpendingUserPicfileupload, but for the fileupload table.
     */
    public ArrayList<String> getpendingfileupload(String picupload) {
        String selectQuery = null;
        Cursor cursor = null;
        ArrayList<String> uploadobjects = new ArrayList<>();

        try {
            selectQuery = "SELECT * FROM "
                    + FILE_UPLOAD_TABLE + " WHERE " + FILE_UPLOAD_STATUS + "=?";
            cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(picupload)});

            if (cursor != null) {
                while (cursor.moveToNext()) {

                    uploadobjects.add(cursor.getString(
                            cursor.getColumnIndex(FILE_UPLOAD_OBJECT)));

                }
                cursor.close();
            }

        } catch (Exception e){
            AppLogger.e(TAG, "getpendingfileupload: ", e);
        } finally {
            if (cursor!=null){
                cursor.close();
            }
        }


        return uploadobjects;
    }

    /**
     * Resets a message for a new download: status, path and download id are set, progress goes
     * back to 0, and the row is saved under the chat type read from it. Nothing happens when the
     * id is not stored.
     */
    public void initDownload(String messageId, int status, String downloadingPath, int id) {
        String selectQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(messageId)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                String chatType = cursor.getString(cursor.getColumnIndex(COLUMN_CHAT_TYPE));
                ChatMessage chatMessage = gson.fromJson(messageData, ChatMessage.class);
                chatMessage.setDownloadStatus(status);
                chatMessage.setUploadDownloadProgress(0);
                chatMessage.setDownloadingPath(downloadingPath);
                chatMessage.setDownloadId(id);
                updateChatMessage(chatMessage, chatType);
            }
            cursor.close();
        }
    }

    /**
     * Same preparation as insertNewMessage, including the blocked flag and the positive-time
     * override, but the row goes to LiveMessages and the chat list is not touched. A non-empty
     * chatTypeId replaces the default chat id; for receiver "u2" in a "group" chat the default
     * would be "<user>-u2-g".
     */
    public void insertLiveMessage(ChatMessage chatMessage, String chatType, long liveTime, String chatTypeId) {
        if (chatMessage == null)
        {
            AppLogger.e(TAG, "insertNewMessage: message null.. check ");
            return;
        }
        AppLogger.d(TAG, "duplicatetest insertNewMessage: ");
        boolean isReceiverBlocked = CoreController.getContactSqliteDBintstance(mContext).getBlockedMineStatus(chatMessage.getReceiverID(), false).equals("1");
        chatMessage.setBlockedMsg(isReceiverBlocked);
        String messageDataString = gson.toJson(chatMessage);
        String chatId = getChatId(chatMessage.getReceiverID(), chatType);

        if(chatTypeId==null||chatTypeId.isEmpty())
            chatTypeId=chatId;

        Long ts = AppUtils.parseLong(chatMessage.getTS());
        Long mNewTs=liveTime;
        if(mNewTs>0){
            ts=mNewTs;
        }
        ContentValues args = new ContentValues();
        args.put(COLUMN_MESSAGE_ID, chatMessage.getMessageId());
        args.put(COLUMN_RECEIVER_ID, chatMessage.getReceiverID());
        args.put(COLUMN_CHAT_ID, chatTypeId);
        args.put(COLUMN_MESSAGE_DATA, messageDataString);
        args.put(COLUMN_DELIVERY_STATUS, chatMessage.getDeliveryStatus());
        args.put(COLUMN_CHAT_TYPE, chatType);
        args.put(COLUMN_TIME_STAMP, ts);
        args.put(COLUMN_STATUS, 1);

        if (chatMessage.getRecordId() != null && !chatMessage.getRecordId().equals("")) {
            args.put(COLUMN_RECORD_ID, chatMessage.getRecordId());
        }

        if (chatMessage.isSelf()) {
            args.put(COLUMN_IS_SELF, 1);
        } else {
            args.put(COLUMN_IS_SELF, 0);
        }
        getDatabaseInstance().insert(Live_MESSAGES, null, args);
        Log.d(TAG, "groupmsgmiss insertNewMessage: ");
    }

    /**
     * Adds a call log with Status 1 without checking for an existing row. updateCallLogs is the
     * path that checks first.
     */
    public void insertNewCallEntry(CallInfo callInfo) {
        String callInfoStr = gson.toJson(callInfo);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CALL_ID, callInfo.getCallId());
        contentValues.put(COLUMN_CALL_DATA, callInfoStr);
        contentValues.put(COLUMN_STATUS, 1);
        getDatabaseInstance().insert(TABLE_CALL_LOGS, null, contentValues);
    }

    /**
     * Same as insertNewCallEntry, except the Status column is 5.
     */
    public void insertRejectCall(CallInfo callInfo) {
        String callInfoStr = gson.toJson(callInfo);
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_CALL_ID, callInfo.getCallId());
        contentValues.put(COLUMN_CALL_DATA, callInfoStr);
        contentValues.put(COLUMN_STATUS, 5);
        getDatabaseInstance().insert(TABLE_CALL_LOGS, null, contentValues);
    }

    /**
     * True when a chat-list row of type "group" has exactly this chat id.
     */
    public boolean isGroupId(String groupId) {
        boolean isGroupId = false;
        String selectQuery = "SELECT " + COLUMN_OID + " FROM "
                + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "='group'";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(groupId)});
        if (cursor != null) {
            isGroupId = cursor.getCount() > 0;
            cursor.close();
        }
        return isGroupId;
    }
    /**
     * SQLiteOpenHelper calls this once, when the file is first created, and it creates twelve
     * tables. None of them has a unique constraint beyond the OID key, so duplicate message ids
     * are possible.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE_MESSAGE);
        db.execSQL(CREATE_Live_MESSAGE);
        db.execSQL(CREATE_TABLE_CHAT_LIST);
        db.execSQL(CREATE_TABLE_CHAT_LOCK);
        db.execSQL(CREATE_TABLE_TEMP_DELETE_MESSAGES);
        db.execSQL(CREATE_TABLE_TEMP_STAR_MESSAGES);
        db.execSQL(CREATE_TABLE_CALL_LOGS);
        db.execSQL(CREATE_TABLE_TEMP_SEND_NEW_MESSAGE);
        db.execSQL(CREATE_TABLE_OFFLINE_EVENTS);
        db.execSQL(CREATE_UPLOAD_MAINTAIN);
        db.execSQL(CREATE_UPLOAD_FIRSTTIME_TABLE);
        db.execSQL(CREATE_USERPIC_MAINTAIN);

    }

    /**
     * Drops all twelve tables and rebuilds them through onCreate, so an upgrade from any older
     * version wipes stored data.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + Live_MESSAGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_LIST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CHAT_LOCK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP_DELETE_MESSAGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP_STAR_MESSAGES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CALL_LOGS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMP_SEND_NEW_MESSAGE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_OFFLINE_EVENTS);
        db.execSQL("DROP TABLE IF EXISTS " + FILE_UPLOAD_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + FILE_UPLOAD_FIRSTTIME_TABLE);
        db.execSQL("DROP TABLE IF EXISTS " + USERFILE_UPLOAD_TABLE);

        onCreate(db);

    }

    /**
     * Returns the call logs whose id starts with the given user id, skipping rows that fail to
     * deserialize or deserialize to null.
     */
    public ArrayList<CallInfo> selectAllCalls(String mCurrentUserId) {
        String selectQuery = "SELECT "+COLUMN_CALL_DATA+" FROM "
                + TABLE_CALL_LOGS + " WHERE " + COLUMN_CALL_ID +" LIKE ?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{mCurrentUserId + "%"});
        ArrayList<CallInfo> callLogs = new ArrayList<>();

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    try {
                        String callLogsStr = cursor.getString(cursor
                                .getColumnIndex(COLUMN_CALL_DATA));
                        CallInfo callInfo = gson.fromJson(callLogsStr, CallInfo.class);
                        if (callInfo != null) {
                            callLogs.add(callInfo);
                        }
                    } catch (Exception e){
                        AppLogger.e(TAG, "selectAllCalls: ", e);                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "selectAllCalls: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return callLogs;
    }

    /**
     * Returns every message of one exact chat id, most recently inserted first, leaving out marker
     * rows. chatType does not narrow the query.
     */
    public ArrayList<ChatMessage> selectAllChatMessages(String receiverId, String chatType) {
        ArrayList<ChatMessage> messageList = new ArrayList<>();

        String selectChatmessageQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                + COLUMN_CHAT_ID + "=? and MessageData not like '%0039334@323042!@##$$%'  ORDER BY 1 DESC";

        Cursor cursor = getDatabaseInstance().rawQuery(selectChatmessageQuery, new String[]{String.valueOf(receiverId)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor
                        .getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage msg = gson.fromJson(messageData, ChatMessage.class);
                messageList.add(msg);
            }
            cursor.close();
        }
        return messageList;
    }

    /**
     * Both branches build the same query, so the result is the chat's newest limit rows by OID, in
     * descending order, whatever firstMsgtimeStamp holds. A limit of 50 gives at most the 50 most
     * recently inserted messages.
     */
    public ArrayList<ChatMessage> selectAllMessagesWithLimit(String receiverId, String chatType,
                                                             String firstMsgtimeStamp, int limit) {
        AppLogger.d(TAG, "selectAllMessagesWithLimit: start");
        String selectChatmessageQuery;
        long timeStamp = 0;
        try{ timeStamp = AppUtils.parseLong(firstMsgtimeStamp);
        } catch (NumberFormatException e){}

        if (timeStamp == 0) {// Latest chat... time is not required
            selectChatmessageQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                    + COLUMN_CHAT_ID + "=? " + " and MessageData not like '%0039334@323042!@##$$%' ORDER BY 1 DESC LIMIT " + limit;
        } else {
            selectChatmessageQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                    + COLUMN_CHAT_ID + "=? " + " and MessageData not like '%0039334@323042!@##$$%' ORDER BY 1 DESC LIMIT " + limit;
        }

        ArrayList<ChatMessage> messageList = new ArrayList<>();
        Cursor cursor = getDatabaseInstance().rawQuery(selectChatmessageQuery, new String[]{String.valueOf(receiverId)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage msg = gson.fromJson(messageData, ChatMessage.class);
                messageList.add(msg);
            }
            cursor.close();
        }
        AppLogger.d(TAG, "selectAllMessagesWithLimit: end");
        return messageList;
    }

    /**
     * Pages forward from a time. When the timestamp parses to 0, it returns the newest limit rows,
     * newest first. Otherwise it returns rows whose TimeStamp exceeds the value, oldest inserted
     * first. With timestamp 1000 and limit 3, rows inserted at 900, 1100, 1200 and 1300 in that
     * order give the ones at 1100, 1200 and 1300.
     */
    public ArrayList<ChatMessage> selectAllMessagesWithLimit_again(String receiverId, String chatType,
                                                                   String firstMsgtimeStamp, int limit) {
        String selectChatmessageQuery;
        long timeStamp = 0;
        try {
            timeStamp = AppUtils.parseLong(firstMsgtimeStamp);
        } catch (NumberFormatException e){
        }
        if (timeStamp == 0) {// Latest chat... time is not required
            selectChatmessageQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                    + COLUMN_CHAT_ID + "=? " + " and MessageData not like '%0039334@323042!@##$$%' ORDER BY 1 DESC LIMIT " + limit;
        } else {
            selectChatmessageQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                    + COLUMN_CHAT_ID + "=?" + " AND " + COLUMN_TIME_STAMP
                    + ">" + timeStamp + "  and MessageData not like '%0039334@323042!@##$$%' ORDER BY 1 ASC LIMIT " + limit;

        }

        ArrayList<ChatMessage> messageList = new ArrayList<>();
        Cursor cursor = getDatabaseInstance().rawQuery(selectChatmessageQuery, new String[]{String.valueOf(receiverId)});
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String messageData = cursor.getString(cursor
                        .getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage msg = gson.fromJson(messageData, ChatMessage.class);
                messageList.add(msg);
            }
            cursor.close();
        }

        return messageList;
    }

    /**
     * Loads a secret chat, deletes the messages whose timer has run out and returns the rest.
     * footer is now minus timer, and a message expires when footer minus its start time is at
     * least its secret timer. Received messages start counting at their read time once their
     * status is "3". Own messages start at their sent time once their status is not "0". Example:
     * now 100000, timer 0, read at 90000, secret timer 5000 gives 10000 >= 5000, so the message
     * expires.
     */
    public ArrayList<ChatMessage> selectAllSecretChatMessage(String receiverId, long timer) {
        String selectChatmessageQuery = "SELECT * FROM " + TABLE_MESSAGES + " WHERE "
                + COLUMN_CHAT_ID + "=?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectChatmessageQuery, new String[]{String.valueOf(receiverId)});
        long currentTime = Calendar.getInstance().getTimeInMillis();
        long footer = currentTime - timer;
        ArrayList<ChatMessage> messageList = new ArrayList<>();
        ArrayList<ChatMessage> unwanted = new ArrayList<>();

        while (cursor.moveToNext()) {
            String messageData = "";
            try {
                messageData = cursor.getString(cursor
                        .getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage msg = gson.fromJson(messageData, ChatMessage.class);

                // A received message that is not yet read ("3") never expires here.
                if(!msg.isSelf() && msg.getDeliveryStatus().equalsIgnoreCase("3")){
                    String readTime = msg.getSecretMsgReadAt();
                    String secretTime = msg.getSecretTimer();
                    if(footer - AppUtils.parseLong(readTime) >= AppUtils.parseLong(secretTime)){
                        unwanted.add(msg);
                    }
                } else if (msg.isSelf() && !msg.getDeliveryStatus().equalsIgnoreCase("0")) {
                    String readTime = msg.getMsgSentAt();
                    String secretTime = msg.getSecretTimer();
                    if(footer - AppUtils.parseLong(readTime) >= AppUtils.parseLong(secretTime)){
                        unwanted.add(msg);
                    }
                }

                // Date rows are always removed from the result and deleted.
                if(msg.isDate()) {
                    unwanted.add(msg);
                }
                // Expired messages are added too and taken out after the loop, so no deletion runs
                // while the cursor is open.
                messageList.add(msg);

            } catch (Exception  e){
                AppLogger.e(TAG, "", e);
            }
        }
        cursor.close();

        // Deletion goes through deleteChatMessage, which also refreshes or removes the chat-list
        // entry. A message listed twice, both expired and a date row, is deleted once, and the
        // second call finds no row to delete.
        for (ChatMessage msg : unwanted){
            deleteChatMessage(receiverId, msg.getMessageId(), "secret");
            messageList.remove(msg);
        }
        return messageList;
    }

    /**
     * Returns the current user's starred messages outside secret chats, skipping marker rows.
     * Starring lives only in the JSON, so every candidate row is deserialized and checked for
     * status "1". An exception stops the scan, and the messages found so far are returned.
     */
    public ArrayList<ChatMessage> selectAllStarredMessages() {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        String query = "SELECT * FROM " + TABLE_MESSAGES + " WHERE " + COLUMN_CHAT_ID
                + " LIKE ? AND " + COLUMN_CHAT_TYPE
                + "!='secret'" + "   and MessageData not like '%0039334@323042!@##$$%'";
        ArrayList<ChatMessage> messageList = new ArrayList<>();
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{mCurrentUserId + "%"});
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String messageData = cursor.getString(cursor
                            .getColumnIndex(COLUMN_MESSAGE_DATA));
                    ChatMessage msg = gson.fromJson(messageData, ChatMessage.class);
                    if (msg != null && msg.getStarredStatus().equals("1")) {
                        messageList.add(msg);
                    }
                }
            } catch (Exception e) {
                Log.e(TAG, "selectAllStarredMessages: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return messageList;
    }

    /**
     * Returns the current user's chat-list previews for one chat type, in table order. A failure
     * stops the scan and returns what was read.
     */
    public ArrayList<ChatMessage> selectChatList(String chat_type) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        String query = "SELECT * FROM " + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID
                + " LIKE ? AND " + COLUMN_CHAT_TYPE
                + "=?";
        ArrayList<ChatMessage> messageList = new ArrayList<>();
        Cursor cursor = getDatabaseInstance().rawQuery(query,
                new String[]{mCurrentUserId + "%", String.valueOf(chat_type)});

        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    String messageData = cursor.getString(cursor
                            .getColumnIndex(COLUMN_MESSAGE_DATA));
                    ChatMessage msg = gson.fromJson(messageData, ChatMessage.class);
                    messageList.add(msg);
                }
            } catch (Exception e) {
                Log.e(TAG, "selectChatList: ", e);
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return messageList;
    }

    /**
     * Upserts by call id: an existing row gets its CallData replaced, otherwise a new row with
     * Status 1 is inserted. A null CallInfo or null call id does nothing.
     */
    public void updateCallLogs(CallInfo callInfo) {
        if (callInfo == null || callInfo.getCallId() == null) {
            return;
        }
        String query = "SELECT " + COLUMN_OID + " FROM " + TABLE_CALL_LOGS + " WHERE "
                + COLUMN_CALL_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{callInfo.getCallId()});
        if (cursor != null) {
            // getCount decides between update and insert, and the cursor is closed before either
            // write.
            if (cursor.getCount() > 0) {
                cursor.close();
                updateCallEntry(callInfo);
            } else {
                cursor.close();
                insertNewCallEntry(callInfo);
            }
        }
    }

    /**
     * Changes a stored call only when its status is neither "2" nor "5", so those two values are
     * never overwritten here. The new status and duration are written back through updateCallLogs.
     */
    public void updateCallStatus(String callId, int callStatus, String calledTime) {
        String query = "SELECT * FROM "
                + TABLE_CALL_LOGS + " WHERE " + COLUMN_CALL_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(callId)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String callDataString = cursor.getString(cursor.getColumnIndex(COLUMN_CALL_DATA));
                CallInfo callInfo = gson.fromJson(callDataString, CallInfo.class);

                if (!callInfo.getCallStatus().equals("2") && !callInfo.getCallStatus().equals("5")) {
                    callInfo.setCallStatus(callStatus+"");
                    callInfo.setCallDuration(calledTime);
                    updateCallLogs(callInfo);
                }
            }
            cursor.close();
        }
    }

    /**
     * Writes clearedAt into the ClearStatus of the first chat-list row whose receiver id is
     * chat_id and whose type matches. With no such row, nothing happens.
     */
    public void updateChatListStatus(String chat_id, String chat_type, int clearedAt) {

        String selectQuery = "SELECT " + COLUMN_OID + " FROM " + TABLE_CHAT_LIST
                + " WHERE " + COLUMN_RECEIVER_ID + "=?"
                + " AND " + COLUMN_CHAT_TYPE + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(chat_id), String.valueOf(chat_type)});
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int id = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                cursor.close();
                ContentValues args = new ContentValues();
                args.put(COLUMN_CLEAR_STATUS, clearedAt);
                getDatabaseInstance().update(TABLE_CHAT_LIST, args, COLUMN_OID + "=" + id, null);
            } else {
                cursor.close();
            }
        }
    }

    /**
     * Upserts the current user's lock for this receiver. The chat type is written but not used to
     * find the row, so one row per receiver is kept and its type overwritten. The Status column is
     * always 1.
     */
    public void updateChatLockData(String receiverId, String status, String lockStatus, String password, String chatType) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();

        String query = "SELECT " + COLUMN_OID + " FROM " + TABLE_CHAT_LOCK
                + " WHERE " + COLUMN_SENDER_ID + "=?"
                + " AND " + COLUMN_RECEIVER_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query,
                new String[]{String.valueOf(mCurrentUserId), String.valueOf(receiverId)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                cursor.close();
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_PASSWORD, password);
                contentValues.put(COLUMN_LOCK_STATUS, lockStatus);
                contentValues.put(COLUMN_CHAT_TYPE, chatType);
                contentValues.put(COLUMN_STATUS, 1);
                getDatabaseInstance().update(TABLE_CHAT_LOCK, contentValues, COLUMN_OID + "=" + rowId, null);
            } else {
                cursor.close();
                ContentValues contentValues = new ContentValues();
                contentValues.put(COLUMN_SENDER_ID, mCurrentUserId);
                contentValues.put(COLUMN_RECEIVER_ID, receiverId);
                contentValues.put(COLUMN_PASSWORD, password);
                contentValues.put(COLUMN_CHAT_TYPE, chatType);
                contentValues.put(COLUMN_LOCK_STATUS, lockStatus);
                contentValues.put(COLUMN_STATUS, 1);

                getDatabaseInstance().insert(TABLE_CHAT_LOCK, null, contentValues);
            }
        }

    }

    /**
     * Applies a one-to-one acknowledgement. "2" sets the delivery time and "3" the read time; "1"
     * sets the sent time, preferring the message's own TS over ts. The message then gets the
     * status, any non-empty record and conversation ids, upload status 1, and is saved. Earlier
     * own messages in chat receiverId with a lower status then catch up. For example, ack "3" on a
     * message at 5000 lifts own earlier rows at "1" or "2" to "3", with read time ts.
     */
    public ChatMessage updateChatMessage(String receiverId, String messageId,
                                   String currentStatus, String recordId, String msgConvId, String ts) {
        String query = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(messageId)});
        ChatMessage chatMsg = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {
                long messageTs = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_STAMP));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                String chatType = cursor.getString(cursor
                        .getColumnIndex(COLUMN_CHAT_TYPE));


                chatMsg = gson.fromJson(messageData, ChatMessage.class);
                if (currentStatus.equalsIgnoreCase("2")) {
                    chatMsg.setDeliveryTime(ts);
                } else if (currentStatus.equalsIgnoreCase("3")) {
                    chatMsg.setReadTime(ts);
                } else if (currentStatus.equalsIgnoreCase("1")) {

                    if(chatMsg.getTS()!=null&&!chatMsg.getTS().equals("")) {
                        ts = chatMsg.getTS();
                    }
                    chatMsg.setMsgSentAt(ts);
                }
                chatMsg.setDeliveryStatus(currentStatus);
                if (recordId != null && !recordId.equals(""))
                    chatMsg.setRecordId(recordId);
                if (msgConvId != null && !msgConvId.equals(""))
                    chatMsg.setConvId(msgConvId);
                chatMsg.setUploadStatus(1);
                // TimeStamp is embedded as a number and DeliveryStatus compared as text. For
                // status "1" the selected rows match neither branch below, so only the message
                // itself changes.
                String selectQuery = "SELECT * FROM "
                        + TABLE_MESSAGES + " WHERE " + COLUMN_TIME_STAMP + "<"
                        + messageTs + " AND " + COLUMN_DELIVERY_STATUS + "<?"
                        + " AND " + COLUMN_CHAT_ID + "=?";

                Cursor cursors = getDatabaseInstance().rawQuery(
                        selectQuery, new String[]{String.valueOf(currentStatus), String.valueOf(receiverId)});
                updateChatMessage(chatMsg, chatType);
                while (cursors.moveToNext()) {
                    String messageDatas = cursors.getString(cursors
                            .getColumnIndex(COLUMN_MESSAGE_DATA));
                    String chat_type = cursors.getString(cursors
                            .getColumnIndex(COLUMN_CHAT_TYPE));
                    if (currentStatus.equalsIgnoreCase("2")) {

                        ChatMessage chatMsgs = gson.fromJson(messageDatas, ChatMessage.class);

                        if (chatMsgs.isSelf() && chatMsgs.getDeliveryStatus().equals("1")) {
                            chatMsgs.setDeliveryStatus(currentStatus);
                            chatMsgs.setDeliveryTime(ts);
                            chatMsgs.setUploadStatus(1);
                            updateChatMessage(chatMsgs, chat_type);
                        }
                    } else if (currentStatus.equalsIgnoreCase("3")) {

                        ChatMessage chatMsgs = gson.fromJson(messageDatas, ChatMessage.class);
                        if (chatMsgs.isSelf() && (chatMsgs.getDeliveryStatus().equals("1") || chatMsgs.getDeliveryStatus().equals("2"))) {
                            chatMsgs.setDeliveryStatus(currentStatus);
                            chatMsgs.setReadTime(ts);
                            chatMsgs.setUploadStatus(1);
                            updateChatMessage(chatMsgs, chat_type);
                        }
                    }
                }

                cursors.close();
            }
            cursor.close();
        }
        return chatMsg;
    }

    /**
     * Applies a group acknowledgement: currentStatus "1" records a member's delivery (entry "2")
     * and "2" records a read (entry "3"). Own messages update that member's entry through the
     * group helpers. For someone else's message, an ack whose member equals senderId sets the
     * message to "2" or "3". The message is saved again under its stored chat type, and earlier
     * messages in the group with a lower status get the same treatment.
     */
    public void updateGroupMessageStatus(String groupId, String messageId, String currentStatus, String ts, String groupMemberId, String senderId) {
        //groupId == chatId

        String query = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(messageId)});
        if (cursor != null) {
            try{
                if (cursor.moveToNext()) {

                    long messageTs = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_STAMP));
                    String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                    String chatType = cursor.getString(cursor
                            .getColumnIndex(COLUMN_CHAT_TYPE));

                    ChatMessage chatMsg = gson.fromJson(messageData, ChatMessage.class);

                    chatMsg.setUploadStatus(1);


                    if (currentStatus.equalsIgnoreCase("1")) {
                        if (chatMsg.isSelf() && chatMsg.getDeliveryStatus().equals("1")) {
                            updateGroupMsgDeliverStatus(groupId, groupMemberId, chatMsg, ts);
                        } else if (!chatMsg.isSelf() && groupMemberId.equals(senderId)) { // Status from me to sender
                            chatMsg.setDeliveryStatus("2");
                            updateChatMessage(chatMsg, "group");
                        }
                    } else if (currentStatus.equalsIgnoreCase("2")) {
                        if (chatMsg.isSelf() && !chatMsg.getDeliveryStatus().equalsIgnoreCase("3")) {
                            updateGroupMsgReadStatus(groupId, groupMemberId, chatMsg, ts);
                        } else if (!chatMsg.isSelf() && groupMemberId.equals(senderId)) {// Status from me to sender
                            chatMsg.setDeliveryStatus("3");
                            updateChatMessage(chatMsg, "group");
                        }
                    }

                    // DeliveryStatus is compared as text against currentStatus. For "2", rows at
                    // "0" or "1" are picked up; for "1", only rows at "0".
                    String selectQuery = "SELECT * FROM "
                            + TABLE_MESSAGES + " WHERE " + COLUMN_TIME_STAMP + "<"
                            + messageTs + " AND " + COLUMN_DELIVERY_STATUS + "<?"
                            + " AND " + COLUMN_CHAT_ID + "=?";

                    Cursor cursors = getDatabaseInstance().rawQuery(
                            selectQuery, new String[]{String.valueOf(currentStatus), String.valueOf(groupId)});
                    updateChatMessage(chatMsg, chatType);
                    while (cursors.moveToNext()) {
                        String messageDatas = cursors.getString(cursors
                                .getColumnIndex(COLUMN_MESSAGE_DATA));

                        if (currentStatus.equalsIgnoreCase("1")) {

                            ChatMessage chatMsgs = gson.fromJson(messageDatas, ChatMessage.class);
                            if (chatMsgs.isSelf() && chatMsgs.getDeliveryStatus().equals("1")) {
                                updateGroupMsgDeliverStatus(groupId, groupMemberId, chatMsgs, ts);
                            } else if (!chatMsgs.isSelf() && groupMemberId.equals(senderId)) {
                                chatMsgs.setDeliveryStatus("2");
                                updateChatMessage(chatMsgs, "group");
                            }
                        } else if (currentStatus.equalsIgnoreCase("2")) {

                            ChatMessage chatMsgs = gson.fromJson(messageDatas, ChatMessage.class);
                            if (chatMsgs.isSelf() && !chatMsgs.getDeliveryStatus().equalsIgnoreCase("3")) {
                                updateGroupMsgReadStatus(groupId, groupMemberId, chatMsgs, ts);
                            } else if (!chatMsgs.isSelf() && groupMemberId.equals(senderId)) {
                                chatMsgs.setDeliveryStatus("3");
                                updateChatMessage(chatMsgs, "group");
                            }
                        }
                    }
                    cursors.close();
                }
            } catch (Exception e){
                Log.e(TAG, "updateGroupMessageStatus: ", e);
            }
            finally {
                if (cursor != null){
                    cursor.close();
                }
            }
        }
    }

    /**
     * Marks a download finished: progress 100, plus the given status and video path, saved under
     * the stored chat type. It returns the updated message, or null when the id is not stored.
     */
    public ChatMessage updateMessageDownloadStatus(String receiverId, String messageId, int status, String videoPath) {
        String query = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(messageId)});
        ChatMessage chatMsg = null;
        if (cursor != null) {
            if (cursor.moveToNext()) {

                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                String chatType = cursor.getString(cursor.getColumnIndex(COLUMN_CHAT_TYPE));


                chatMsg = gson.fromJson(messageData, ChatMessage.class);
                chatMsg.setDownloadStatus(status);
                chatMsg.setUploadDownloadProgress(100);
                chatMsg.setVideoPath(videoPath);

                updateChatMessage(chatMsg, chatType);
            }
            cursor.close();
        }
        return chatMsg;
    }

    /**
     * Queues an event under a generated id made of the current user id, a dash and the time in
     * milliseconds, such as "u1-1700000000000". getOfflineEvents selects on that prefix. Two
     * events in the same millisecond share an id, and both rows are kept because the column is not
     * unique.
     */
    public void updateOfflineEvents(OfflineEvent event) {
        mCurrentUserId = SessionManager.getInstance(mContext).getCurrentUserID();
        ContentValues contentValues = new ContentValues();
        String eventId = mCurrentUserId + "-" + Calendar.getInstance().getTimeInMillis();
        contentValues.put(COLUMN_EVENT_ID, eventId);
        contentValues.put(COLUMN_EVENT_NAME, event.getEventName());
        contentValues.put(COLUMN_EVENT_DATA, event.getEventObject().toString());
        contentValues.put(COLUMN_STATUS, 1);
        getDatabaseInstance().insert(TABLE_OFFLINE_EVENTS, null, contentValues);
    }

    public void updateOutGoingCallStatus(String callId, int callStatus, String calledTime) {
        String query = "SELECT * FROM "
                + TABLE_CALL_LOGS + " WHERE " + COLUMN_CALL_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(callId)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                String callDataString = cursor.getString(cursor.getColumnIndex(COLUMN_CALL_DATA));
                CallInfo callInfo = gson.fromJson(callDataString, CallInfo.class);

                // The outgoing variant marks the call as the current user's before applying the
                // same final-status check as updateCallStatus.
                callInfo.setIsSelf(true);

                if(!callInfo.getCallStatus().equals("2")&&!callInfo.getCallStatus().equals("5")) {
                    callInfo.setCallStatus(callStatus+"");
                    callInfo.setCallDuration(calledTime);

                    updateCallLogs(callInfo);
                }
            }

            cursor.close();
        }
    }

    /**
     * Sets a stored message's secret read-at time to secretTime and saves it. Nothing happens when
     * the id is not stored or its JSON deserializes to null.
     */
    public void updateSecretMessageReadAt(String userId, String messageId, long secretTime) {
        String query = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(messageId)});
        if (cursor != null) {
            if (cursor.moveToNext()) {
                int oid = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMsg = gson.fromJson(messageData, ChatMessage.class);

                if(chatMsg != null){
                    chatMsg.setSecretMsgReadAt(secretTime+"");
                    updateChatMessage(chatMsg, "secret");
                }
            }
            cursor.close();
        }
    }

    /**
     * Queues an event under the caller's id with Status 1, adding a row without replacing any
     * existing one.
     */
    public void updateSendNewMessage(OfflineEvent event) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_EVENT_ID, event.getEventId());
        contentValues.put(COLUMN_EVENT_NAME, event.getEventName());
        contentValues.put(COLUMN_EVENT_DATA, event.getEventObject().toString());
        contentValues.put(COLUMN_STATUS, 1);
        getDatabaseInstance().insert(TABLE_TEMP_SEND_NEW_MESSAGE, null, contentValues);
    }

    /**
     * Sets the starred status in the JSON of every row whose message id equals the first argument
     * and whose type matches. Starring is not copied to any column, so readers must check the
     * JSON.
     */
    public void updateStarredMessage(String receiverId, String starStatus, String chatType) {
        String selectQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID
                + "=?" + " AND " + COLUMN_CHAT_TYPE
                + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery,
                new String[]{String.valueOf(receiverId), String.valueOf(chatType)});
        if (cursor != null) {
            while (cursor.moveToNext()) {

                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage message = gson.fromJson(messageData, ChatMessage.class);
                message.setStarredStatus(starStatus);
                ContentValues updateValues = new ContentValues();
                updateValues.put(COLUMN_MESSAGE_DATA, gson.toJson(message));
                getDatabaseInstance().update(TABLE_MESSAGES, updateValues, COLUMN_OID + "=" + rowId, null);
            }
            cursor.close();
        }
    }

    /**
     * Appends a delete payload with Status 1. Repeated calls for one record id add more rows, and
     * deleteTempDeletedMessage removes them all.
     */
    public void updateTempDeletedMessage(String recid, JSONObject messageData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_RECORD_ID, recid);
        contentValues.put(COLUMN_DELETE_MESSAGE_DATA, messageData.toString());
        contentValues.put(COLUMN_STATUS, 1);
        getDatabaseInstance().insert(TABLE_TEMP_DELETE_MESSAGES, null, contentValues);
    }

    /**
     * Appends a star payload with Status 1. Repeated calls for one record id add more rows, and
     * deleteTempStarredMessage removes them all.
     */
    public void updateTempStarredMessage(String recid, JSONObject messageData) {
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_RECORD_ID, recid);
        contentValues.put(COLUMN_STAR_MESSAGE_DATA, messageData.toString());
        contentValues.put(COLUMN_STATUS, 1);
        getDatabaseInstance().insert(TABLE_TEMP_STAR_MESSAGES, null, contentValues);
    }

    /**
     * Returns the status of the last row stored for this user id in cursor order, or "" when none
     * exists or the query fails.
     */
    public String userpicfileuploadStatusget(String userId)
    {
        String selectQuery = null;
        String uploadStatus = "";
        try{
            selectQuery = "SELECT * FROM "
                    + USERFILE_UPLOAD_TABLE + " WHERE " + USERFILE_UPLOAD_MESSAGE_ID + "=?";
            Cursor cursor = getDatabaseInstance().rawQuery(
                    selectQuery, new String[]{String.valueOf(userId)});
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    uploadStatus =cursor.getString(cursor.getColumnIndex(USERFILE_UPLOAD_STATUS));
                }
                cursor.close();
            }

        } catch (Exception e){
            AppLogger.e(TAG, "fileuploadStatusget: ", e);
        }


        return uploadStatus;
    }
    /**
     * Appends a userpic row keyed by the user id passed as message_id. A null object only logs and
     * returns.
     */
    public void userpicinsertitem(String message_id, String status, JSONObject uploadObjectData) {

        if (uploadObjectData == null) {
            AppLogger.e(TAG, "insertNewMessage: message null.. check ");
            return;
        }

        String messageDataString = uploadObjectData.toString();

        ContentValues args = new ContentValues();
        args.put(USERFILE_UPLOAD_MESSAGE_ID, message_id);
        args.put(USERFILE_UPLOAD_STATUS, status);
        args.put(USERFILE_UPLOAD_OBJECT, messageDataString);

        getDatabaseInstance().insert(USERFILE_UPLOAD_TABLE, null, args);
    }
    /**
     * Updates the status and object of every userpic row for this user id. Nothing is inserted
     * when no row exists, and a null object is ignored.
     */
    public void userpicupdateMessage(String userId, String status,
                                     JSONObject object) {
        if (object == null) {
            return;
        }
        String messageDataString = object.toString();
        if (messageDataString != null) {

            ContentValues args = new ContentValues();
            args.put(USERFILE_UPLOAD_MESSAGE_ID, userId);
            args.put(USERFILE_UPLOAD_STATUS, status);
            args.put(USERFILE_UPLOAD_OBJECT, messageDataString);

            getDatabaseInstance().update(USERFILE_UPLOAD_TABLE, args, USERFILE_UPLOAD_MESSAGE_ID + "=?",
                    new String[]{String.valueOf(userId)});

        }

    }


    /**
     * The cutoff is the stored TimeStamp of the message whose id is senderId; if that message is
     * not stored, nothing happens. Messages up to the cutoff are targeted by a DELETE through
     * rawQuery. Then only the first "single" chat-list row is checked, and its message id must
     * have at least three dash-separated parts with a numeric third, or this throws. "u1-u2-9000"
     * with timeStamp 10000 gives 9000 <= 10000, so that row is removed.
     */
    public void clearAllSingleChatMessageTimeStamp(long timeStamp, String senderId, String chat_id) {
        String r = getTimeStamp(senderId);
        if (r != null && !AppUtils.isEmpty(r)) {
            String selectquerylast = "delete from ChatMessages WHERE " + COLUMN_TIME_STAMP + "<=" + getTimeStamp(senderId);
            Cursor cursorslast = getDatabaseInstance().rawQuery(selectquerylast, null);
            if(cursorslast!=null){
                while (cursorslast.moveToNext()) {
                    int rowId = cursorslast.getInt(cursorslast.getColumnIndex(COLUMN_OID));
                    cursorslast.getString(cursorslast.getColumnIndex(COLUMN_TIME_STAMP));
                    getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
                }
                cursorslast.close();
            }

            String selectquerylist = "SELECT * FROM "
                    + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_TYPE + "='single'";
            Cursor cursorsquerylist = getDatabaseInstance().rawQuery(selectquerylist, null);
            // moveToNext takes only the first row, unlike the moveToLast used by the other clear
            // methods.
            if(cursorsquerylist!=null && cursorsquerylist.moveToNext()){
                AppLogger.e(TAG, "TABLE_CHAT_LIST last" + timeStamp);
                int rowId = cursorsquerylist.getInt(cursorsquerylist.getColumnIndex(COLUMN_OID));
                String messageDataString = cursorsquerylist.getString(cursorsquerylist.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage chatMessage = gson.fromJson(messageDataString, ChatMessage.class);
                // the third part of the message id holds its creation time
                String messageId = chatMessage.getMessageId().split("-")[2];
                long currentMsgTime = Long.parseLong(messageId);
                if(currentMsgTime<=timeStamp){
                    getDatabaseInstance().delete(TABLE_CHAT_LIST, COLUMN_OID + "=" + rowId, null);
                }
                AppLogger.e(TAG, "TABLE_CHAT_LIST last" + chatMessage.getTS());
            }
            cursorsquerylist.close();
        }
    }

    /**
     * Writes a message by id: it updates the row when one without the marker string exists, and
     * inserts otherwise. chatType matters only on insert, where insertNewMessage stores it with
     * the default chat id and the message TS and also refreshes the chat list. A stored marker row
     * with the same id is not found, so the message is inserted alongside it.
     */
    public void updateChatMessage(ChatMessage message, String chatType) {
        String query = "SELECT " + COLUMN_OID + " FROM " + TABLE_MESSAGES + " WHERE "
                + COLUMN_MESSAGE_ID + "=? and MessageData not like '%0039334@323042!@##$$%'";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(message.getMessageId())});
        Log.d(TAG, "updateChatMessage2 tickMiss status: " + message.getDeliveryStatus());
        Log.d(TAG, "updateChatMessage2 tickMiss msgId: " + message.getMessageId());
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                cursor.close();
                updateMessage(message);
            } else {
                cursor.close();
                insertNewMessage(message, chatType, 0L, null);
            }
        }
    }

    /**
     * Applies a one-to-one acknowledgement with direction. For "2", a message not yet read gets
     * its delivery time and status; a blocked message is instead returned at once, without
     * touching earlier messages. For "3" it gets its read time and status, a delivery time when
     * missing or "0", and a secret read-at time when sent by the current user. Earlier rows of
     * chatId with a lower status are then lifted. For "2" these are rows with matching isSelf at
     * "1"; for "3", own rows at "1" or "2" when isSelf, otherwise any received row.
     */
    public ChatMessage updateChatMessage(String chatId, String messageId, String status, String ts, boolean isSelf) {
        Log.d(TAG, "updateChatMessageFrom db()" + status);
        String query = "SELECT * FROM " + TABLE_MESSAGES + " WHERE " + COLUMN_MESSAGE_ID + "=?";
        Cursor cursor = getDatabaseInstance().rawQuery(query, new String[]{String.valueOf(messageId)});
        ChatMessage chatMsg = null;
        AppLogger.d(TAG, "updateChatMessage1: tickMiss " + status);
        if (cursor != null) {
            AppLogger.d(TAG, "updateChatMessage1: tickMiss1 ");
            AppLogger.d(TAG, "updateSingleMessageOfflineAcks " + cursor.getColumnCount());
            if (cursor.moveToNext()) {
                AppLogger.d(TAG, "updateChatMessage1: tickMiss2 ");
                long messageTs = cursor.getLong(cursor.getColumnIndex(COLUMN_TIME_STAMP));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                String chatType = cursor.getString(cursor.getColumnIndex(COLUMN_CHAT_TYPE));
                chatMsg = gson.fromJson(messageData, ChatMessage.class);
                // A message already read keeps its "3" when a late delivery ack arrives.
                if (!chatMsg.getDeliveryStatus().equals("3") && status.equals("2")) {
                    if (chatMsg.isBlockedMsg()) {
                        cursor.close();
                        return chatMsg;
                    }
                    chatMsg.setDeliveryTime(ts);
                    chatMsg.setDeliveryStatus(status);
                    updateChatMessage(chatMsg, chatType);
                }
                if (status.equals("3")) {
                    AppLogger.d(TAG, "updateChatMessage1: tickMiss3 ");
                    chatMsg.setReadTime(ts);
                    chatMsg.setDeliveryStatus(status);
                    if (chatMsg.getDeliveryTime() == null || chatMsg.getDeliveryTime().equals("0")) {
                        chatMsg.setDeliveryTime(ts);
                    }
                    if (chatMsg.isSelf()) {
                        chatMsg.setSecretMsgReadAt(ts);
                    }
                    updateChatMessage(chatMsg, chatType);
                }
                // Selects rows older than this message whose status is lower as text; status "3"
                // picks earlier rows at "0", "1" or "2".
                String selectQuery = "SELECT * FROM "
                        + TABLE_MESSAGES + " WHERE " + COLUMN_TIME_STAMP + "<"
                        + messageTs + " AND " + COLUMN_DELIVERY_STATUS + "<?"
                        + " AND " + COLUMN_CHAT_ID + "=?";
                Cursor cursors = getDatabaseInstance().rawQuery(
                        selectQuery, new String[]{String.valueOf(status), String.valueOf(chatId)});
                while (cursors.moveToNext()) {
                    String messageDatas = cursors.getString(cursors.getColumnIndex(COLUMN_MESSAGE_DATA));
                    String chat_type = cursors.getString(cursors.getColumnIndex(COLUMN_CHAT_TYPE));
                    if (status.equalsIgnoreCase("2")) {
                        ChatMessage chatMsgs = gson.fromJson(messageDatas, ChatMessage.class);
                        if (isSelf == chatMsgs.isSelf() && chatMsgs.getDeliveryStatus().equals("1")) {
                            chatMsgs.setDeliveryTime(ts);
                            chatMsgs.setDeliveryStatus(status);
                            updateChatMessage(chatMsgs, chat_type);
                        }
                        continue;
                    }
                    if (status.equalsIgnoreCase("3")) {
                        ChatMessage chatMsgs = gson.fromJson(messageDatas, ChatMessage.class);
                        // For read acks on own messages, rows already at another status are
                        // skipped by the continue below.
                        if (isSelf && chatMsgs.isSelf()) {
                            if (!chatMsgs.getDeliveryStatus().equals("1") && !chatMsgs.getDeliveryStatus().equals("2")) {
                                continue;
                            }
                            if (chatMsgs.getDeliveryTime() == null || chatMsgs.getDeliveryTime().equals("0")) {
                                chatMsgs.setDeliveryTime(ts);
                            }
                            chatMsgs.setSecretMsgReadAt(ts);
                            chatMsgs.setReadTime(ts);
                            chatMsgs.setDeliveryStatus(status);
                            updateChatMessage(chatMsgs, chat_type);
                            continue;
                        }
                        // Received rows are lifted to "3" whatever lower status the query selected
                        // them at.
                        if (!isSelf && !chatMsgs.isSelf()) {
                            if (chatMsgs.getDeliveryTime() == null || chatMsgs.getDeliveryTime().equals("0")) {
                                chatMsgs.setDeliveryTime(ts);
                            }
                            chatMsgs.setSecretMsgReadAt(ts);
                            chatMsgs.setReadTime(ts);
                            chatMsgs.setDeliveryStatus(status);
                            updateChatMessage(chatMsgs, chat_type);
                        }
                    }
                }
                cursors.close();
            }
            cursor.close();
        }
        return chatMsg;
    }

    /**
     * Same as the other overload, except that timeStamp is itself the cutoff, compared as
     * "TimeStamp<=" that number. Nothing is written to the chat list when no starred message
     * remains.
     */
    public void clearAllUnStarredSingleChatMessagewithTime(long timeStamp, String chatType) {

        String selectQuery = "SELECT * FROM "
                + TABLE_MESSAGES + " WHERE " + COLUMN_TIME_STAMP + "<=" + timeStamp +
                " AND " + COLUMN_CHAT_TYPE + "=?";

        Cursor cursor = getDatabaseInstance().rawQuery(selectQuery, new String[]{String.valueOf(chatType)});

        String ts = null;
        String lastMsg = null;
        String lastChatId = null;
        String lastReceiverId = null;
        if (cursor != null) {
            while (cursor.moveToNext()) {
                int rowId = cursor.getInt(cursor.getColumnIndex(COLUMN_OID));
                String messageData = cursor.getString(cursor.getColumnIndex(COLUMN_MESSAGE_DATA));
                ChatMessage message = gson.fromJson(messageData, ChatMessage.class);

                if( message.getStarredStatus().equals("0")){
                    getDatabaseInstance().delete(TABLE_MESSAGES, COLUMN_OID + "=" + rowId, null);
                }else {
                    ts = message.getTS();
                    lastMsg = messageData;
                    lastChatId = cursor.getString(cursor.getColumnIndex(COLUMN_CHAT_ID));
                    lastReceiverId = cursor.getString(cursor.getColumnIndex(COLUMN_RECEIVER_ID));
                }
            }

            cursor.close();
        }

        if(lastMsg != null && !lastMsg.equals("")){
            AppLogger.e("lastMsg", "lastMsg" + lastMsg);
            String selectQuerylist = "SELECT * FROM "
                    + TABLE_CHAT_LIST + " WHERE " + COLUMN_CHAT_ID + " LIKE ?" +
                    "AND " + COLUMN_CHAT_TYPE + "=?";
            Cursor cursorList = getDatabaseInstance().rawQuery(selectQuerylist,
                    new String[]{mCurrentUserId + "%", String.valueOf(chatType)});

            Long saveTs = AppUtils.parseLong(ts);
            if (saveTs == 0) {
                saveTs = System.currentTimeMillis();
            }

            if (cursorList != null) {
                if (cursorList.moveToFirst()) { // Entry found... update
                    int rowId = cursorList.getInt(cursorList.getColumnIndex(COLUMN_OID));
                    if (!lastMsg.contains("0039334@323042!@##$$")){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(COLUMN_MESSAGE_DATA, lastMsg);
                        contentValues.put(COLUMN_CLEAR_STATUS, 0);
                        contentValues.put(COLUMN_TIME_STAMP, saveTs);
                        contentValues.put(COLUMN_CHAT_TYPE, chatType);
                        getDatabaseInstance().update(TABLE_CHAT_LIST, contentValues, COLUMN_OID + "=" + rowId, null);
                    }
                    cursorList.close();
                } else {// Entry not found... insert
                    cursorList.close();
                    if (!lastMsg.contains("0039334@323042!@##$$")){
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(COLUMN_RECEIVER_ID, lastReceiverId);
                        contentValues.put(COLUMN_CHAT_ID, lastChatId);
                        contentValues.put(COLUMN_CHAT_TYPE, chatType);
                        contentValues.put(COLUMN_CLEAR_STATUS, 0);
                        contentValues.put(COLUMN_MESSAGE_DATA, lastMsg);
                        contentValues.put(COLUMN_TIME_STAMP, saveTs);
                        contentValues.put(COLUMN_STATUS, 1);
                        getDatabaseInstance().insert(TABLE_CHAT_LIST, null, contentValues);
                    }
                }
            }
        }
    }


    /**
     * Empties the message table only; chat-list previews, locks and queues stay.
     */
    public void clearAllMsgs() {
        getDatabaseInstance().delete(TABLE_MESSAGES, null, null);
    }

    /**
     * Removes every call log row through a raw DELETE statement.
     */
    public void deleteAllCallLogs() {
        getDatabaseInstance().execSQL("DELETE FROM " + TABLE_CALL_LOGS);
    }

    /**
     * Removes the call logs with exactly this call id, which is bound as a parameter rather than
     * concatenated.
     */
    public void deleteCallLog(String callId) {
        getDatabaseInstance().delete(TABLE_CALL_LOGS,COLUMN_CALL_ID + " = ?", new String[] {callId});
    }

}
