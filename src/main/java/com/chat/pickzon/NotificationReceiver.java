/*
 * Handles taps and inline replies on chat notifications. When the broadcast carries RemoteInput
 * results, onReceive reads the reply text and the JSON in the "data" extra. It then builds the
 * session helpers that sendTextMessage depends on and sends the reply as a group or single-chat
 * message through EventBus and the chat database. After that it clears all notifications and the
 * badge, and writes chat-screen extras into an intent. Without reply input it clears notifications
 * and opens the home screen. The fields hold helpers and flags that onReceive sets and
 * sendTextMessage reads.
 */
package com.chat.pickzon;

import me.leolin.shortcutbadger.ShortcutBadger;

import android.app.NotificationManager;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.chat.pickzon.app.activity.ChatPageActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.GroupInfoSession;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.database.ChatDatabase;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.AppPreferences;
import com.chat.pickzon.core.message.MessageFactory;
import com.chat.pickzon.core.message.TextMessage;
import com.chat.pickzon.core.model.EventMessage;
import com.chat.pickzon.core.model.GroupInfo3;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.socket.NotificationUtil;

import org.greenrobot.eventbus.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.UiHelpers;

public class NotificationReceiver extends BroadcastReceiver {
    private static final String TAG = "NotificationReceiver";
    public ChatDatabase db;
    /**
     * Assigned only when stored group info exists for the doc id, so otherwise it keeps its
     * previous value, false on a new instance; false refuses a group reply.
     */
    private boolean enableGroupChat;
    public ChatContactUtils getcontactname;
    private GroupInfoSession groupInfoSession;
    public boolean hasGroupInfo;


    /**
     * Cancels one notification by id, leaving the others and the badge count untouched.
     */
    public void cancelNotification(Context ctx, int notifyId) {
        String ns = Context.NOTIFICATION_SERVICE;
        NotificationManager nMgr = (NotificationManager) ctx.getSystemService(ns);
        nMgr.cancel(notifyId);
    }

