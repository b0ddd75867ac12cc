package com.chat.pickzon.core.socket;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.RemoteInput;
import androidx.core.content.ContextCompat;

import com.chat.pickzon.NotificationReceiver;
import com.chat.pickzon.R;
import com.chat.pickzon.app.activity.ChatPageActivity;
import com.chat.pickzon.app.activity.LiveVideoActivity;
import com.chat.pickzon.app.activity.NewgroupListActivity;
import com.chat.pickzon.app.activity.SecretChatViewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.AppHomeScreenActivty;
import com.chat.pickzon.app.new_ui.views.activitys.ChatFeedsMallNewDesign;
import com.chat.pickzon.app.utils.AppPreferences;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.ChatContactUtils;
import com.chat.pickzon.app.utils.UserInfoSession;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.UserSession;
import com.chat.pickzon.core.database.ContactDatabase;
import com.chat.pickzon.core.model.ChatMessage;
import com.chat.pickzon.core.model.MuteInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class NotificationUtil {


    /**
     * Extra key under which CustomshowNotificationWithReply puts the integer 100 on the broadcast
     * it sends to NotificationReceiver. That is the same value as REQUEST_CODE_MORE, and the raw
     * message JSON travels beside it under "data".
     */
    public static final String KEY_INTENT_MORE = "keyintentmore";
    public static final int REQUEST_CODE_MORE = 100;


    /**
     * Eagerly built single instance. The instance methods (init, newGroupNotification,
     * videopostNotification and the Custom* methods other than CustomshowNotificationWithReply)
     * are reached through getInstance. Every method shares the static state below.
     */
    private static final NotificationUtil ourInstance = new NotificationUtil();
    private static final String TAG = "NotificationUtil";
    /**
     * Preference source read by setSound, notificationnotify and setVibrateForOreo. Each Custom*
     * entry method and init replace it. newGroupNotification and videopostNotification do not
     * assign it, so they rely on one of those having run first.
     */
    private static UserSession session;
    /**
     * Used only to turn a "currentUser-peer" key into the conversation id that the single-chat
     * mute lookups pass to getMuteStatus.
     */
    private static UserInfoSession userInfoSession;

    /**
     * Running list of summary lines, one per counted message, appended in arrival order and shared
     * by every entry method. Its size is the message count shown. The expanded view reads it
     * newest first, and setSound posts nothing while it is empty. Only clearNotificationData
     * empties it, apart from the temporary line that newGroupNotification adds and removes.
     */
    private static ArrayList<String> messagepayload = new ArrayList<>();
    /**
     * Running list of chats with pending messages, each a one-entry map from chat id (peer id or
     * group id) to the secret flag. HashMap equality compares contents, so the contains checks
     * keep one entry per id and flag pair; the same id seen once as secret and once as plain
     * counts as two chats. A size of exactly 1 selects the single-chat tap target, action and
     * texts.
     */
    public static ArrayList<HashMap<String, Boolean>> chat = new ArrayList<>();
    /**
     * Holds the builder last made by CustomshowNotificationWithReply, the only method that assigns
     * it. That method also reads it back for the expanded style and the titles.
     */
    public static NotificationCompat.Builder builder;


    /**
     * Set by init; no other method here reads it.
     */
    private Context mContext;
    /**
     * Sender-name resolver. The single-chat branches create a fresh one from the caller's context.
     * The group branches and showMissedCallNotification use whatever is stored, so init or an
     * earlier single-chat call has to set it first.
     */
    private static ChatContactUtils getcontactname;
    /**
     * Missed calls announced since the last clearNotificationData. showMissedCallNotification
     * increments it before building the text, so the first call after a reset shows 1.
     */
    private static int missedCallCount = 0;

    /**
     * Caller of the first missed call in the current run. The caller's name is added to the
     * missed-call text only while the incoming caller matches this id, compared ignoring case.
     */
    private static String lastMissedCallId = "";

    /**
     * Every single-chat msgId that has already been counted, shared by all the single-chat entry
     * methods; a repeated id makes them return before adding a summary line. clearNotificationData
     * does not reset it, so an id stays filtered for the life of the process.
     */
    private static List<String> msgIds = new ArrayList<>();

    public static NotificationUtil getInstance() {
        return ourInstance;
    }

    private NotificationUtil() {
    }

    /**
     * Resets the running summary, so the next message starts again at one message from one chat
     * and the next missed call shows a count of 1; msgIds keeps its contents.
     */
    public static void clearNotificationData() {
        lastMissedCallId = "";
        chat.clear();
        messagepayload.clear();
        missedCallCount = 0;
    }

    public static void CustomshowNotificationWithReply(final Context context, JSONObject data, String from, String messageType, final boolean isSingleChat, final boolean isSecret, final boolean isLockChat) {
        // One-element holder for the display name: the resolved sender name in a single chat, the
        // group name in a group chat. It feeds the ticker and the chat intent extras.
        final String[] contactname = {""};
        String mFrom = "";
        String contactno = "";
        String key = "";
        String payload = "";
        String msgid = "";

        try {
            Log.e(TAG, "CustomshowNotificationWithReply: " + data);
            String currentuserid = SessionManager.getInstance(context).getCurrentUserID();
            // Messages with no sender, or sent by the signed-in user (compared ignoring case),
            // produce no notification and leave the shared lists untouched.
            if (from == null || from.equalsIgnoreCase(currentuserid)) {
                return;
            }
            // Refreshed on every call, so setSound and notificationnotify read the current tone,
            // vibration and light preferences.
            session = new UserSession(context);
            userInfoSession = new UserInfoSession(context);
            // messageType must be a decimal integer string. Anything else throws
            // NumberFormatException, which the outer catch logs before any shared state changes.
            final int mtype = Integer.parseInt(messageType);

            // Used only as the fallback name passed to showMissedCallNotification for type 21.
            String savedContactName;
            if (data.has("ContactName")) {
                savedContactName = data.getString("ContactName");
            } else {
                savedContactName = "";
            }

            long timestamp;
            // A missing timestamp becomes 0, which getDate formats as the epoch instant in the
            // device time zone instead of leaving the time blank.
            if (data.has("timestamp")) {
                timestamp = AppUtils.parseLong(data.getString("timestamp"));
            } else {
                timestamp = 0;
            }

            AppLogger.d("data+data" + data);
            // Layout for the collapsed view. Its title, count text, time and background are filled
            // in further down, after the builder already refers to it. RemoteViews records each
            // setter call, and the notification is built only later in notificationnotify, so
            // those changes still reach the posted notification.
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customnotification);

            // Current time, taken once, that each mute check compares with the record's expiry.
            final Date mDate = new Date();

            if (isSingleChat) {

                // Peer id used for the chat list, the mute lookup and the conversation key; the
                // name lookup below uses the from parameter instead.
                mFrom = data.getString("from");
                // The phone number for the name lookup prefers ContactMsisdn, then msisdn, and is
                // empty when neither key is present.
                if (data.has("ContactMsisdn")) {
                    contactno = data.getString("ContactMsisdn");
                } else if (data.has("msisdn")) {
                    contactno = data.getString("msisdn");
                } else {
                    contactno = "";
                }
                Log.e("mFrom", "mFrom" + from);
                Log.e("contactno", "contactno" + contactno);
                getcontactname = new ChatContactUtils(context);


                // Resolved from the from parameter and the number above. This name appears in the
                // summary lines, the ticker and the chat intent.
                contactname[0] = getcontactname.getSendername(from, contactno, context);

                // A single-chat message with neither doc_id nor docId ends the call here, before
                // it is counted or posted.
                if (data.has("doc_id") || data.has("docId")) {
                    String docID = "";
                    if (data.has("doc_id")) {
                        docID = data.optString("doc_id");
                    } else if (data.has("docId")) {
                        docID = data.optString("docId");
                    }
                    // The doc id is split on "-", and the part that is not the current user
                    // becomes the chat key: for current user U, "U-P" and "P-U" both give "P". If
                    // neither part matches, the key stays empty. A doc id with no "-" whose only
                    // part differs from U throws at index 1; the outer catch then logs it after
                    // the chat entry just below has been added.
                    String[] messageType1 = docID.split("-");

                    HashMap<String, Boolean> chatMap = new HashMap<String, Boolean>();
                    chatMap.put(mFrom, isSecret);
                    if (!chat.contains(chatMap)) {
                        chat.add(chatMap);
                    }

                    if (messageType1[0].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[1];
                    } else if (messageType1[1].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[0];
                    }
                } else {
                    return;
                }
                // getString throws instead of returning null when msgId is missing, so a message
                // without one ends in the outer catch.
                msgid = data.getString("msgId");

                if (msgid != null) {
                    // A msgId that was already counted returns here, so a redelivered message adds
                    // no line and triggers no new post. Its chat entry was already added above,
                    // which changes nothing if that chat was listed before.
                    if (msgIds.contains(msgid)) {
                        return;
                    }
                    msgIds.add(msgid);
                }

                if (data.has("payload")) {
                    payload = data.getString("payload");
                } else {
                    payload = "";
                }
                // Secret chats never show content: each handled type adds the same fixed line.
                // payload is swapped for a type label (2 Video, 1 Photo, 3 Audio, 5 Contact, 4
                // Weblink, 14 Location, 6 Document, 21 Missed Call), and type 0 keeps the raw
                // text. Any other type adds no line, so the counts stay the same while the chat is
                // still listed.
                if (isSecret) {
                    if (mtype == 0) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Location";
                    } else if (6 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Document";
                    } else if (21 == mtype) {
                        payload = "Missed Call";
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        payload = "Call Rejected";
                        messagepayload.add("You have a new Secret Message" + "\n");
                    }
                } else {
                    // Plain chats add "name : text" for type 0 and "name : Label" for the other
                    // handled types. With the name resolved as N, a type 1 message adds "N :
                    // Photo\n" and a type 0 message "hello" adds "N : hello\n".
                    if (mtype == 0) {
                        messagepayload.add(contactname[0] + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Video" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Photo" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Audio" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Contact" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Weblink" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Location" + "\n");
                        payload = "Location";
                    } else if (6 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Document" + "\n");
                        payload = "Document";
                    } else if (21 == mtype) {
                        payload = "Missed Call";
                        messagepayload.add(contactname[0] + " : " + "Missed Call" + "\n");
                    } else if (4 == mtype) {
                        payload = "Call Rejected";
                        messagepayload.add(contactname[0] + " : " + "Call Rejected" + "\n");
                    }
                }
                currentuserid.concat("-").concat(mFrom);
            } else {
                // The group branch has its own catch. A missing field or a bad cast skips the rest
                // of the branch, but the method still builds and posts with whatever was set,
                // using an empty key if the failure came before it.
                try {
                    String from1 = data.getString("from");
                    payload = data.getString("payload");
                    // When is_tag_applied is "1", the payload goes through AppUtils.getTaggedMsgs
                    // with the current user id before it enters the summary line.
                    if (data.has("is_tag_applied")) {
                        if (data.getString("is_tag_applied").equalsIgnoreCase("1")) {
                            payload = AppUtils.getTaggedMsgs(currentuserid, payload, context);
                        }
                    }

                    // groupType 4 returns before any line or chat entry is added. optInt gives 0
                    // when the field is missing, so those messages carry on.
                    if (data.optInt("groupType") == 4) {
                        Log.d(TAG, "CustomshowNotification: no need notify for remove user");
                        return;
                    }

                    // The group id becomes the chat id and the mute key. The cast throws
                    // ClassCastException when groupId is not a JSON string, and the branch's catch
                    // absorbs it.
                    mFrom = (String) data.get("groupId");
                    String msisdn = data.getString("msisdn");
                    // Uses the stored resolver without recreating it, so this needs init or an
                    // earlier single-chat call. The two-argument lookup takes the sender id and
                    // msisdn.
                    String senderName = getcontactname.getSendername(from1, msisdn);
                    String groupname = data.getString("groupName");
                    if (data.has("From_avatar")) {
                        data.getString("From_avatar");
                    }
                    contactname[0] = groupname;
                    // Group lines read "sender@group : text"; for sender S in group G, type 3
                    // gives "S@G : Audio\n". Type 20 gives "G : Document\n" with no sender, and
                    // types 6 and 21 add nothing here. contactname now holds the group name for
                    // the ticker and the intents.
                    if (mtype == 0) {
                        messagepayload.add(senderName + "@" + groupname + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Video" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Photo" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Audio" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Contact" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Weblink" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Location" + "\n");
                        payload = "Location";
                    } else if (20 == mtype) {
                        messagepayload.add(groupname + " : " + "Document" + "\n");
                        payload = "Document";
                    }

                    String docId = data.getString("toDocId");
                    HashMap<String, Boolean> chatMap1 = new HashMap<String, Boolean>();
                    chatMap1.put(mFrom, isSecret);
                    if (!chat.contains(chatMap1)) {
                        chat.add(chatMap1);
                    }

                    String[] type = docId.split("-");
                    key = type[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The tap target depends on how many chats are pending after this message. Exactly one
            // gives a broadcast to NotificationReceiver; more than one gives the home screen. Zero
            // is possible when a group field failed before the chat entry was added, and it also
            // falls to the home screen.
            PendingIntent pendingIntent;
            if (chat.size() == 1) {
                final ChatMessage message = new ChatMessage();
                // Message id of the form "currentUser-key-msgId": user U, key P and msgId M give
                // "U-P-M". In the group path msgid stays empty, so the id ends in "-".
                String documentId = currentuserid.concat("-").concat(key).concat("-").concat(msgid);
                message.setMessageId(documentId);
                message.setTextMessage(payload);
                message.setSenderName(contactname[0]);
                message.setNumberInDevice(contactno);
                Log.e(TAG, "setNumberInDevice" + contactno);

                Intent intent;
                if (isSingleChat) {
                    if (isSecret) {
                        intent = new Intent(context, SecretChatViewActivity.class);
                        navigateToChatFromService(intent, key, contactname[0]);
                    } else {
                        intent = new Intent(context, ChatPageActivity.class);
                        navigateToChatFromService(intent, key, contactname[0]);
                    }
                } else {
                    intent = new Intent(context, ChatPageActivity.class);
                    navigateToChatFromService(intent, key, contactname[0]);
                }
                if (isLockChat) {
                    intent.putExtra("isLockChat", true);
                }
                // The broadcast carries the whole message JSON as a string under "data" and the
                // value 100 under KEY_INTENT_MORE.
                Intent broadcastIntent = new Intent(context, NotificationReceiver.class);

                broadcastIntent.putExtra(KEY_INTENT_MORE, 100);

                broadcastIntent.putExtra("data", data.toString());

                // The system ignores extras when it matches PendingIntents, so request code 0 with
                // FLAG_UPDATE_CURRENT reuses one PendingIntent for every such broadcast. The
                // latest message's JSON replaces the previous one.
                pendingIntent = PendingIntent.getBroadcast(context, 0, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                // Same request code and component as the other home-screen intents in this class,
                // so they all share one PendingIntent, and FLAG_UPDATE_CURRENT gives it the extras
                // of whichever was created last.
                pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, AppHomeScreenActivty.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            HashSet<String> allowedDataTypes = new HashSet<>();

            Bundle remoteInputResults = new Bundle();
            // Free-text input keyed "NotificationReply". The system adds the typed text to the
            // fired intent as RemoteInput results under that key.
            RemoteInput RemoteInput = new RemoteInput.Builder("NotificationReply").setLabel("Please enter your name").build();


            // The Reply action fires the same PendingIntent as a tap. With several chats pending,
            // sending a reply therefore opens the home screen.
            NotificationCompat.Action.Builder wearableAction = new NotificationCompat.Action.Builder(android.R.drawable.ic_delete, "Reply", pendingIntent);

            wearableAction.addRemoteInput(RemoteInput);

            NotificationCompat.Action actions = wearableAction.build();


            // Oreo and later need the channel id "1" on the builder. setSound creates or refreshes
            // that channel before posting.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final String NOTIFICATION_CHANNEL_ID = "1";

                NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);
                builder.setContent(remoteViews);

                builder.setContentIntent(pendingIntent);
                builder.addAction(actions);

                builder.setShowWhen(true);
                // -1 is DEFAULT_ALL (sound, vibration and lights). notificationnotify narrows it
                // when the message should not ring.
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                // Stored in the static field because the code after this block reads builder from
                // there, outside the local variable's scope.
                NotificationUtil.builder = builder;
            } else {
                // This builder has no channel id and is used only below Oreo, where channels do
                // not exist.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);


                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);
                builder.addAction(actions);

                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);
                NotificationUtil.builder = builder;
            }


            context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());

            // Here builder is the static field that either block above just set. The BigTextStyle
            // constructor attaches itself to that builder, so the expanded text set below ends up
            // in the posted notification.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);

            // Lines are joined newest first. With lines a, b, c in arrival order, the expanded
            // text is c, then b, then a, each ending in its own newline. With no lines the text is
            // empty.
            int size = messagepayload.size() - 1;
            String bigText = "";
            for (int i = size; i >= 0; i--) {
                bigText += messagepayload.get(i);
                AppLogger.d("");
            }


            bigTextStyle.bigText(bigText);


            // One pending chat shows the title plus "N new message" for any N, for example "3 new
            // message". Several chats show "You have a K Secret messages" when the current message
            // is secret (for example K = 2), and otherwise "M messages from K chats", for example
            // "5 messages from 2 chats". No title is set in the multi-chat case.
            if (chat.size() == 1) {
                if (messagepayload.size() == 1) {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));
                    builder.setContentText(messagepayload.size() + " new message");
                } else {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));

                    builder.setContentText(messagepayload.size() + " new message");
                }


            } else {
                if (isSecret) {
                    builder.setContentText("You have a " + chat.size() + " Secret messages");
                } else {
                    builder.setContentText(messagepayload.size() + " messages from " + chat.size() + " chats");
                }

            }


            bigTextStyle.setBigContentTitle(context.getResources().getString(R.string.notification_title));
            remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher_round);
            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));

            // Collapsed summary that uses the singular word at exactly one. One message in one
            // chat gives "1 message from 1  chat"; four messages in three chats give "4 messages
            // from 3 chats".
            String s = " messages ";
            if (messagepayload.size() == 1)
                s = " message ";
            String s1 = " chats";
            if (chat.size() == 1)
                s1 = "  chat";

            String result = messagepayload.size() + s + "from " + chat.size() + s1;
            remoteViews.setTextViewText(R.id.text, result);

            // Formats with the default locale and time zone, so 14:05 local time gives "2:05 PM".
            String time = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time);

            remoteViews.setTextViewText(R.id.text1, time);
            // The background follows the light preference: the single-chat one for single chats
            // and the group one otherwise. "None" and "White" give transparent1, and Red, Yellow,
            // Green, Cyan, Blue and Purple give their colors. The names must match exactly, case
            // included, and any other value leaves the layout's own background.
            if (isSingleChat) {
                if (session.getlightPrefsName().equals("None") || session.getlightPrefsName().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsName().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsName().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);

                    } else if (session.getlightPrefsName().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);

                    } else if (session.getlightPrefsName().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);

                    } else if (session.getlightPrefsName().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);

                    } else if (session.getlightPrefsName().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);

                    }
                }
            } else {
                if (session.getlightPrefsNamegroup().equals("None") || session.getlightPrefsNamegroup().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsNamegroup().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsNamegroup().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);
                    } else if (session.getlightPrefsNamegroup().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);
                    } else if (session.getlightPrefsNamegroup().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);
                    } else if (session.getlightPrefsNamegroup().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);
                    } else if (session.getlightPrefsNamegroup().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);
                    }
                }
            }

            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));
            remoteViews.setTextViewText(R.id.text, result);
            String time1 = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time1);
            remoteViews.setTextViewText(R.id.text1, time1);

            // a muted chat sounds again once the mute has expired; it still vibrates when notify status is "1"
            if (isSecret) {
                if (isSingleChat) {
                    // Conversation key "currentUser-peer", which getChatConvId turns into the
                    // stored conversation id for the mute lookup.
                    String key1 = currentuserid + "-" + mFrom;
                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, mFrom, userInfoSession.getChatConvId(key1), false);
                    boolean sound = true;
                    boolean vibrate = true;
                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        // The expiry test is strict: with expireTs 5000, a message at 5000 stays
                        // muted and one at 5001 sounds. Once the mute has expired,
                        // updateMuteStatus rewrites the record for this peer before the message
                        // sounds.
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        } else {
                            sqliteDB.updateMuteStatus(currentuserid, mFrom, mFrom, 0, "", "0", isSecret);
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    } else {
                        // Type 21 gets its own missed-call notice only when the chat has no mute
                        // record or its status is not "1". A muted chat's missed call is not
                        // announced, even after the mute expires.
                        if (mtype == 21) {
                            showMissedCallNotification(from, savedContactName);
                        }
                    }
                    // When vibrate is false, setSound skips posting altogether. A chat muted
                    // without notify status "1" is counted but not shown now; it appears in the
                    // next post.
                    setSound(context, sound, vibrate, mtype, builder);

                } else {
                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    // Secret group chats look the mute record up by group id with no peer, and
                    // they never trigger the missed-call notice.
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, null, mFrom, false);
                    boolean sound = true;
                    boolean vibrate = true;

                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        } else {
                            sqliteDB.updateMuteStatus(currentuserid, mFrom, mFrom, 0, "", "0", isSecret);
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                }
            } else {

                // Plain single chats follow the same mute and missed-call rules as secret ones.
                if (isSingleChat) {

                    String key1 = currentuserid + "-" + mFrom;

                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, mFrom, userInfoSession.getChatConvId(key1), false);
                    boolean sound = true;
                    boolean vibrate = true;

                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        } else {
                            sqliteDB.updateMuteStatus(currentuserid, mFrom, mFrom, 0, "", "0", isSecret);
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    } else {
                        if (mtype == 21) {
                            showMissedCallNotification(from, savedContactName);
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                } else {
                    // Plain group chats skip the mute check and always ask for ring and vibration.
                    setSound(context, true, true, mtype, builder);

                }
            }
        } catch (Exception ex) {
            AppLogger.e(TAG, "", ex);
        }
    }

    /**
     * Builds a new SimpleDateFormat on each call with the default locale, so no formatter is
     * shared between threads; the Calendar in the default time zone supplies the instant. A value
     * of 0 gives the epoch, for example "12:00 AM" on a device set to UTC.
     */
    private static String getDate(long milliSeconds, String dateFormat) {
        DateFormat formatter = new SimpleDateFormat(dateFormat);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(milliSeconds);
        return formatter.format(calendar.getTime());
    }

    /**
     * Fills the extras that the target screens read: empty receiver id, name and image, the chat
     * key as documentId, type 0, backfrom true, and the displayed name as Username. Every tap
     * target that is built from a key uses it.
     */
    private static void navigateToChatFromService(Intent intent, String key, String contactname) {
        intent.putExtra("receiverUid", "");
        intent.putExtra("receiverName", "");
        intent.putExtra("documentId", key);
        intent.putExtra("Image", "");
        intent.putExtra("type", 0);
        intent.putExtra("backfrom", true);
        intent.putExtra("Username", contactname);
    }

    /**
     * Posts only while ChatPageActivity.isChatPage is false. Vibration follows the preference by
     * substring: "Off", "Long", "Short". Any value not containing "Off" also gets a 500 ms
     * vibration at the end, except "Long" without a ring, which keeps its 3000 ms vibration.
     */
    private static void notificationnotify(NotificationManager mNotificationManager, boolean ring, int id, NotificationCompat.Builder builder, Context context) {
        // NotificationManager.IMPORTANCE_HIGH is 4, which as a defaults mask equals
        // DEFAULT_LIGHTS. A silent post keeps the default lights and drops the default sound and
        // vibration that setDefaults(-1) set earlier.
        if (!ring) {
            builder.setDefaults(NotificationManager.IMPORTANCE_HIGH);
        }

        // While the chat screen is showing, nothing is posted or vibrated here, although setSound
        // may already have played the tone.
        if (!ChatPageActivity.isChatPage) {

            if (!session.getvibratePrefsName().contains("Off")) {
                Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

                // Worked case for "Long" with a ring: 500 ms of vibration starts now from the line
                // further down, then 2000 ms starts one second later through vibrateWithDelay.
                if (session.getvibratePrefsName().contains("Long")) {
                    if (ring) {
                        vibrateWithDelay(2000, context);
                    } else {
                        vibrator.vibrate(3000);
                    }
                } else if (session.getvibratePrefsName().contains("Short")) {
                    // A one-element pattern holds only the initial wait of 1000 ms. For "Short",
                    // the direct 500 ms vibration below still runs.
                    long pattern[] = new long[]{1000};
                    builder.setVibrate(pattern);
                }
                if (!session.getvibratePrefsName().contains("Long") || ring) {
                    vibrator.vibrate(500);
                }

            } else {
                long pattern2[] = new long[]{};
                builder.setVibrate(pattern2);
            }

            // A silent post clears the builder's vibration pattern whatever the preference, so
            // only the direct Vibrator calls above vibrate.
            if (!ring) {
                long pattern1[] = new long[]{};

                builder.setVibrate(pattern1);
            }

            // Every chat post uses id 1, so it replaces the previous chat, group-invite,
            // video-post or missed-call notification.
            mNotificationManager.notify(id, builder.build());
        }
    }

    /**
     * Decides ring and vibration, then posts through notificationnotify. Nothing happens unless
     * the "dbrefresh" preference and ringvibrate are both true. The tone plays only when ring is
     * true and the tone preference does not contain "None"; otherwise the builder's sound is
     * cleared and ring becomes false for the rest of the call. Type 21 and an empty messagepayload
     * are never posted. The method reads the static session, so init or an entry method must have
     * set it.
     */
    public static void setSound(Context context, boolean ring, boolean ringvibrate, int messageType, NotificationCompat.Builder builder) {


        boolean mDBrefresh = true;
        if (context != null)
            mDBrefresh = AppPreferences.getInstance().getBool(context, "dbrefresh");
        Log.d(TAG, "setSound: mDBrefresh " + mDBrefresh);

        if (mDBrefresh && ringvibrate) {
            Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            // When the is_mass_chat resource flag is true, the bundled smsmessage sound replaces
            // the system default notification sound.
            if (context != null && context.getResources().getBoolean(R.bool.is_mass_chat))
                uri = Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.smsmessage);
            if (!session.getTone().contains("None") && ring) {
                // Plays right away through Ringtone, separately from any sound that the
                // notification or channel carries.
                Ringtone r = RingtoneManager.getRingtone(context, uri);
                r.play();
            } else {
                // ring turns false here, so the channel setup and notificationnotify treat this
                // post as silent.
                builder.setSound(null);
                ring = false;
            }

            Log.d(TAG, "CustomshowNotification: chatsise" + chat.size());


            final NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

            final String NOTIFICATION_CHANNEL_ID = "1";

            // Channel "1" is created with high importance on every post. Once a channel exists,
            // the platform keeps the sound and vibration settings it was created with, so the
            // settings chosen here take effect only when the channel is first created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                int importance = NotificationManager.IMPORTANCE_HIGH;

                String channelName = context.getString(R.string.app_name);
                NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
                AudioAttributes audioAttributes = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                if (!session.getTone().contains("None") && ring)
                    notificationChannel.setSound(uri, audioAttributes);
                else
                    notificationChannel.setSound(null, null);
                // Runs before the channel is registered, so the vibration flag is part of the
                // channel when it is created.
                setVibrateForOreo(context, notificationChannel);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
            // A missing or empty vibration preference is stored as "Off" before notificationnotify
            // calls contains on it. setVibrateForOreo already ran with the old value, so for that
            // call a missing value meant no channel vibration.
            String vibratePrefs = session.getvibratePrefsName();
            if (vibratePrefs == null || vibratePrefs.isEmpty()) {
                session.putvibratePrefs("Off");
            }
            // Missed calls (type 21) never post through here; their notice comes from
            // showMissedCallNotification.
            if (messageType != 21) {
                if (messagepayload.size() != 0) {
                    notificationnotify(mNotificationManager, ring, 1, builder, context);
                }
            }
        }
    }

    /**
     * "Default" leaves the channel's vibration untouched, and null or "Off" does nothing. Any
     * other value turns the channel's vibration on and vibrates once now: 3000 ms for "Long", 500 ms
     * for "Short", 1500 ms for anything else.
     */
    private static void setVibrateForOreo(Context context, NotificationChannel notificationChannel) {
        // Repeats the version check so that the NotificationChannel calls run only on Oreo and
        // later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String vibratePrefs = session.getvibratePrefsName();
            if (vibratePrefs != null && vibratePrefs.contains("Default")) {
                return;
            }

            if (vibratePrefs != null && !vibratePrefs.contains("Off")) {
                notificationChannel.enableVibration(true);
                if (session.getvibratePrefsName().contains("Long")) {
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(3000);
                } else if (session.getvibratePrefsName().contains("Short")) {
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

                } else {
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(1500);

                }
            }
        }


    }

    /**
     * Waits a fixed 1000 ms on the main thread's looper, then vibrates for millis; the delay does
     * not depend on millis. The context is held until the runnable runs.
     */
    private static void vibrateWithDelay(final long millis, final Context context) {
        try {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(millis);
                }
            }, 1000);
        } catch (Exception e) {
            Log.e(TAG, "vibrateWithDelay: ", e);
        }
    }


    /**
     * Stores a context, using CoreController.mcontext when given null, and creates the shared name
     * resolver and sessions from it. Call it before any group message, invite or video post that
     * could arrive ahead of a single-chat message.
     */
    public void init(Context mContext) {
        if (mContext == null) {
            mContext = CoreController.mcontext;
        }
        this.mContext = mContext;
        getcontactname = new ChatContactUtils(this.mContext);
        session = new UserSession(this.mContext);
        userInfoSession = new UserInfoSession(this.mContext);
    }

    /**
     * Builds the missed-call text from the running count and posts it as id 1 on channel "1" with
     * CoreController.mcontext, skipping setSound's preference checks. A first call from A gives "1
     * Missed call from" plus A's name, and a second from A gives "2 Missed calls from" plus the
     * name. A third, from B, gives "3 Missed calls" with no name, because lastMissedCallId still
     * holds A.
     */
    private static void showMissedCallNotification(String mFrom, String contactname) {

        AppLogger.e(TAG, "showMissedCallNotification");
        String mResult;
        if (++missedCallCount > 1) {
            mResult = missedCallCount + " Missed calls";
        } else {
            mResult = missedCallCount + " Missed call";
            lastMissedCallId = mFrom;
        }

        if (lastMissedCallId.equalsIgnoreCase(mFrom)) {
            // The two-argument lookup takes the caller id and the message's ContactName as the
            // fallback name.
            mResult = mResult + " from " + getcontactname.getSendername(mFrom, contactname);
        }

        PendingIntent pIntent;
        Intent resultIntent = new Intent(CoreController.mcontext, AppHomeScreenActivty.class);
        resultIntent.putExtra("FromMissedNotify", true);
        // Request code and component match the other home-screen intents here, and extras do not
        // count in that match, so they share one PendingIntent. FromMissedNotify stays on it until
        // another home-screen intent replaces the extras through FLAG_UPDATE_CURRENT.
        pIntent = PendingIntent.getActivity(CoreController.mcontext, 0, resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);


        String channelId = "1";
        NotificationCompat.Builder mBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuilder = new NotificationCompat.Builder(CoreController.mcontext, channelId);
            mBuilder.setSmallIcon(R.mipmap.ic_notification);
            // Priority 1 is PRIORITY_HIGH.
            mBuilder.setPriority(1);

            mBuilder.setTicker("");
            mBuilder.setContentTitle(CoreController.mcontext.getString(R.string.app_name));
            mBuilder.setContentText(mResult);
            mBuilder.setAutoCancel(true);
            mBuilder.setChannelId("1");
            mBuilder.setPriority(1);
            mBuilder.setDefaults(-1);
            mBuilder.setContentIntent(pIntent);
            mBuilder.setColor(251767269);
        } else {

            // Below Oreo there are no channels, and NotificationCompat ignores setChannelId there.
            mBuilder = new NotificationCompat.Builder(CoreController.mcontext, (String) null);
            mBuilder.setSmallIcon(R.mipmap.ic_notification);
            mBuilder.setPriority(1);

            mBuilder.setTicker("");
            mBuilder.setContentTitle(CoreController.mcontext.getString(R.string.app_name));
            mBuilder.setContentText(mResult);
            mBuilder.setAutoCancel(true);
            mBuilder.setChannelId("1");
            mBuilder.setContentIntent(pIntent);
            mBuilder.setColor(ContextCompat.getColor(CoreController.mcontext, R.color.transparent));
        }

        // The constructor attaches the style to mBuilder, and setStyle below sets it again.
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(mBuilder);
        bigTextStyle.bigText(mResult);

        bigTextStyle.setBigContentTitle(CoreController.mcontext.getString(R.string.app_name));

        mBuilder.setStyle(bigTextStyle);

        NotificationManager mNotificationManager = (NotificationManager) CoreController.mcontext.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;

            // Registers channel "1" with default sound and vibration only if it does not exist
            // yet; otherwise the settings it was first created with stay.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, CoreController.mcontext.getString(R.string.app_name), importance);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }

        // Id 1 is also the chat notification id, so this replaces the pending chat summary, and
        // the next chat post replaces this notice in turn.
        mNotificationManager.notify(1, mBuilder.build());

    }

    /**
     * Posts a group-invite notice for data of type "6" that opens the new-group list on tap. The
     * inviter's first name comes from the contact database, and the group's mute record decides
     * sound and vibration, as for a group chat. It relies on the static session set by init or an
     * entry method.
     */
    public void newGroupNotification(Context context, JSONObject data) {

        try {
            // Any other type returns here. A missing type only prints the JSONException, and the
            // data is then handled as an invite.
            if (!data.getString("type").equals("6")) {
                return;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_group_notification);
        // Local session used only for the light preference; setSound still reads the static one.
        UserSession session = new UserSession(context);
        String currentuserid = SessionManager.getInstance(context).getCurrentUserID();
        Date mDate = new Date();

        final String NOTIFICATION_CHANNEL_ID = "1";
        NotificationCompat.Builder builder;
        PendingIntent pendingIntent;
        pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, NewgroupListActivity.class),
                PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
            builder.setSmallIcon(R.mipmap.ic_notification);
            // 1 is PRIORITY_HIGH; it is set again below.
            builder.setPriority(1);
            builder.setTicker("Message from \t");

            builder.setAutoCancel(true);
            builder.setChannelId("1");

            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);

            builder.setPriority(1);
            builder.setDefaults(-1);
            builder.setColor(251767269);
        } else {
            builder = new NotificationCompat.Builder(context, (String) null);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
            builder.setSmallIcon(R.mipmap.ic_notification);
            builder.setPriority(1);
            builder.setTicker("Message from \t");

            builder.setAutoCancel(true);
            builder.setChannelId("1");

            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);

            builder.setPriority(1);
            builder.setDefaults(-1);
            builder.setColor(251767269);
        }

        context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());


        // Only the group light preference applies. Exact names from Red to Purple pick their
        // color, unlisted names leave the layout background, and "None" or "White" give
        // transparent1.
        if (!(session.getlightPrefsNamegroup().equals("None") || session.getlightPrefsNamegroup().equals("White"))) {

            if (session.getlightPrefsNamegroup().equals("Red")) {
                remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
            } else if (session.getlightPrefsNamegroup().equals("Yellow")) {
                remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);

            } else if (session.getlightPrefsNamegroup().equals("Green")) {
                remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);

            } else if (session.getlightPrefsNamegroup().equals("Cyan")) {
                remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);

            } else if (session.getlightPrefsNamegroup().equals("Blue")) {
                remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);

            } else if (session.getlightPrefsNamegroup().equals("Purple")) {
                remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);

            }
        } else {
            remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
        }

        String groupname = "";
        String value = "";
        String id = "";
        String time = "";
        // Fields are read in order, so one missing field leaves it and every later field empty. A
        // missing timestamp gives an empty time here instead of the epoch.
        try {
            groupname = data.getString("groupName");
            value = data.getString("from");
            id = data.getString("groupId");
            time = getDate(AppUtils.parseLong(data.getString("timestamp")),
                    "h:mm a");
            AppLogger.e("time", "time" + time);

        } catch (JSONException e) {
            e.printStackTrace();
        }


        // Invites the current user sent are dropped here, after the layout and builder are built,
        // so nothing is posted.
        if (currentuserid != null && currentuserid.equals(value)) {
            return;
        }

        ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);

        // The inviter's first name is looked up in the contact table by user id. With no row,
        // group G gives the text "Unknown invite you to G group".
        String name = sqliteDB.getSingleData(value, "FirstName");
        if (name == null) {
            name = "Unknown";
        }
        String message = name + " invite you to " + groupname + " group";
        remoteViews.setTextViewText(R.id.title, groupname);
        remoteViews.setTextViewText(R.id.text, message);
        remoteViews.setTextViewText(R.id.text1, time);
        AppLogger.e("time", "time" + time);


        remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher_round);

        boolean sound = true;
        boolean vibrate = true;
        MuteInfo muteinfo;
        // Mute lookup by group id with no peer; an expired mute is written back with the secret
        // flag false.
        muteinfo = sqliteDB.getMuteStatus(currentuserid, null, id, false);
        if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
            if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                sound = false;
                vibrate = false;
            } else {
                sqliteDB.updateMuteStatus(currentuserid, id, id, 0, "", "0", false);
            }
            if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                vibrate = true;
            }
        }
        // This is posted through setSound, which needs at least one line in messagepayload; when
        // none is pending, the invite line stands in for the call. It replaces the chat
        // notification under id 1.
        boolean noPendingLines = messagepayload.isEmpty();
        if (noPendingLines) {
            messagepayload.add(message + "\n");
        }
        // Passing type 1 means the missed-call exclusion in setSound never applies to invites.
        setSound(context, sound, vibrate, 1, builder);
        // The list was empty before the invite line was added, so clearing it removes only that
        // line.
        if (noPendingLines) {
            messagepayload.clear();
        }
    }

    /**
     * Shows a video-post status with "msg" as the title and "result" as the text, and opens the
     * home screen on tap. It posts through setSound with ring and vibration, so it appears only
     * while messagepayload holds at least one chat line and the "dbrefresh" preference is true. It
     * relies on the static session.
     */
    public void videopostNotification(Context context, JSONObject data) {
        String title = "";
        String result;
        // If "msg" is missing, both title and result stay empty; if only "result" is missing, the
        // title is kept.
        try {
            title = data.getString("msg");
            result = data.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            result = "";
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.new_group_notification);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, AppHomeScreenActivty.class), PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, "1");
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
            builder.setSmallIcon(R.mipmap.ic_notification);
            builder.setPriority(1);
            builder.setTicker("Message from \t");

            builder.setAutoCancel(true);
            builder.setChannelId("1");

            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);

            builder.setPriority(1);
            builder.setDefaults(-1);
            builder.setColor(251767269);
        } else {
            builder = new NotificationCompat.Builder(context, (String) null);
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));
            builder.setSmallIcon(R.mipmap.ic_notification);
            builder.setPriority(1);
            // Below Oreo the ticker is the title; on Oreo and later it is the fixed "Message from"
            // text.
            builder.setTicker(title);

            builder.setAutoCancel(true);
            builder.setChannelId("1");

            builder.setContent(remoteViews);
            builder.setContentIntent(pendingIntent);

            builder.setPriority(1);
            builder.setDefaults(-1);
            builder.setColor(251767269);
        }

        remoteViews.setTextViewText(R.id.title, title);
        remoteViews.setTextViewText(R.id.text, result);
        // Video posts show no time.
        remoteViews.setTextViewText(R.id.text1, "");
        setSound(context, true, true, 1, builder);
    }

    /**
     * Counts an incoming chat message and posts it with the same parsing, counting, mute and
     * missed-call rules as CustomshowNotificationWithReply. With one pending chat, tapping opens
     * the chat screen (SecretChatViewActivity for secret single chats, ChatPageActivity otherwise)
     * with the chat key and name, and a "reply" action appears that opens the same screen. With
     * several chats, the tap opens the home screen and there is no action. The builder stays local
     * instead of going into the static field.
     */
    public void CustomshowNotification(Context context, JSONObject data, String from, String messageType, final boolean isSingleChat, final boolean isSecret, boolean isLockChat) {
        final String[] contactname = {""};
        String mFrom = "";
        String contactno = "";
        String key = "";
        String payload = "";
        String msgid = "";
        try {
            Log.e(TAG, "CustomshowNotification: " + data);
            String currentuserid = SessionManager.getInstance(context).getCurrentUserID();
            // Messages without a sender, and the user's own messages, end here with no change to
            // the shared lists.
            if (from == null || from.equalsIgnoreCase(currentuserid)) {
                return;
            }
            // Fresh sessions, so the preference reads in setSound match the current settings.
            session = new UserSession(context);
            userInfoSession = new UserInfoSession(context);
            // A non-numeric type ends in the outer catch before anything is counted.
            final int mtype = Integer.parseInt(messageType);

            String savedContactName;
            if (data.has("ContactName")) {
                savedContactName = data.getString("ContactName");
            } else {
                savedContactName = "";
            }

            long timestamp;
            if (data.has("timestamp")) {
                timestamp = AppUtils.parseLong(data.getString("timestamp"));
            } else {
                timestamp = 0;
            }

            AppLogger.d("data+data" + data);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customnotification);

            final Date mDate = new Date();

            if (isSingleChat) {

                mFrom = data.getString("from");
                if (data.has("ContactMsisdn")) {
                    contactno = data.getString("ContactMsisdn");
                } else if (data.has("msisdn")) {
                    contactno = data.getString("msisdn");
                } else {
                    contactno = "";
                }
                Log.e("mFrom", "mFrom" + from);
                Log.e("contactno", "contactno" + contactno);
                getcontactname = new ChatContactUtils(context);
                String retrivedname = getcontactname.getSendername(from, contactno, context);

                contactname[0] = retrivedname;

                // Without a doc id, the message is dropped before it is counted.
                if (data.has("doc_id") || data.has("docId")) {
                    String docID = "";
                    if (data.has("doc_id")) {
                        docID = data.optString("doc_id");
                    } else if (data.has("docId")) {
                        docID = data.optString("docId");
                    }
                    // Same key rule as the reply variant: the "-" part that is not the current
                    // user. The chat entry is added first, so a doc id that cannot be split can
                    // leave a chat listed with no summary line.
                    String[] messageType1 = docID.split("-");

                    HashMap<String, Boolean> chatMap = new HashMap<String, Boolean>();
                    chatMap.put(mFrom, isSecret);
                    if (!chat.contains(chatMap)) {
                        chat.add(chatMap);
                    }

                    if (messageType1[0].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[1];
                    } else if (messageType1[1].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[0];
                    }
                } else {
                    return;
                }
                msgid = data.getString("msgId");

                // msgIds is shared with the other single-chat methods, so an id counted by any of
                // them returns here.
                if (msgid != null) {
                    if (msgIds.contains(msgid)) {
                        return;
                    }
                    msgIds.add(msgid);
                }

                if (data.has("payload")) {
                    payload = data.getString("payload");
                } else {
                    payload = "";
                }
                // Same secret and plain line rules as the reply variant. For non-text types,
                // payload ends up as the type label.
                if (isSecret) {
                    if (mtype == 0) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Location";
                    } else if (6 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Document";
                    } else if (21 == mtype) {
                        payload = "Missed Call";
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        payload = "Call Rejected";
                        messagepayload.add("You have a new Secret Message" + "\n");
                    }
                } else {
                    if (mtype == 0) {
                        messagepayload.add(contactname[0] + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Video" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Photo" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Audio" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Contact" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Weblink" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Location" + "\n");
                        payload = "Location";
                    } else if (6 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Document" + "\n");
                        payload = "Document";
                    } else if (21 == mtype) {
                        payload = "Missed Call";
                        messagepayload.add(contactname[0] + " : " + "Missed Call" + "\n");
                    } else if (4 == mtype) {
                        payload = "Call Rejected";
                        messagepayload.add(contactname[0] + " : " + "Call Rejected" + "\n");
                    }
                }
                currentuserid.concat("-").concat(mFrom);
            } else {
                // Group parsing matches the reply variant, including its own catch and its
                // reliance on the stored name resolver.
                try {
                    String from1 = data.getString("from");
                    payload = data.getString("payload");
                    if (data.has("is_tag_applied")) {
                        if (data.getString("is_tag_applied").equalsIgnoreCase("1")) {
                            payload = AppUtils.getTaggedMsgs(currentuserid, payload, context);
                        }
                    }

                    if (data.optInt("groupType") == 4) {
                        Log.d(TAG, "CustomshowNotification: no need notify for remove user");
                        return;
                    }

                    mFrom = (String) data.get("groupId");
                    String msisdn = data.getString("msisdn");
                    String senderName = getcontactname.getSendername(from1, msisdn);
                    String groupname = data.getString("groupName");
                    if (data.has("From_avatar")) {
                        data.getString("From_avatar");
                    }
                    contactname[0] = groupname;
                    if (mtype == 0) {
                        messagepayload.add(senderName + "@" + groupname + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Video" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Photo" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Audio" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Contact" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Weblink" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Location" + "\n");
                        payload = "Location";
                    } else if (20 == mtype) {
                        messagepayload.add(groupname + " : " + "Document" + "\n");
                        payload = "Document";
                    }

                    String docId = data.getString("toDocId");
                    HashMap<String, Boolean> chatMap1 = new HashMap<String, Boolean>();
                    chatMap1.put(mFrom, isSecret);
                    if (!chat.contains(chatMap1)) {
                        chat.add(chatMap1);
                    }

                    String[] type = docId.split("-");
                    key = type[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            PendingIntent pendingIntent;
            if (chat.size() == 1) {
                final ChatMessage message = new ChatMessage();
                String documentId = currentuserid.concat("-").concat(key).concat("-").concat(msgid);
                message.setMessageId(documentId);
                message.setTextMessage(payload);
                message.setSenderName(contactname[0]);
                message.setNumberInDevice(contactno);
                Log.e(TAG, "setNumberInDevice" + contactno);

                Intent intent;
                if (isSingleChat) {
                    Log.e("NotificationUtil", "receiverDocumentID" + key);
                    Log.e("NotificationUtil", "username" + contactname[0]);

                    if (isSecret) {
                        intent = new Intent(context, SecretChatViewActivity.class);
                        navigateToChatFromService(intent, key, contactname[0]);
                    } else {
                        intent = new Intent(context, ChatPageActivity.class);
                        if (isLockChat) {
                            intent.putExtra("isLockChat", true);
                        }
                        navigateToChatFromService(intent, key, contactname[0]);
                    }
                } else {
                    intent = new Intent(context, ChatPageActivity.class);
                    navigateToChatFromService(intent, key, contactname[0]);
                }
                if (isLockChat) {
                    intent.putExtra("isLockChat", true);
                }
                // Request code 0 with FLAG_UPDATE_CURRENT: chat-screen intents for the same
                // activity share this PendingIntent, and the latest message's extras win.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            } else {
                // Several chats, or none counted, open the home screen.
                pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, AppHomeScreenActivty.class), PendingIntent.FLAG_UPDATE_CURRENT);
            }

            final String NOTIFICATION_CHANNEL_ID = "1";
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);
                builder.setContent(remoteViews);

                builder.setShowWhen(true);

                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            } else {
                // The channel id is passed below Oreo as well, where NotificationCompat ignores
                // it.
                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));


                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);

                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            }

            if (chat.size() == 1) {
                // The "reply" action appears only when one chat is pending, and it opens the same
                // chat screen as a tap.
                builder.addAction(R.drawable.reload, "reply", pendingIntent);
            }
            context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());

            // Here builder is the local one; the constructor attaches the style to it, so the
            // expanded text reaches the post.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);

            int size = messagepayload.size() - 1;
            String bigText = "";
            for (int i = size; i >= 0; i--) {
                bigText += messagepayload.get(i);
                AppLogger.d("");
            }


            bigTextStyle.bigText(bigText);

            // Same content texts as the reply variant: "N new message" for one chat, otherwise the
            // secret or plain multi-chat wording.
            if (chat.size() == 1) {
                if (messagepayload.size() == 1) {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));
                    builder.setContentText(messagepayload.size() + " new message");
                } else {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));

                    builder.setContentText(messagepayload.size() + " new message");
                }


            } else {
                if (isSecret) {
                    builder.setContentText("You have a " + chat.size() + " Secret messages");
                } else {
                    builder.setContentText(messagepayload.size() + " messages from " + chat.size() + " chats");
                }

            }


            bigTextStyle.setBigContentTitle(context.getResources().getString(R.string.notification_title));
            remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher_round);
            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));

            String s = " messages ";
            if (messagepayload.size() == 1)
                s = " message ";
            String s1 = " chats";
            if (chat.size() == 1)
                s1 = "  chat";

            // Same collapsed summary, for example "2 messages from 1  chat".
            String result = messagepayload.size() + s + "from " + chat.size() + s1;
            remoteViews.setTextViewText(R.id.text, result);

            String time = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time);

            remoteViews.setTextViewText(R.id.text1, time);
            // Background color from the single-chat or group light preference, matched exactly, as
            // in the reply variant.
            if (isSingleChat) {
                if (session.getlightPrefsName().equals("None") || session.getlightPrefsName().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsName().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsName().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);

                    } else if (session.getlightPrefsName().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);

                    } else if (session.getlightPrefsName().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);

                    } else if (session.getlightPrefsName().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);

                    } else if (session.getlightPrefsName().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);

                    }
                }
            } else {
                if (session.getlightPrefsNamegroup().equals("None") || session.getlightPrefsNamegroup().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsNamegroup().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsNamegroup().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);
                    } else if (session.getlightPrefsNamegroup().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);
                    } else if (session.getlightPrefsNamegroup().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);
                    } else if (session.getlightPrefsNamegroup().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);
                    } else if (session.getlightPrefsNamegroup().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);
                    }
                }
            }

            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));
            remoteViews.setTextViewText(R.id.text, result);
            String time1 = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time1);
            remoteViews.setTextViewText(R.id.text1, time1);

            // a muted chat sounds again once the mute has expired; it still vibrates when notify status is "1"
            if (isSecret) {
                if (isSingleChat) {
                    String key1 = currentuserid + "-" + mFrom;
                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    // Looks up the mute record for this peer through the stored conversation id.
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, mFrom, userInfoSession.getChatConvId(key1), false);
                    boolean sound = true;
                    boolean vibrate = true;
                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        } else {
                            sqliteDB.updateMuteStatus(currentuserid, mFrom, mFrom, 0, "", "0", isSecret);
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    } else {
                        // Missed-call notice only for chats with no mute record or not muted.
                        if (mtype == 21) {
                            showMissedCallNotification(from, savedContactName);
                        }
                    }
                    // A muted chat without notify status "1" passes vibrate false, and setSound
                    // then posts nothing for it.
                    setSound(context, sound, vibrate, mtype, builder);

                } else {
                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    // Secret groups: mute record looked up by group id with no peer, and no
                    // missed-call notice.
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, null, mFrom, false);
                    boolean sound = true;
                    boolean vibrate = true;

                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        } else {
                            sqliteDB.updateMuteStatus(currentuserid, mFrom, mFrom, 0, "", "0", isSecret);
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                }


            } else {

                if (isSingleChat) {

                    String key1 = currentuserid + "-" + mFrom;

                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, mFrom, userInfoSession.getChatConvId(key1), false);
                    boolean sound = true;
                    boolean vibrate = true;

                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        } else {
                            sqliteDB.updateMuteStatus(currentuserid, mFrom, mFrom, 0, "", "0", isSecret);
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    } else {

                        if (mtype == 21) {
                            showMissedCallNotification(from, savedContactName);
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                } else {
                    // Plain groups skip the mute check and always ring and vibrate.
                    setSound(context, true, true, mtype, builder);

                }
            }
        } catch (Exception ex) {
            AppLogger.e(TAG, "", ex);
        }
    }

    /**
     * Counts a live-video message into the shared summary and posts it with a tap that always
     * opens LiveVideoActivity with the chat key and name, however many chats are pending. The
     * payload has a fixed marker string removed, and in single chats every occurrence of the
     * sender id as well. Summary lines follow the chat methods' rules, but payload is not replaced
     * with type labels. Mute works as in the chat methods, except that an expired mute is not
     * written back, so the record stays and each later message repeats the expiry check.
     */
    public void CustomLiveNotification(Context context, JSONObject data, String from, String messageType, final boolean isSingleChat, final boolean isSecret, boolean isLockChat) {
        final String[] contactname = {""};
        String mFrom = "";
        String key = "";
        String payload = "";
        try {
            Log.e(TAG, "CustomshowNotification: " + data);
            String currentuserid = SessionManager.getInstance(context).getCurrentUserID();
            if (from == null || from.equalsIgnoreCase(currentuserid)) {
                return;
            }
            // Sessions are refreshed for the preference reads in setSound.
            session = new UserSession(context);
            userInfoSession = new UserInfoSession(context);
            final int mtype = Integer.parseInt(messageType);

            String savedContactName;
            if (data.has("ContactName")) {
                savedContactName = data.getString("ContactName");
            } else {
                savedContactName = "";
            }

            long timestamp;
            if (data.has("timestamp")) {
                timestamp = AppUtils.parseLong(data.getString("timestamp"));
            } else {
                timestamp = 0;
            }

            AppLogger.d("data+data" + data);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customnotification);

            final Date mDate = new Date();

            if (isSingleChat) {

                // Peer id for the chat list, the mute lookup and the payload stripping below.
                mFrom = data.getString("from");
                String contactno;
                if (data.has("ContactMsisdn")) {
                    contactno = data.getString("ContactMsisdn");
                } else if (data.has("msisdn")) {
                    contactno = data.getString("msisdn");
                } else {
                    contactno = "";
                }
                Log.e("mFrom", "mFrom" + from);
                Log.e("contactno", "contactno" + contactno);
                getcontactname = new ChatContactUtils(context);
                String retrivedname = getcontactname.getSendername(from, contactno, context);

                contactname[0] = retrivedname;

                // Without a doc id, the message is dropped before it is counted.
                if (data.has("doc_id") || data.has("docId")) {
                    String docID = "";
                    if (data.has("doc_id")) {
                        docID = data.optString("doc_id");
                    } else if (data.has("docId")) {
                        docID = data.optString("docId");
                    }
                    String[] messageType1 = docID.split("-");

                    HashMap<String, Boolean> chatMap = new HashMap<String, Boolean>();
                    chatMap.put(mFrom, isSecret);
                    if (!chat.contains(chatMap)) {
                        chat.add(chatMap);
                    }

                    if (messageType1[0].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[1];
                    } else if (messageType1[1].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[0];
                    }
                } else {
                    return;
                }
                // Dedup against the msgIds shared with the other single-chat methods.
                String msgid = data.getString("msgId");

                if (msgid != null) {
                    if (msgIds.contains(msgid)) {
                        return;
                    }
                    msgIds.add(msgid);
                }

                if (data.has("payload")) {
                    // Removes the fixed marker text and every occurrence of the sender id from the
                    // payload. A payload made of "hi", the marker and the sender id becomes "hi".
                    payload = data.getString("payload").replace("0039334@323042!@##$$", "").replace(mFrom, "");
                } else {
                    payload = "";
                }
                // Secret lines are the fixed text for every handled type; no type label replaces
                // payload here.
                if (isSecret) {
                    if (mtype == 0) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (1 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (3 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (5 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (14 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (6 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (21 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    }
                } else {
                    // Plain lines use "name : text" for type 0 and "name : Label" for the others,
                    // for example "N : Video\n" for type 2.
                    if (mtype == 0) {
                        messagepayload.add(contactname[0] + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Video" + "\n");
                    } else if (1 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Photo" + "\n");
                    } else if (3 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Audio" + "\n");
                    } else if (5 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Contact" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Weblink" + "\n");
                    } else if (14 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Location" + "\n");
                    } else if (6 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Document" + "\n");
                    } else if (21 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Missed Call" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Call Rejected" + "\n");
                    }
                }
                currentuserid.concat("-").concat(mFrom);
            } else {
                try {
                    String from1 = data.getString("from");
                    // Group payloads lose only the marker text, not the sender id.
                    payload = data.getString("payload").replace("0039334@323042!@##$$", "");
                    if (data.has("is_tag_applied")) {
                        if (data.getString("is_tag_applied").equalsIgnoreCase("1")) {
                            payload = AppUtils.getTaggedMsgs(currentuserid, payload, context);
                        }
                    }

                    if (data.optInt("groupType") == 4) {
                        Log.d(TAG, "CustomshowNotification: no need notify for remove user");
                        return;
                    }

                    mFrom = (String) data.get("groupId");
                    String msisdn = data.getString("msisdn");
                    // Needs the stored resolver from init or an earlier single-chat call; a null
                    // one ends the group branch in its catch.
                    String senderName = getcontactname.getSendername(from1, msisdn);
                    String groupname = data.getString("groupName");
                    if (data.has("From_avatar")) {
                        data.getString("From_avatar");
                    }
                    contactname[0] = groupname;
                    // Same group line rules as the chat methods: "S@G : text", and "G : Document"
                    // for type 20.
                    if (mtype == 0) {
                        messagepayload.add(senderName + "@" + groupname + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Video" + "\n");
                    } else if (1 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Photo" + "\n");
                    } else if (3 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Audio" + "\n");
                    } else if (5 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Contact" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Weblink" + "\n");
                    } else if (14 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Location" + "\n");
                    } else if (20 == mtype) {
                        messagepayload.add(groupname + " : " + "Document" + "\n");
                    }

                    String docId = data.getString("toDocId");
                    HashMap<String, Boolean> chatMap1 = new HashMap<String, Boolean>();
                    chatMap1.put(mFrom, isSecret);
                    if (!chat.contains(chatMap1)) {
                        chat.add(chatMap1);
                    }

                    String[] type = docId.split("-");
                    key = type[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Built with whatever key and name were set, including an empty key if the group
            // branch failed early.
            Intent intent = new Intent(context, LiveVideoActivity.class);
            navigateToChatFromService(intent, key, contactname[0]);
            // Shares one PendingIntent with other LiveVideoActivity intents that use request code
            // 0; the latest extras replace earlier ones.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            final String NOTIFICATION_CHANNEL_ID = "1";
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);
                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            } else {
                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));


                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);

                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            }


            if (chat.size() == 1) {
                // The "View" action is added only when one chat is pending, and it opens the same
                // live screen.
                builder.addAction(R.drawable.reload, "View", pendingIntent);
            }
            context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());

            // The style attaches to the local builder; the expanded text lists the lines newest
            // first.
            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);

            int size = messagepayload.size() - 1;
            String bigText = "";
            for (int i = size; i >= 0; i--) {
                bigText += messagepayload.get(i);
                AppLogger.d("");
            }


            bigTextStyle.bigText(bigText);

            // Same content texts as the chat methods.
            if (chat.size() == 1) {
                if (messagepayload.size() == 1) {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));
                    builder.setContentText(messagepayload.size() + " new message");
                } else {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));

                    builder.setContentText(messagepayload.size() + " new message");
                }


            } else {
                if (isSecret) {
                    builder.setContentText("You have a " + chat.size() + " Secret messages");
                } else {
                    builder.setContentText(messagepayload.size() + " messages from " + chat.size() + " chats");
                }

            }


            bigTextStyle.setBigContentTitle(context.getResources().getString(R.string.notification_title));
            remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher_round);
            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));

            String s = " messages ";
            if (messagepayload.size() == 1)
                s = " message ";
            String s1 = " chats";
            if (chat.size() == 1)
                s1 = "  chat";

            // Collapsed summary with singular words at exactly one message or chat.
            String result = messagepayload.size() + s + "from " + chat.size() + s1;
            remoteViews.setTextViewText(R.id.text, result);

            String time = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time);

            remoteViews.setTextViewText(R.id.text1, time);
            // Background color from the single-chat or group light preference, matched exactly.
            if (isSingleChat) {
                if (session.getlightPrefsName().equals("None") || session.getlightPrefsName().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsName().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsName().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);

                    } else if (session.getlightPrefsName().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);

                    } else if (session.getlightPrefsName().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);

                    } else if (session.getlightPrefsName().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);

                    } else if (session.getlightPrefsName().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);

                    }
                }
            } else {
                if (session.getlightPrefsNamegroup().equals("None") || session.getlightPrefsNamegroup().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsNamegroup().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsNamegroup().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);
                    } else if (session.getlightPrefsNamegroup().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);
                    } else if (session.getlightPrefsNamegroup().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);
                    } else if (session.getlightPrefsNamegroup().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);
                    } else if (session.getlightPrefsNamegroup().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);
                    }
                }
            }

            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));
            remoteViews.setTextViewText(R.id.text, result);
            String time1 = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time1);
            remoteViews.setTextViewText(R.id.text1, time1);

            // a muted chat sounds again once the mute has expired; it still vibrates when notify status is "1"
            if (isSecret) {
                if (isSingleChat) {
                    String key1 = currentuserid + "-" + mFrom;
                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, mFrom, userInfoSession.getChatConvId(key1), false);
                    boolean sound = true;
                    boolean vibrate = true;
                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        // An expired mute lets this message sound but leaves the stored record as
                        // it is; nothing here calls updateMuteStatus.
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    } else {
                        if (mtype == 21) {
                            showMissedCallNotification(from, savedContactName);
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                } else {
                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    // Secret groups: mute record by group id, with no missed-call notice.
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, null, mFrom, false);
                    boolean sound = true;
                    boolean vibrate = true;

                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                }
            } else {

                if (isSingleChat) {

                    String key1 = currentuserid + "-" + mFrom;

                    ContactDatabase sqliteDB = CoreController.getContactSqliteDBintstance(context);
                    // Plain single chats: same mute lookup through the conversation id.
                    MuteInfo muteinfo = sqliteDB.getMuteStatus(currentuserid, mFrom, userInfoSession.getChatConvId(key1), false);
                    boolean sound = true;
                    boolean vibrate = true;

                    if (muteinfo != null && muteinfo.getMuteStatus().equals("1")) {
                        if (!(mDate.getTime() > muteinfo.getExpireTs())) {
                            sound = false;
                            vibrate = false;
                        }
                        if (!sound && muteinfo.getNotifyStatus().equals("1")) {
                            vibrate = true;
                        }
                    } else {

                        // Missed-call notice only for chats with no mute record or not muted.
                        if (mtype == 21) {
                            showMissedCallNotification(from, savedContactName);
                        }
                    }
                    setSound(context, sound, vibrate, mtype, builder);

                } else {
                    // Plain groups skip the mute check and always ring and vibrate.
                    setSound(context, true, true, mtype, builder);

                }
            }
        } catch (Exception ex) {
            AppLogger.e(TAG, "", ex);
        }
    }

    /**
     * Counts a live-video message like CustomLiveNotification, but without stripping the payload.
     * It posts a notification whose tap opens LiveVideoActivity with the raw message JSON under
     * "data" plus the chat key and name. It reads no mute records and never raises a missed-call
     * notice.
     */
    public void CustomLiveOpenNotification(Context context, JSONObject data, String from, String messageType, final boolean isSingleChat, final boolean isSecret, boolean isLockChat) {
        final String[] contactname = {""};
        String mFrom = "";
        String key = "";
        String payload = "";
        try {
            Log.e(TAG, "CustomshowNotification: " + data);
            String currentuserid = SessionManager.getInstance(context).getCurrentUserID();
            if (from == null || from.equalsIgnoreCase(currentuserid)) {
                return;
            }
            session = new UserSession(context);
            userInfoSession = new UserInfoSession(context);
            // A non-numeric type ends in the outer catch before anything is counted.
            final int mtype = Integer.parseInt(messageType);

            if (data.has("ContactName")) {
                data.getString("ContactName");
            }

            long timestamp;
            if (data.has("timestamp")) {
                timestamp = AppUtils.parseLong(data.getString("timestamp"));
            } else {
                timestamp = 0;
            }

            AppLogger.d("data+data" + data);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customnotification);

            // Single-chat parsing and counting match the chat methods, including the doc id key
            // and the msgId dedup.
            if (isSingleChat) {

                mFrom = data.getString("from");
                String contactno;
                if (data.has("ContactMsisdn")) {
                    contactno = data.getString("ContactMsisdn");
                } else if (data.has("msisdn")) {
                    contactno = data.getString("msisdn");
                } else {
                    contactno = "";
                }
                Log.e("mFrom", "mFrom" + from);
                Log.e("contactno", "contactno" + contactno);
                getcontactname = new ChatContactUtils(context);
                String retrivedname = getcontactname.getSendername(from, contactno, context);

                contactname[0] = retrivedname;

                // Without a doc id, the message is dropped before it is counted.
                if (data.has("doc_id") || data.has("docId")) {
                    String docID = "";
                    if (data.has("doc_id")) {
                        docID = data.optString("doc_id");
                    } else if (data.has("docId")) {
                        docID = data.optString("docId");
                    }
                    String[] messageType1 = docID.split("-");

                    HashMap<String, Boolean> chatMap = new HashMap<String, Boolean>();
                    chatMap.put(mFrom, isSecret);
                    if (!chat.contains(chatMap)) {
                        chat.add(chatMap);
                    }

                    if (messageType1[0].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[1];
                    } else if (messageType1[1].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[0];
                    }
                } else {
                    return;
                }
                // Dedup against the msgIds shared with the other single-chat methods.
                String msgid = data.getString("msgId");

                if (msgid != null) {
                    if (msgIds.contains(msgid)) {
                        return;
                    }
                    msgIds.add(msgid);
                }

                if (data.has("payload")) {
                    payload = data.getString("payload");
                } else {
                    payload = "";
                }
                // Secret lines are the fixed text, and payload keeps its raw value.
                if (isSecret) {
                    if (mtype == 0) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (1 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (3 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (5 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (14 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (6 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (21 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    }
                } else {
                    if (mtype == 0) {
                        messagepayload.add(contactname[0] + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Video" + "\n");
                    } else if (1 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Photo" + "\n");
                    } else if (3 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Audio" + "\n");
                    } else if (5 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Contact" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Weblink" + "\n");
                    } else if (14 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Location" + "\n");
                    } else if (6 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Document" + "\n");
                    } else if (21 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Missed Call" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Call Rejected" + "\n");
                    }
                }
                currentuserid.concat("-").concat(mFrom);
            } else {
                try {
                    String from1 = data.getString("from");
                    // The group payload is used as received, apart from tag expansion.
                    payload = data.getString("payload");
                    if (data.has("is_tag_applied")) {
                        if (data.getString("is_tag_applied").equalsIgnoreCase("1")) {
                            payload = AppUtils.getTaggedMsgs(currentuserid, payload, context);
                        }
                    }

                    if (data.optInt("groupType") == 4) {
                        Log.d(TAG, "CustomshowNotification: no need notify for remove user");
                        return;
                    }

                    mFrom = (String) data.get("groupId");
                    String msisdn = data.getString("msisdn");
                    String senderName = getcontactname.getSendername(from1, msisdn);
                    String groupname = data.getString("groupName");
                    if (data.has("From_avatar")) {
                        data.getString("From_avatar");
                    }
                    contactname[0] = groupname;
                    if (mtype == 0) {
                        messagepayload.add(senderName + "@" + groupname + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Video" + "\n");
                    } else if (1 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Photo" + "\n");
                    } else if (3 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Audio" + "\n");
                    } else if (5 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Contact" + "\n");
                    } else if (4 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Weblink" + "\n");
                    } else if (14 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Location" + "\n");
                    } else if (20 == mtype) {
                        messagepayload.add(groupname + " : " + "Document" + "\n");
                    }

                    String docId = data.getString("toDocId");
                    HashMap<String, Boolean> chatMap1 = new HashMap<String, Boolean>();
                    chatMap1.put(mFrom, isSecret);
                    if (!chat.contains(chatMap1)) {
                        chat.add(chatMap1);
                    }

                    String[] type = docId.split("-");
                    key = type[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            Intent intent = new Intent(context, LiveVideoActivity.class);
            // Carries the raw JSON, so the live screen receives every field of the message, not
            // only the key and name.
            intent.putExtra("data", data.toString());
            navigateToChatFromService(intent, key, contactname[0]);
            // Request code 0 with FLAG_UPDATE_CURRENT: this intent's data and chat extras replace
            // those of any earlier live intent in the same slot.
            PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            final String NOTIFICATION_CHANNEL_ID = "1";
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);
                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            } else {
                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));


                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);

                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            }


            if (chat.size() == 1) {
                // The "reply" action appears only with one pending chat and opens the same live
                // screen as a tap.
                builder.addAction(R.drawable.reload, "reply", pendingIntent);
            }
            context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);

            // Lines are joined newest first into the expanded text.
            int size = messagepayload.size() - 1;
            String bigText = "";
            for (int i = size; i >= 0; i--) {
                bigText += messagepayload.get(i);
                AppLogger.d("");
            }


            bigTextStyle.bigText(bigText);

            // Same content texts as the chat methods.
            if (chat.size() == 1) {
                if (messagepayload.size() == 1) {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));
                    builder.setContentText(messagepayload.size() + " new message");
                } else {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));

                    builder.setContentText(messagepayload.size() + " new message");
                }


            } else {
                if (isSecret) {
                    builder.setContentText("You have a " + chat.size() + " Secret messages");
                } else {
                    builder.setContentText(messagepayload.size() + " messages from " + chat.size() + " chats");
                }

            }


            bigTextStyle.setBigContentTitle(context.getResources().getString(R.string.notification_title));
            remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher_round);
            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));

            String s = " messages ";
            if (messagepayload.size() == 1)
                s = " message ";
            String s1 = " chats";
            if (chat.size() == 1)
                s1 = "  chat";

            // Collapsed summary, for example "3 messages from 2 chats".
            String result = messagepayload.size() + s + "from " + chat.size() + s1;
            remoteViews.setTextViewText(R.id.text, result);

            String time = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time);

            remoteViews.setTextViewText(R.id.text1, time);
            // Background color from the single-chat or group light preference, matched exactly.
            if (isSingleChat) {
                if (session.getlightPrefsName().equals("None") || session.getlightPrefsName().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsName().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsName().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);

                    } else if (session.getlightPrefsName().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);

                    } else if (session.getlightPrefsName().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);

                    } else if (session.getlightPrefsName().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);

                    } else if (session.getlightPrefsName().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);

                    }
                }
            } else {
                if (session.getlightPrefsNamegroup().equals("None") || session.getlightPrefsNamegroup().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsNamegroup().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsNamegroup().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);
                    } else if (session.getlightPrefsNamegroup().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);
                    } else if (session.getlightPrefsNamegroup().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);
                    } else if (session.getlightPrefsNamegroup().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);
                    } else if (session.getlightPrefsNamegroup().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);
                    }
                }
            }

            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));
            remoteViews.setTextViewText(R.id.text, result);
            String time1 = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time1);
            remoteViews.setTextViewText(R.id.text1, time1);

            // Posted through setSound's usual checks; mute state is not consulted here.
            setSound(context, true, true, mtype, builder);
        } catch (Exception ex) {
            AppLogger.e(TAG, "", ex);
        }
    }

    /**
     * Counts a listing message into the shared summary with the same parsing as
     * CustomshowNotification, and posts it with a tap that opens ChatFeedsMallNewDesign with
     * openfrom "mall". With one pending chat, the intent also carries the chat key and name
     * through navigateToChatFromService; with several, only openfrom. No mute record is read.
     * Every case asks setSound to ring and vibrate, except a secret single chat, which passes
     * false for vibration, so setSound posts nothing for it even though the message is counted.
     */
    public void CustomListingNotification(Context context, JSONObject data, String from, String messageType, final boolean isSingleChat, final boolean isSecret, boolean isLockChat) {
        final String[] contactname = {""};
        String mFrom = "";
        String contactno = "";
        String key = "";
        String payload = "";
        String msgid = "";
        try {
            Log.e(TAG, "CustomshowNotification: " + data);
            String currentuserid = SessionManager.getInstance(context).getCurrentUserID();
            if (from == null || from.equalsIgnoreCase(currentuserid)) {
                return;
            }
            // Sessions are refreshed for the preference reads in setSound.
            session = new UserSession(context);
            userInfoSession = new UserInfoSession(context);
            // A non-numeric type ends in the outer catch before anything is counted.
            final int mtype = Integer.parseInt(messageType);

            if (data.has("ContactName")) {
                data.getString("ContactName");
            }

            long timestamp;
            if (data.has("timestamp")) {
                timestamp = AppUtils.parseLong(data.getString("timestamp"));
            } else {
                timestamp = 0;
            }

            AppLogger.d("data+data" + data);
            final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.customnotification);

            if (isSingleChat) {

                mFrom = data.getString("from");
                if (data.has("ContactMsisdn")) {
                    contactno = data.getString("ContactMsisdn");
                } else if (data.has("msisdn")) {
                    contactno = data.getString("msisdn");
                } else {
                    contactno = "";
                }
                Log.e("mFrom", "mFrom" + from);
                Log.e("contactno", "contactno" + contactno);
                getcontactname = new ChatContactUtils(context);
                String retrivedname = getcontactname.getSendername(from, contactno, context);

                contactname[0] = retrivedname;

                // Without a doc id, the message is dropped before it is counted.
                if (data.has("doc_id") || data.has("docId")) {
                    String docID = "";
                    if (data.has("doc_id")) {
                        docID = data.optString("doc_id");
                    } else if (data.has("docId")) {
                        docID = data.optString("docId");
                    }
                    String[] messageType1 = docID.split("-");

                    HashMap<String, Boolean> chatMap = new HashMap<String, Boolean>();
                    chatMap.put(mFrom, isSecret);
                    if (!chat.contains(chatMap)) {
                        chat.add(chatMap);
                    }

                    if (messageType1[0].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[1];
                    } else if (messageType1[1].equalsIgnoreCase(currentuserid)) {
                        key = messageType1[0];
                    }
                } else {
                    return;
                }
                msgid = data.getString("msgId");

                // Dedup against the msgIds shared with the other single-chat methods.
                if (msgid != null) {
                    if (msgIds.contains(msgid)) {
                        return;
                    }
                    msgIds.add(msgid);
                }

                if (data.has("payload")) {
                    payload = data.getString("payload");
                } else {
                    payload = "";
                }
                // Same secret and plain line rules as CustomshowNotification, with payload
                // replaced by the type label.
                if (isSecret) {
                    if (mtype == 0) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Location";
                    } else if (6 == mtype) {
                        messagepayload.add("You have a new Secret Message" + "\n");
                        payload = "Document";
                    } else if (21 == mtype) {
                        payload = "Missed Call";
                        messagepayload.add("You have a new Secret Message" + "\n");
                    } else if (4 == mtype) {
                        payload = "Call Rejected";
                        messagepayload.add("You have a new Secret Message" + "\n");
                    }
                } else {
                    if (mtype == 0) {
                        messagepayload.add(contactname[0] + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Video" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Photo" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Audio" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Contact" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Weblink" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Location" + "\n");
                        payload = "Location";
                    } else if (6 == mtype) {
                        messagepayload.add(contactname[0] + " : " + "Document" + "\n");
                        payload = "Document";
                    } else if (21 == mtype) {
                        payload = "Missed Call";
                        messagepayload.add(contactname[0] + " : " + "Missed Call" + "\n");
                    } else if (4 == mtype) {
                        payload = "Call Rejected";
                        messagepayload.add(contactname[0] + " : " + "Call Rejected" + "\n");
                    }
                }
                currentuserid.concat("-").concat(mFrom);
            } else {
                // Group parsing has its own catch and relies on the stored name resolver.
                try {
                    String from1 = data.getString("from");
                    payload = data.getString("payload");
                    if (data.has("is_tag_applied")) {
                        if (data.getString("is_tag_applied").equalsIgnoreCase("1")) {
                            payload = AppUtils.getTaggedMsgs(currentuserid, payload, context);
                        }
                    }

                    if (data.optInt("groupType") == 4) {
                        Log.d(TAG, "CustomshowNotification: no need notify for remove user");
                        return;
                    }

                    mFrom = (String) data.get("groupId");
                    String msisdn = data.getString("msisdn");
                    String senderName = getcontactname.getSendername(from1, msisdn);
                    String groupname = data.getString("groupName");
                    if (data.has("From_avatar")) {
                        data.getString("From_avatar");
                    }
                    contactname[0] = groupname;
                    if (mtype == 0) {
                        messagepayload.add(senderName + "@" + groupname + " : " + payload + "\n");
                    } else if (2 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Video" + "\n");
                        payload = "Video";
                    } else if (1 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Photo" + "\n");
                        payload = "Photo";
                    } else if (3 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Audio" + "\n");
                        payload = "Audio";
                    } else if (5 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Contact" + "\n");
                        payload = "Contact";
                    } else if (4 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Weblink" + "\n");
                        payload = "Weblink";
                    } else if (14 == mtype) {
                        messagepayload.add(senderName + "@" + groupname + " : " + "Location" + "\n");
                        payload = "Location";
                    } else if (20 == mtype) {
                        messagepayload.add(groupname + " : " + "Document" + "\n");
                        payload = "Document";
                    }

                    String docId = data.getString("toDocId");
                    HashMap<String, Boolean> chatMap1 = new HashMap<String, Boolean>();
                    chatMap1.put(mFrom, isSecret);
                    if (!chat.contains(chatMap1)) {
                        chat.add(chatMap1);
                    }

                    String[] type = docId.split("-");
                    key = type[1];
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            PendingIntent pendingIntent;
            // One pending chat: the feed screen gets the key, the name and the lock flag.
            if (chat.size() == 1) {
                final ChatMessage message = new ChatMessage();
                String documentId = currentuserid.concat("-").concat(key).concat("-").concat(msgid);
                message.setMessageId(documentId);
                message.setTextMessage(payload);
                message.setSenderName(contactname[0]);
                message.setNumberInDevice(contactno);
                Log.e(TAG, "setNumberInDevice" + contactno);

                Intent intent;
                if (isSingleChat) {
                    Log.e("NotificationUtil", "receiverDocumentID" + key);
                    Log.e("NotificationUtil", "username" + contactname[0]);
                    // The same screen and openfrom value are used for single and group chats.
                    intent = new Intent(context, ChatFeedsMallNewDesign.class);
                    intent.putExtra("openfrom", "mall");
                    if (isLockChat) {
                        intent.putExtra("isLockChat", true);
                    }
                    navigateToChatFromService(intent, key, contactname[0]);

                } else {
                    intent = new Intent(context, ChatFeedsMallNewDesign.class);
                    intent.putExtra("openfrom", "mall");
                    navigateToChatFromService(intent, key, contactname[0]);
                }
                if (isLockChat) {
                    intent.putExtra("isLockChat", true);
                }
                // Request code 0 with FLAG_UPDATE_CURRENT: each feed-screen intent here shares
                // this PendingIntent, and the latest extras win.
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);


            } else {

                // Several chats: only openfrom is set, and since this matches the single-chat
                // intent's slot, FLAG_UPDATE_CURRENT drops any key and name stored there before.
                Intent intent = new Intent(context, ChatFeedsMallNewDesign.class);
                intent.putExtra("openfrom", "mall");

                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }

            final String NOTIFICATION_CHANNEL_ID = "1";
            NotificationCompat.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));

                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);
                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            } else {
                builder = new NotificationCompat.Builder(context, NOTIFICATION_CHANNEL_ID);

                builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round));


                builder.setPriority(NotificationCompat.PRIORITY_HIGH);
                builder.setShowWhen(true);
                builder.setTicker("Message from \t" + contactname[0]);
                builder.setAutoCancel(true);

                builder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);

                builder.setContentIntent(pendingIntent);

                builder.setContent(remoteViews);

                builder.setShowWhen(true);
                builder.setDefaults(-1);
                builder.setCategory(NotificationCompat.CATEGORY_MESSAGE);

            }


            if (chat.size() == 1) {
                // The "reply" action appears only with one pending chat and opens the feed screen
                // like a tap.
                builder.addAction(R.drawable.reload, "reply", pendingIntent);
            }
            context.getResources().getIdentifier("right_icon", "id", android.R.class.getPackage().getName());

            NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle(builder);

            // Lines are joined newest first into the expanded text.
            int size = messagepayload.size() - 1;
            String bigText = "";
            for (int i = size; i >= 0; i--) {
                bigText += messagepayload.get(i);
                AppLogger.d("");
            }


            bigTextStyle.bigText(bigText);

            // Same content texts as the chat methods.
            if (chat.size() == 1) {
                if (messagepayload.size() == 1) {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));
                    builder.setContentText(messagepayload.size() + " new message");
                } else {
                    builder.setContentTitle(context.getResources().getString(R.string.notification_title));

                    builder.setContentText(messagepayload.size() + " new message");
                }


            } else {
                if (isSecret) {
                    builder.setContentText("You have a " + chat.size() + " Secret messages");
                } else {
                    builder.setContentText(messagepayload.size() + " messages from " + chat.size() + " chats");
                }

            }


            bigTextStyle.setBigContentTitle(context.getResources().getString(R.string.notification_title));
            remoteViews.setImageViewResource(R.id.imagenotileft, R.mipmap.ic_launcher_round);
            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));

            String s = " messages ";
            if (messagepayload.size() == 1)
                s = " message ";
            String s1 = " chats";
            if (chat.size() == 1)
                s1 = "  chat";

            // Collapsed summary with singular words at exactly one message or chat.
            String result = messagepayload.size() + s + "from " + chat.size() + s1;
            remoteViews.setTextViewText(R.id.text, result);

            String time = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time);

            remoteViews.setTextViewText(R.id.text1, time);
            // Background color from the single-chat or group light preference, matched exactly.
            if (isSingleChat) {
                if (session.getlightPrefsName().equals("None") || session.getlightPrefsName().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsName().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsName().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);

                    } else if (session.getlightPrefsName().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);

                    } else if (session.getlightPrefsName().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);

                    } else if (session.getlightPrefsName().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);

                    } else if (session.getlightPrefsName().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);

                    }
                }
            } else {
                if (session.getlightPrefsNamegroup().equals("None") || session.getlightPrefsNamegroup().equals("White")) {
                    remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.transparent1);
                } else {
                    if (session.getlightPrefsNamegroup().equals("Red")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.red);
                    } else if (session.getlightPrefsNamegroup().equals("Yellow")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.yellow);
                    } else if (session.getlightPrefsNamegroup().equals("Green")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.green);
                    } else if (session.getlightPrefsNamegroup().equals("Cyan")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.cyan);
                    } else if (session.getlightPrefsNamegroup().equals("Blue")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.blue);
                    } else if (session.getlightPrefsNamegroup().equals("Purple")) {
                        remoteViews.setInt(R.id.relative_customnotify, "setBackgroundResource", R.color.purple);
                    }
                }
            }

            remoteViews.setTextViewText(R.id.title, context.getResources().getString(R.string.notification_title));
            remoteViews.setTextViewText(R.id.text, result);
            String time1 = getDate(timestamp, "h:mm a");
            AppLogger.e("time", "time" + time1);
            remoteViews.setTextViewText(R.id.text1, time1);

            if (isSecret) {
                if (isSingleChat) {
                    String key1 = currentuserid + "-" + mFrom;
                    userInfoSession.getChatConvId(key1);
                    // Vibration false makes setSound return without playing or posting, so this
                    // message only waits in the shared lists for the next post.
                    setSound(context, true, false, mtype, builder);

                } else {
                    // Secret groups always ask for ring and vibration here, with no mute check.
                    setSound(context, true, true, mtype, builder);

                }
            } else {

                if (isSingleChat) {
                    // Plain listing messages, single or group, always ask for ring and vibration.
                    setSound(context, true, true, mtype, builder);

                } else {
                    setSound(context, true, true, mtype, builder);

                }
            }
        } catch (Exception ex) {
            AppLogger.e(TAG, "", ex);
        }
    }
}
