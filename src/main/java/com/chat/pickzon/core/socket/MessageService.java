package com.chat.pickzon.core.socket;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;

import com.chat.pickzon.app.new_ui.utils.ApiRequestUtils;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.ChatNotificationPayload;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.uploadtoserver.FileUploadDownloadManager;
import com.example.kotlinroomdatabase.data.UserDatabase;
import com.google.gson.Gson;

import app.message.MessageRequest2;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The app's socket service, started at app start and at boot. It keeps the SocketManager connection
 * up, reposts every socket callback as an EventData on the EventBus (the screens subscribe to
 * those), sends the EventMessages that screens post on the bus, and shows a notification for an
 * incoming chat message.
 */
public class MessageService extends Service {
    private static final String TAG = "MessageService";
    private static final String CHANNEL_ID = "1";
    static final String ACTION_REPLY = "com.chat.pickzon.action.CHAT_REPLY";
    private static final String KEY_REPLY = "NotificationReply";

    /** The running service, or null when it is not running. */
    public static MessageService service;
    private static boolean started;

    private SocketManager manager;
    /** One manager for every part's answer: its uploadedItemsMap drops an answer that comes twice, so no part goes twice. */
    private FileUploadDownloadManager uploads;

    private final SocketManager.SocketCallBack callBack = new SocketManager.SocketCallBack() {
        @Override
        public void onSuccessListener(String eventName, Object... objects) {
            EventData eventData = new EventData();
            eventData.setEventName(eventName);
            eventData.setObjectsArray(objects);
            EventBus.getDefault().post(eventData);
            if ("sio-feed-receive-chat-message".equals(eventName)) {
                showChatNotification(eventName, objects);
            } else if ("app/fileUpload".equals(eventName)) {
                // The server's answer to one part of a file: the next part goes from it, or the finished upload asks uploadImage.
                try {
                    uploads.startFileUpload(EventBus.getDefault(), new JSONObject(objects[0].toString()));
                } catch (JSONException e) {
                    AppLogger.e(TAG, "fileUpload: ", e);
                }
            }
        }
    };

    public static boolean isStarted() {
        return started;
    }