    /**
     * Resets, in order, NotificationUtil's stored notification data, every notification posted by
     * this app, the saved badge count and the launcher badge. An exception from ShortcutBadger is
     * logged, and the earlier steps still stand.
     */
    public void clearnotify(Context context) {
        NotificationUtil.clearNotificationData();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();

        AppPreferences preferences = new AppPreferences(context);
        preferences.clearBadgeCount();
        try {
            ShortcutBadger.applyCount(context, 0);
        } catch (Exception e) {
            AppLogger.error(TAG, "", e);
        }
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        // Results are non-null only when the intent came from a notification action with a
        // RemoteInput, that is an inline reply; other broadcasts take the else branch.
        Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
        if (remoteInput != null) {
            CharSequence replyTest = remoteInput.getCharSequence("NotificationReply");
            Toast.makeText(context, "You NOTIFICATION_REPLY " + replyTest, Toast.LENGTH_LONG).show();
            String mData = intent.getStringExtra("data");
            try {
                // A malformed "data" extra throws JSONException, which skips the send, the
                // notification reset and the navigation below.
                JSONObject   jsonObject = new JSONObject(mData);


                Log.e("NotificationReceiver", "mData" + mData);
                Log.e("NotificationReceiver", "jsonObject" + jsonObject);

                // Both helpers must exist before sendTextMessage runs, because it reads
                // groupInfoSession and getcontactname.
                groupInfoSession=new GroupInfoSession(context);
                getcontactname=new ChatContactUtils(context);


                sendTextMessage(String.valueOf(replyTest), mData, jsonObject, context);

                // Runs after the send whether or not the message was stored or refused.
                clearnotify(context);
                NotificationManager notificationManager =
                        (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

// Issue the notification here.

                notificationManager.notify(1,
                        NotificationUtil.builder.build());
                // The shared builder is posted under id 1 and cancelled at once, so nothing stays
                // on screen for that id.
                notificationManager.cancel(1);
                String receiverUid = jsonObject.optString("to");
                jsonObject.optString("from");
                String ContactMsisdn = jsonObject.optString("ContactMsisdn");
                // ContactMsisdn is resolved to a display name again here, this time for the
                // navigation extras.
                String Username = getcontactname.getSendername(ContactMsisdn);


                // Value 100 picks a fresh intent aimed at ChatPageActivity. Any other value,
                // including the default -1 when the extra is missing, reuses the received intent.
                int Keyintentmore=intent.getIntExtra("keyintentmore",-1);
                if (Keyintentmore==100) {

                    Intent intent1 = new Intent(context, ChatPageActivity.class);
                    navigateToChatFromService(intent1, receiverUid, Username);
                } else {

                    navigateToChatFromService(intent, receiverUid, Username);

                }
            } catch (JSONException e) {
                e.printStackTrace();


            }

        } else {
            clearnotify(context);
            Intent intent1 = new Intent(context, AppHomeScreenActivty.class);
            // A receiver's context is not an Activity, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent1);

        }


    }

    /**
     * Only writes extras into the given intent and does not start it. The contact id goes in as
     * documentId and the display name as Username, with type 0 and backfrom true; receiverUid,
     * receiverName and Image are left empty.
     */
    private static void navigateToChatFromService(Intent intent, String contactID, String Username) {
        intent.putExtra("receiverUid", "");
        intent.putExtra("receiverName", "");
        intent.putExtra("documentId", contactID);
        intent.putExtra("Image", "");
        intent.putExtra("type", 0);
        intent.putExtra("backfrom", true);
        intent.putExtra("Username", Username);


    }


    private void sendTextMessage(String msg, String mData, JSONObject jsonObject, Context mContext) {
        // An empty data string skips the whole send, so nothing is built, stored or posted.
        if (!mData.equalsIgnoreCase("")) {
            EventMessage event = new EventMessage();
            JSONObject messageObject;
            // The factory result for type 0 is cast to TextMessage, so it must be one.
            TextMessage chatMessage = (TextMessage) MessageFactory.getMessage(0, mContext);
            String docId = jsonObject.optString("doc_id");
            hasGroupInfo = groupInfoSession.hasGroupInfo(docId);
            String chatType;
            db = CoreController.getDBInstance(mContext);
            // The database's view of doc_id decides group or single, and the result picks both the
            // event name and the chatType stored with the message.
            boolean isGroupChat = db.isGroupId(docId);
            Log.e(TAG,"isGroupChat"+isGroupChat);
            if (isGroupChat) {
                chatType = "group";
            } else {
                chatType = "single";
            }
            jsonObject.optString("to");
            // The notification's "from" id becomes the reply's receiver, so the reply goes back to
            // whoever sent the notified message.
            String receiverId = jsonObject.optString("from");

            ContactDatabase contactDB_sqlite = CoreController.getContactSqliteDBintstance(mContext);
            String from = jsonObject.optString("ContactMsisdn");

            String Username = getcontactname.getSendername(from);

            String sendername = Username;
            UiHelpers.logErrorMessage("contactDB_sqlite", sendername, "contactDB_sqlite");
            if (isGroupChat) {
                event.setEventName("group");
                // Group messages also carry groupType "9" and the sender name as userName. A
                // JSONException while adding them is printed and the send continues.
                messageObject = (JSONObject) chatMessage.getGroupMessageObject(receiverId, msg, sendername);
                try {
                    messageObject.put("groupType","9");
                    messageObject.put("userName",sendername);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Single chats use the "sc_message" event with no group fields.
                messageObject = (JSONObject) chatMessage.getMessageObject(receiverId, msg, false);
                event.setEventName("sc_message");
            }

                // Built before the membership check, so a group reply that is refused below is
                // still constructed but never stored or posted.
                ChatMessage messageItem = chatMessage.createMessageItem(true, msg, "0", receiverId, sendername);
                String BlockedStatus = contactDB_sqlite.getBlockedMineStatus(receiverId, false);
                // Blocked status "1" marks the stored item as blocked; the event is still posted.
                if (BlockedStatus.equals("1")) {
                    messageItem.setisBlocked(true);
                }
                event.setMessageObject(messageObject);

                GroupInfo3 groupInfo3 = groupInfoSession.getGroupInfo(docId);
                if (groupInfo3 != null) {
                    enableGroupChat = groupInfo3.isLiveGroup();
                }
                if (isGroupChat) {
                    // Group replies are stored and posted only for a live group; otherwise the
                    // user sees a toast and nothing is sent.
                    if (enableGroupChat) {
                        messageItem.setGroupName(sendername);
                        db.updateChatMessage(messageItem, chatType);
                        EventBus.getDefault().post(event);
                    } else {
                        Toast.makeText(mContext, "You are not a member in this group", Toast.LENGTH_SHORT).show();
                    }

                } else {

                    // The single-chat path posts the event first and then stores the item, the
                    // reverse of the group path's order.
                    messageItem.setSenderMsisdn(from);
                    messageItem.setSenderName(sendername);
                    Log.e(TAG, "MessageItemChat" + messageItem.toString());
                    {
                        EventBus.getDefault().post(event);
                        CoreController.getDBInstance(mContext).updateChatMessage(messageItem, chatType);
                    }


                }

        }


    }


}