    /**
     * Wipes the local chat stores (on logout and account switch): the Room feed/mall chat tables and
     * the legacy chat database, off the main thread.
     */
    public static void clearDB(final Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    UserDatabase.Companion.getDatabase(appContext).clearAllTables();
                    CoreController.getDBInstance(appContext).clearDatabase();
                } catch (Exception e) {
                    AppLogger.e(TAG, "clearDB: ", e);
                }
            }
        }).start();
    }

    /** Asks the server for the status updates of the given user that arrived while offline. */
    public static void getStatusHistory(String userId) {
        try {
            JSONObject object = new JSONObject();
            object.put("from", userId);
            SocketManager.getInstance().send(object, "sc_get_offline_status");
        } catch (JSONException e) {
            AppLogger.e(TAG, "getStatusHistory: ", e);
        }
    }

    /**
     * Accepts a group invitation: the group joins the local group store (GroupInfoSession, where GroupInfo
     * looks it up, as a group this user is in), the invitation leaves the invitation table, and the
     * server is asked for the group's details, as the group info screen does.
     */
    public void addNewGroupInDb(com.chat.pickzon.app.model.GroupData data) {
        com.chat.pickzon.core.model.GroupInfo3 group = new com.chat.pickzon.core.model.GroupInfo3();
        group.setGroupId(data.getGroupId());
        group.setGroupName(data.getGroupName());
        group.setAvatarPath(data.getProfilePic());
        group.setLiveGroup(true);
        String me = SessionManager.getInstance(this).getCurrentUserID();
        new com.chat.pickzon.app.utils.GroupInfoSession(this).updateGroupInfo(me + "-" + data.getGroupId() + "-g", group);
        removeInvitation(data.getGroupId());
        try {
            JSONObject object = new JSONObject();
            object.put("from", SessionManager.getInstance(this).getCurrentUserID());
            object.put("convId", data.getGroupId());
            manager.send(object, "getGroupDetails");
        } catch (JSONException e) {
            AppLogger.e(TAG, "addNewGroupInDb: ", e);
        }
    }

    private void removeInvitation(String groupId) {
        CoreController.getmNewGroup_db(this).getWritableDatabase().delete("table_group", "groupId=?", new String[]{groupId});
    }

    /** Declines a group invitation: it leaves the invitation table and the user leaves the group (groupType "8", as the group info screen's exit). */
    public void denyGroup(String groupId) {
        removeInvitation(groupId);
        try {
            String from = SessionManager.getInstance(this).getCurrentUserID();
            long timeStamp = System.currentTimeMillis();
            JSONObject object = new JSONObject();
            object.put("groupType", "8");
            object.put("from", from);
            object.put("groupId", groupId);
            object.put("id", timeStamp);
            object.put("toDocId", from + "-" + groupId + "-g-" + timeStamp);
            manager.send(object, "group");
        } catch (JSONException e) {
            AppLogger.e(TAG, "denyGroup: ", e);
        }
    }

    /**
     * Asks the server for a replied-to message that is not stored here (IncomingMessageHandler);
     * the answer comes back as "sc_get_message_details". Same payload as the secret chat screen's
     * request, plus the conversation id.
     */
    public void getReplyMessageDetails(String to, String convId, String recordId, String type, String secretType, String requestMsgId) {
        try {
            JSONObject object = new JSONObject();
            object.put("from", SessionManager.getInstance(this).getCurrentUserID());
            object.put("to", to);
            object.put("convId", convId);
            object.put("recordId", recordId);
            object.put("requestMsgId", requestMsgId);
            object.put("type", type);
            object.put("secret_type", secretType);
            manager.send(object, "sc_get_message_details");
        } catch (JSONException e) {
            AppLogger.e(TAG, "getReplyMessageDetails: ", e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        service = this;
        started = true;
        manager = SocketManager.getInstance();
        uploads = new FileUploadDownloadManager(this);
        manager.setCallBack(callBack);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        connectSocket();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        connectSocket();
        if (intent != null && ACTION_REPLY.equals(intent.getAction())) {
            sendNotificationReply(intent);
        }
        return START_STICKY;
    }

    /** Sends the text typed in a chat notification as a feed chat message to its sender. */
    private void sendNotificationReply(Intent intent) {
        android.os.Bundle results = RemoteInput.getResultsFromIntent(intent);
        CharSequence text = results == null ? null : results.getCharSequence(KEY_REPLY);
        String to = intent.getStringExtra("to");
        if (text == null || text.toString().trim().isEmpty() || to == null) {
            return;
        }
        SessionManager session = SessionManager.getInstance(this);
        MessageRequest2 request = new MessageRequest2();
        request.setAuthToken(session.getSecurityToken());
        request.setReceiverId(to);
        request.setPayload(text.toString().trim());
        request.setMessageDocId(session.getCurrentUserID() + to + System.currentTimeMillis());
        request.setType(0);
        String fcrId = intent.getStringExtra("fcrId");
        request.setFcrId(fcrId == null ? "" : fcrId);
        try {
            manager.send(new JSONObject(new Gson().toJson(request)), "sio-feed-send-chat-message");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(to.hashCode());
        } catch (JSONException e) {
            AppLogger.e(TAG, "sendNotificationReply: ", e);
        }
    }

    /** Connects when a user is signed in and the socket is not connected yet. */
    private void connectSocket() {
        String userId = SessionManager.getInstance(this).getCurrentUserID();
        if (userId == null || userId.isEmpty()) {
            return;
        }
        // init builds the socket and connects it; on connect SocketManager registers its listeners.
        if (manager.mSocket == null) {
            manager.init(this, SocketManager.callBack);
        } else if (!manager.mSocket.connected()) {
            manager.connect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventMessage eventMessage) {
        if (manager.isConnected()) {
            manager.send(eventMessage.getMessageObject(), eventMessage.getEventName());
        }
    }

    /** SocketManager posts the mall message straight to the EventBus, not through the socket callback. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMallMessage(EventData eventData) {
        if ("sio-mall-receive-chat-message".equals(eventData.getEventName())) {
            showChatNotification(eventData.getEventName(), eventData.getObjectsArray());
        }
    }

    /**
     * Notifies an incoming feed or mall chat message from someone else. Tapping it starts the app
     * with the "withNoti" payload that the loader screen routes to the chat ("feedChat" opens
     * FeedsUserChatListDetail with the sender and fcrId, "mallChat" MallAllUsersChatDetail).
     */
    private void showChatNotification(String eventName, Object... objects) {
        try {
            if (objects == null || objects.length == 0 || objects[0] == null) {
                return;
            }
            JSONObject payload = new JSONObject(objects[0].toString()).optJSONObject("payload");
            if (payload == null) {
                return;
            }
            String senderId = payload.optString("senderId");
            if (senderId.isEmpty() || senderId.equals(SessionManager.getInstance(this).getCurrentUserID())) {
                return;
            }
            // The chat with this sender is on screen: it shows the message itself.
            if (ApiRequestUtils.getOpenChatPage() == 1 && senderId.equals(ApiRequestUtils.getOpenedChatId())) {
                return;
            }
            boolean mall = "sio-mall-receive-chat-message".equals(eventName);
            ChatNotificationPayload noti = new ChatNotificationPayload();
            noti.setNotificationType(mall ? "mallChat" : "feedChat");
            noti.setUserId(senderId);
            noti.setListingId(mall ? payload.optString("productId") : payload.optString("fcrId"));
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            if (intent == null) {
                return;
            }
            intent.putExtra("withNoti", noti);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, senderId.hashCode(), intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Chat", NotificationManager.IMPORTANCE_HIGH));
            }
            String title = payload.optJSONObject("userInfo") != null ? payload.optJSONObject("userInfo").optString("name", senderId) : senderId;
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setSmallIcon(getApplicationInfo().icon)
                    .setContentTitle(title)
                    .setContentText(payload.optString("payload"))
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);
            if (!mall) {
                // A reply typed in the notification comes back to this service as ACTION_REPLY.
                Intent replyIntent = new Intent(this, MessageService.class).setAction(ACTION_REPLY)
                        .putExtra("to", senderId).putExtra("fcrId", payload.optString("fcrId"));
                PendingIntent replyPending = PendingIntent.getService(this, senderId.hashCode(), replyIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
                RemoteInput remoteInput = new RemoteInput.Builder(KEY_REPLY).setLabel("Reply").build();
                builder.addAction(new NotificationCompat.Action.Builder(getApplicationInfo().icon, "Reply", replyPending)
                        .addRemoteInput(remoteInput).build());
            }
            manager.notify(senderId.hashCode(), builder.build());
        } catch (Exception e) {
            AppLogger.e(TAG, "showChatNotification: ", e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        manager.setCallBack(null);
        started = false;
        service = null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
