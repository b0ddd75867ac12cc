package com.chat.pickzon.core.socket;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.QueuedLiveData;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.model.EventData;

import java.net.URISyntaxException;

import kf.o_2;
import kf.q_2;

/**
 * SocketManager holds the socket.io connection and the listeners that forward its events
 * to the event bus or to the live data observers.
 */
public final class SocketManager {
    /**
     * Static, so it is shared by every instance and readable without one. Only onConnectMessage
     * (true) and onDisconnectMessage (false) write it, so it reads false until the first connect
     * callback.
     */
    public static boolean isConnected = false;
    /**
     * In this file only getFavouriteListener logs under this tag.
     */
    private static final String TAG = SocketManager.class.getSimpleName();

    /**
     * Receives postValue(true) on every connect. Nothing in this class posts false, so after a
     * disconnect observers still hold the last true. Read isConnected for the current state.
     */
    public final MutableLiveData<Boolean> onSocketConnect = new MutableLiveData<>();
    /**
     * Live video events and ping go through this one. With a plain MutableLiveData, several
     * postValue calls made before the main thread runs collapse into the last value, and a burst
     * of events would lose all but one.
     */
    public final QueuedLiveData<EventData> onMessageObserver = new QueuedLiveData<>();
    /**
     * Only the initiateSocket listener posts here. As a MutableLiveData it keeps just the latest
     * value, and an observer that subscribes later still receives that value.
     */
    public final MutableLiveData<EventData> onInitSocketListener = new MutableLiveData<>();

    /**
     * Assigned once, in the constructor. If creating it throws, construction aborts, so no
     * instance ever holds a null socket here.
     */
    private o_2 mSocketNew;

    /**
     * Each listener tags its raw socket arguments with a fixed event name and forwards them. The
     * constructor assigns every field in this list, so none of them is null after construction.
     */
    private lf.a_2.a_3 onPongEvent;
    private lf.a_2.a_3 onPingEvent;
    private lf.a_2.a_3 privacysettings;
    private lf.a_2.a_3 adsviews;
    private lf.a_2.a_3 rating;
    private lf.a_2.a_3 adsevent;
    private lf.a_2.a_3 Mute_Unmute;
    private lf.a_2.a_3 MarkRead_Unread;
    private lf.a_2.a_3 archive_unarchive;
    private lf.a_2.a_3 clearchat;
    private lf.a_2.a_3 clearDB;
    private lf.a_2.a_3 clearAllMsgs;
    private lf.a_2.a_3 ReplyMessage;
    private lf.a_2.a_3 stopTypingListener;
    private lf.a_2.a_3 heartBeatListener;
    private lf.a_2.a_3 messageResponseListener;
    private lf.a_2.a_3 messageListenerlive;
    private lf.a_2.a_3 pushvideo;
    private lf.a_2.a_3 messageListenerlikevideo;
    private lf.a_2.a_3 messageListener;
    private lf.a_2.a_3 messagechatListener;
    private lf.a_2.a_3 messagechatresListener;
    private lf.a_2.a_3 messagelistingListener;
    private lf.a_2.a_3 messageFeedChatListener;
    private lf.a_2.a_3 messagelistingupdateListener;
    private lf.a_2.a_3 messageFeedUpdateListener;
    private lf.a_2.a_3 liveuserListener;
    private lf.a_2.a_3 viewuserListener;
    private lf.a_2.a_3 exiteLiveListener;
    private lf.a_2.a_3 usercommentListener;
    private lf.a_2.a_3 getcommentListener;
    private lf.a_2.a_3 statusListener;
    private lf.a_2.a_3 statusResponseListener;
    private lf.a_2.a_3 statusUpdateListener;
    private lf.a_2.a_3 statusAckListener;
    private lf.a_2.a_3 statusOfflineListener;
    private lf.a_2.a_3 statusRemoveListener;
    private lf.a_2.a_3 statusMuteListener;
    private lf.a_2.a_3 statusFetchAllListener;
    private lf.a_2.a_3 statusPrivacyListener;
    private lf.a_2.a_3 groupListener;
    private lf.a_2.a_3 getMessageListener;
    private lf.a_2.a_3 getCheckBlockListener;
    private lf.a_2.a_3 getStatusAckListener;
    private lf.a_2.a_3 getofflineMessageListener;
    private lf.a_2.a_3 messageStatusListener;
    private lf.a_2.a_3 messageAckListener;
    private lf.a_2.a_3 getCurrentTimeStatusListener;
    private lf.a_2.a_3 changeOnlineStatusListener;
    private lf.a_2.a_3 updateOnlineStatusListener;
    private lf.a_2.a_3 changeStateListener;
    private lf.a_2.a_3 changeFeedStateListener;
    private lf.a_2.a_3 notiCountListener;
    private lf.a_2.a_3 notiCountACKListener;
    private lf.a_2.a_3 blockACKListener;
    private lf.a_2.a_3 feedChatBlockListener;
    private lf.a_2.a_3 feedchatuserlist;
    private lf.a_2.a_3 getFeedsChatDetails;
    private lf.a_2.a_3 sendMessageNew;
    private lf.a_2.a_3 getFeedsUserMessage;
    private lf.a_2.a_3 getFeedsMessageResponse;
    private lf.a_2.a_3 getFeedsDeleteSingleChat;
    private lf.a_2.a_3 checkUserOnlineOfflineNew;
    private lf.a_2.a_3 getFeedFillDetail;
    private lf.a_2.a_3 feedChatStatusUpdateListener;
    private lf.a_2.a_3 typingListener;
    private lf.a_2.a_3 broadCastProfileListener;
    private lf.a_2.a_3 addUserListener;
    private lf.a_2.a_3 userCreatedListener;
    private lf.a_2.a_3 createRoomListener;
    private lf.a_2.a_3 newRoomConnectionListener;
    private lf.a_2.a_3 userJoinedListener;
    private lf.a_2.a_3 addContact;
    private lf.a_2.a_3 getFavouriteListener;
    private lf.a_2.a_3 getContacts;
    private lf.a_2.a_3 qrDataListener;
    private lf.a_2.a_3 imageUploadListener;
    private lf.a_2.a_3 groupDetailsListener;
    private lf.a_2.a_3 removeUserListener;
    private lf.a_2.a_3 deleteAccountListener;
    private lf.a_2.a_3 Logoutlistener;
    private lf.a_2.a_3 BlockusermessageListener;
    private lf.a_2.a_3 starredMessageListener;

    /**
     * Private, so only code inside this class can create an instance. The socket is built before
     * any listener is assigned, and a failure there ends construction before any listener exists.
     */
    private SocketManager() {
        try {
            // The catch below is legal only because a call in this try declares
            // URISyntaxException. With a fixed string it can fire only if the string stops being a
            // valid URI.
            mSocketNew = kf.b_2.a("https://chat.service.example");
            mSocketNew.e.c = true;
            Log.d("SocketClass", "connect: ");
            // Receives the socket created above, so it has to stay after the assignment to
            // mSocketNew.
            sf.a_2.a(new q_2(mSocketNew));
        } catch (URISyntaxException e) {
            // Rethrown unchecked so the constructor needs no throws clause. The caller gets a
            // RuntimeException with the URISyntaxException as its cause, and no instance is
            // produced.
            throw new RuntimeException(e);
        }

        // Logs only and forwards nothing, unlike onPingEvent.
        onPongEvent = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.e("CheckEventConnection", "PONG>>");
                AppLogger.d("sockectcheck", "Pong");
            }
        };
        onPingEvent = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.e("CheckEventConnection", "PING>>");
                AppLogger.d("sockectcheck", "PING");
                // Ping goes to onMessageObserver, not through invokeCallBack, so only observers of
                // that LiveData see it, under the name "ping".
                EventData eventData = setEventCall("ping", args);
                onMessageObserver.postValue( eventData);
            }
        };
        privacysettings = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "privacysettings ");
                // The string is passed on as the event name. Names are plain strings, so the
                // compiler cannot catch a change here. Any rename must be matched, case included,
                // wherever the name is compared.
                invokeCallBack("sc_privacy_settings", args);
            }
        };
        adsviews = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "privacysettings ");
                invokeCallBack("sc_ads_view_update", args);
            }
        };
        rating = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_rating", args);
            }
        };
        adsevent = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_ads_list", args);
            }
        };
        Mute_Unmute = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "muteunmute ");
                invokeCallBack("sc_mute_chat", args);
            }
        };
        MarkRead_Unread = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "markreadunread ");

                invokeCallBack("sc_marked_chat", args);
            }
        };
        archive_unarchive = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearchat ");
                invokeCallBack("sc_archived_chat", args);
            }
        };
        clearchat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearchat ");
                invokeCallBack("sc_clear_chat", args);
            }
        };
        clearDB = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearDB ");
                invokeCallBack("sc_clear_user_db", args);
            }
        };
        clearAllMsgs = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearDB ");
                invokeCallBack("sc_clear_single_user_chat", args);
            }
        };
        ReplyMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "ReplyMessage ");
                invokeCallBack("ReplyMessage", args);
            }
        };
        stopTypingListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "heartBeatListener ");
                // The space in "stop typing" is part of the name and must stay as written.
                invokeCallBack("stop typing", args);
            }
        };
        heartBeatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "heartBeatListener ");
                invokeCallBack("Heartbeat", args);
            }
        };
        messageResponseListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageResponseListener");
                invokeCallBack("sc_message_response", args);
            }
        };
        messageListenerlive = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_message_live", args);
            }
        };
        pushvideo = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_push_video", args);
            }
        };
        messageListenerlikevideo = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("likevideo", args);
            }
        };
        messageListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_message", args);
            }
        };
        messagechatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_chat_message", args);

            }
        };
        messagechatresListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_chat_response", args);
            }
        };
        messagelistingListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_listing_message", args);
            }
        };
        messageFeedChatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_feed_message", args);
            }
        };
        messagelistingupdateListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_listing_message_update", args);
            }
        };
        messageFeedUpdateListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_feed_message_ack", args);
            }
        };
        liveuserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                // These older live events (liveuser, viewuser, exitlivevideo, usercomment) go
                // through invokeCallBack, not onMessageObserver. Observers of that LiveData never
                // see them.
                invokeCallBack("liveuser", args);
            }
        };
        viewuserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("viewuser", args);
            }
        };
        exiteLiveListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("exitlivevideo", args);
            }
        };
        usercommentListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("usercomment", args);
            }
        };
        getcommentListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_get_comment", args);
            }
        };
        statusListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status", args);
            }
        };
        statusResponseListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status_response", args);
            }
        };
        statusUpdateListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_message_status_update", args);
            }
        };
        statusAckListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status_ack", args);
            }
        };
        statusOfflineListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_get_offline_status", args);
            }
        };
        statusRemoveListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_remove_media_status", args);
            }
        };
        statusMuteListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_mute_status", args);
            }
        };
        statusFetchAllListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_get_media_status", args);
            }
        };
        statusPrivacyListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status_privacy", args);
            }
        };

        /* Groups */
        groupListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "groupListener");
                invokeCallBack("group", args);
            }
        };
        getMessageListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "getMessageListener");
                invokeCallBack("sc_get_offline_messages", args);
            }
        };
        getCheckBlockListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "getCheckBlockListener");
                invokeCallBack("sc_listing_check_block_response", args);
            }
        };
        getStatusAckListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "getStatusAckListener");
                invokeCallBack("sc_get_status_ack", args);
            }
        };
        getofflineMessageListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "getofflineMessageListener");
                invokeCallBack("sc_group_offline_message", args);
            }
        };
        messageStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageStatusListener");
                invokeCallBack("sc_message_status_update", args);
            }
        };
        messageAckListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageAckListener");
                invokeCallBack("sc_message_ack", args);
            }
        };
        getCurrentTimeStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "getCurrentTimeStatusListener");
                invokeCallBack("getCurrentTimeStatus", args);
            }
        };
        changeOnlineStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_change_online_status", args);
            }
        };
        updateOnlineStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "updateOnlineStatusListener");
                invokeCallBack("UpdateOnlineStatus", args);
            }
        };
        changeStateListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sio-change-online-offline-status", args);
            }
        };
        changeFeedStateListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sc_see_status", args);
            }
        };
        notiCountListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sc_feed_notification", args);
            }
        };
        notiCountACKListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sc_feed_notification_ack", args);
            }
        };
        blockACKListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sc_listing_check_block", args);
            }
        };
        feedChatBlockListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sio-check-block-unblock-user", args);
            }
        };
        feedchatuserlist = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                // "friend-list" is also the name getFrindenewlist forwards. A receiver keyed on
                // the name cannot tell which listener delivered it.
                invokeCallBack("friend-list", args);
            }
        };
        getFeedsChatDetails = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("feed-chat-detail", args);
            }
        };
        sendMessageNew = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("send-feed-message", args);
            }
        };
        getFeedsUserMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("get-feed-message", args);
            }
        };
        getFeedsMessageResponse = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("feed-message-response", args);
            }
        };
        getFeedsDeleteSingleChat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("delete_chats", args);
            }
        };
        checkUserOnlineOfflineNew = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Skips invokeCallBack: setEventCall builds the EventData and it is handed
                // directly to di.c_2.b().f. The sio- acknowledge and typing listeners further down
                // follow the same path.
                EventData eventData = setEventCall("sio-fetch-online-offline-status", args);
                di.c_2.b().f(eventData);
            }
        };
        getFeedFillDetail = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("filled-chat-detail", args);
                di.c_2.b().f(eventData);
            }
        };
        feedChatStatusUpdateListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "feedChatStatusUpdateListener");
                invokeCallBack("sc_feed_message_status_update",args);
            }
        };
        typingListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "typingListener");
                invokeCallBack("sc_typing",args);

            }
        };
        broadCastProfileListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "broadCastProfileListener");
                invokeCallBack("broadCastProfile",args);
            }
        };
        addUserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "addUser");
                invokeCallBack("create_user",args);

            }
        };
        userCreatedListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "User Created");
                invokeCallBack("usercreated",args);
            }
        };
        createRoomListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "createRoomListener");
                // "create room" contains a space that is compared as part of the name.
                invokeCallBack("create room",args);
            }
        };
        newRoomConnectionListener = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "newRoom");
                invokeCallBack("sc_new_room_connection",args);

            }
        };
        userJoinedListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "userJoinedListener");
                // "user joined" keeps its space; names are matched as written.
                invokeCallBack("user joined",args);

            }
        };
        addContact = new lf.a_2.a_3() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "addContact");
                // "add contact" keeps its space; names are matched as written.
                invokeCallBack("add contact",args);

            }
        };
        getFavouriteListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "getFavouriteListener");
                // Needs at least one argument with a non-null first element. An empty array throws
                // ArrayIndexOutOfBoundsException and a null first element throws
                // NullPointerException, both before anything is forwarded. The string is used only
                // for the log line.
                String response = args[0].toString();
                AppLogger.d(TAG, "getFavouriteListener: response:" + response);
                // Built by hand rather than with setEventCall, and only the name and the argument
                // array are set. The forwarded name "sio-get-phone-contact" is the only link
                // receivers have to this listener.
                EventData eventData = new EventData();
                eventData.setEventName("sio-get-phone-contact");
                eventData.setObjectsArray(args);
                di.c_2.b().f(eventData);
            }
        };
        getContacts = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_contacts",args);

            }
        };
        qrDataListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("qrdata",args);
            }
        };
        imageUploadListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("uploadImage",args);
            }
        };
        groupDetailsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("getGroupDetails",args);
            }
        };
        removeUserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("remove_user",args);
            }
        };
        deleteAccountListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_delete_account",args);
            }
        };
        Logoutlistener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("mobileToWebLogout",args);
            }
        };
        BlockusermessageListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_block_user",args);
            }
        };
        starredMessageListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("StarMessage",args);
            }
        };
        removeMsgListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("RemoveMessage",args);
            }
        };
        deleteChatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_delete_chat",args);
            }
        };
        todeleteChatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_to_delete_chat",args);
            }
        };
        deleteopponentListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Names are compared character for character, so keep this spelling exactly as it
                // stands.
                invokeCallBack("sc_delete_chat_opponenet",args);
            }
        };
        clearchatopponentListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Same rule as the delete listener above: keep the spelling exactly as it stands.
                invokeCallBack("sc_clear_chat_opponenet",args);
            }
        };
        getGroupListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // The slash is part of the event name, not a path.
                invokeCallBack("app/getGroupList",args);
            }
        };
        changeNameListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("changeName",args);
            }
        };
        getFrindenewlist = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Same name as feedchatuserlist. Both listeners deliver "friend-list", so the
                // arguments are the only way to tell them apart.
                invokeCallBack("friend-list",args);

            }
        };
        getFriendsChatList = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-fetch-chat-list",args);
            }
        };
        getFriendsChatListByFCRID = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-fetch-msg-info-by-fcrid",args);
            }
        };
        getUnknowFriendsChatList = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-receive-new-user-list",args);
            }
        };
        getMallUserChatList = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-mall-fetch-user-chat-list",args);
            }
        };
        getFeedsUserChatList = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-fetch-user-chat-list",args);
            }
        };

        /* live video */
        getJoinRoomListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Most live video listeners from here on post to onMessageObserver instead of
                // calling invokeCallBack. The exceptions are sio_get_all_story,
                // sio_feed_live_users, sio_get_golive_endlive_user_info,
                // sio_get_followers_live_list, sio_get_latest_live_user_story and
                // sio_exit_force_live_user. A receiver has to listen on the path its event
                // actually uses.
                EventData eventData = setEventCall("sio_join_user_room", args);

                // postValue rather than setValue: setValue throws when called off the main thread,
                // while postValue hands the value over from any thread.
                onMessageObserver.postValue( eventData);
            }
        };
        getallStory = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio_get_all_story",args);
            }
        };
        getfeedLiveUser = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio_feed_live_users",args);
            }
        };
        getliveStatus = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_live_status", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getTopGifter = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_top_gifters", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getAllLiveUserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_all_live_user_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getgoliveendliveListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio_get_golive_endlive_user_info",args);

            }
        };
        getfollowerlistListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio_get_followers_live_list",args);
            }
        };
        getAcceptPkRequestListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_accept_live_pk_request", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getRejectPkRequestListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_reject_live_pk_request", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getKickOutListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_kick_out", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkBlockUserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_block_user", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getSendGiftListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_send_gift_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkResultListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_pk_result", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getReportPkListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_report_live_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getRandomPkListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_play_random_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLeaveRandomPkListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_leave_random_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getRestartPkListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_restart_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLiveActionListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_action_on_live", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getOnlineActiveStories= new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio_get_latest_live_user_story",args);
            }
        };
        setExitForceLiveUser= new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio_exit_force_live_user",args);
            }
        };
        getPkRequestCountListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_pk_request_count", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getAllLiveFriendsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_all_live_friend_list", args);
                onMessageObserver.postValue( eventData);

            }
        };
        getLivePkRequestListeners = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_all_user_pk_request_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getStartLivePkListeners = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_start_live_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkTimeSlotListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_live_pk_time_slot", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkInfoListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_live_pk_info", args);
                onMessageObserver.postValue( eventData);
            }
        };
        exitGoLiveListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_exit_go_live_host_user", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLiveUserCountListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_live_join_user_count", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getJoinUsersListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_join_user_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        sendpkrequest = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_send_live_pk_request", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getUserInfoListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_user_info", args);
                onMessageObserver.postValue( eventData);
            }
        };
        sendCommentGoLive = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_send_comment_message", args);
                onMessageObserver.postValue( eventData);
            }
        };
        sendLikeGoLive = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("socketcheck", "sio_like_live_broadcastobserver");
                EventData eventData = setEventCall("sio_like_live_broadcast", args);

                onMessageObserver.postValue( eventData);
            }
        };
        getLeaveRoomListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_leave_user_room", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLiveCommentsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_get_comment_message_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        logoutfromALlDevices = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-logout-from-all-device", args);
            }
        };
        getmallchatProductDetail = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-mall-chat-product-details", args);

            }
        };
        getfeedchatUserDetail = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-fetch-user-info", args);

            }
        };
        getForwardedChat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-send-forward-message", args);

            }
        };
        mallchatAknowledge = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
               // Goes directly to di.c_2.b().f, not through invokeCallBack, like the feed
               // acknowledge listener below.
               EventData eventData = setEventCall("sio-mall-chat-acknowledge-message", args);
               di.c_2.b().f(eventData);
            }
        };
        feedsNewchatAknowledge = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio-feed-chat-acknowledge-message", args);
                di.c_2.b().f(eventData);
            }
        };
        getMallChatTyping = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio-mall-chat-typing", args);
                di.c_2.b().f(eventData);
            }
        };
        getFeedsNewChatTyping = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio-feed-chat-typing", args);
                di.c_2.b().f(eventData);
            }
        };
        clearAllMallChat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {

            }
        };
        clearAllFeedsChat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-clear-user-chat-list", args);
            }
        };
        feedsAcceptChat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-accept-chat-request", args);
            }
        };
        deletemallchatnew = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {

            }
        };
        deleteFeedsChat = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-delete-user-chat", args);
            }
        };
        SendMallMessageListner = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-mall-send-chat-message", args);
            }
        };
        SendFeedsMessageListner = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-feed-send-chat-message", args);
            }
        };
        getMallChatList = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sio-mall-fetch-chat-list", args);
            }
        };
        feedsChatClear = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_clear_feed_chat", args);
            }
        };
        getMallMessageReceive = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // The mall receive event goes straight to di.c_2.b().f, while the feed receive
                // event below goes through invokeCallBack.
                EventData eventData = setEventCall("sio-mall-receive-chat-message", args);
                di.c_2.b().f(eventData);
            }
        };
        getFeedsMessageReceive = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                Log.d("ceiveNotification 1","dfdfddfdfd");
                // Forwards "sio-feed-receive-chat-message" through invokeCallBack.
                // getFeedsMessageReceiveNotification uses the same name but hands its EventData
                // straight to di.c_2.b().f.
                invokeCallBack("sio-feed-receive-chat-message", args);

            }
        };
        getFeedsMessageReceiveNotification = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                Log.d("ceiveNotification 2","dfdfddfdfd");
                EventData eventData = new EventData();

                // Same name as getFeedsMessageReceive, but built by hand and given directly to
                // di.c_2.b().f instead of going through invokeCallBack. A receiver keyed on the
                // name gets both.
                eventData.setEventName("sio-feed-receive-chat-message");
                eventData.setObjectsArray(args);
                di.c_2.b().f(eventData);

            }
        };
        setinitiateSocket = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("initiateSocket", args);
                // The only event routed to onInitSocketListener. Its observers see just the latest
                // initiateSocket payload.
                onInitSocketListener.postValue( eventData);
            }
        };
        fileUploadListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // The "app/" prefix belongs to the name itself, as in the other file listeners
                // below.
                invokeCallBack("app/fileUpload",args);
            }
        };
        fileReceivedListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("app/received",args);
            }
        };
        fileDownloadListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("app/fileDownload",args);
            }
        };
        fileDownloadStartListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("app/download",args);
            }
        };
        getMobileSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Get Mobile settings");
                invokeCallBack("GetMobileSettings",args);
            }
        };
        getUserDetailsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Get User details");
                // Mixed case is significant, because names are compared with case.
                invokeCallBack("sc_get_user_Details",args);
            }
        };
        getMobileLoginNotifyListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Get Mobile Login notification details");
                invokeCallBack("updateMobilePushNotificationKey",args);
            }
        };
        removeMobileLoginNotifyListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Remove Mobile Login notification details");
                invokeCallBack("unsetMobilePushNotificationKey",args);
            }
        };
        checkMobileLoginKeyListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Check Mobile Login details");
                invokeCallBack("checkMobileLoginKey",args);
            }
        };
        phoneDownloadListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Phone file download");
                invokeCallBack("app/phoneDownload",args);
            }
        };
        phoneDataListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Phone file data received");
                invokeCallBack("app/phoneDataReceived",args);
            }
        };
        ReportSpamUserListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "reportspam");
                invokeCallBack("sc_report_spam_user",args);
            }
        };
        viewStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "change message viewed state");
                invokeCallBack("sc_view_chat",args);
            }
        };
        toConvSetting = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "to conversation settings");
                invokeCallBack("sc_to_conv_settings",args);
            }
        };
        newFileMsgListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "New File Messgae");
                invokeCallBack("sc_new_message",args);
            }
        };
        profileStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Change status");
                invokeCallBack("changeProfileStatus",args);
            }
        };
        msgInfoListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Message info");
                invokeCallBack("app/getMessageInfo",args);
            }
        };
        getServerTimeListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Server Time info");
                invokeCallBack("sc_get_server_time",args);
            }
        };
        changeSecretTimerListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Secret Timer info");
                invokeCallBack("sc_change_timer",args);
            }
        };
        changeEmailListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "change Email");
                invokeCallBack("sc_change_email",args);
            }
        };
        changeRecoveryEmail = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Recover Email");
                invokeCallBack("sc_change_recovery_email",args);
            }
        };
        changeRecoveryPhone = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Recover Phone");
                invokeCallBack("sc_change_recovery_phone",args);
            }
        };
        chatLock = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "ChatLock");
                invokeCallBack("sc_chat_lock",args);
            }
        };
        chatLockFromWeb= new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "ChatLock web");
                invokeCallBack("sc_set_mobile_password_chat_lock",args);
            }
        };
        chatLockEmailverify = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "ChatLockVerifyemail");
                invokeCallBack("sc_verify_email",args);
            }
        };
        updateGDSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Google drive settings");
                invokeCallBack("sc_drive_settings",args);
            }
        };
        getGDSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get google drive settings");
                invokeCallBack("sc_get_drive_settings",args);
            }
        };
        getAppSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get app settings");
                invokeCallBack("sc_app_settings",args);
            }
        };
        getMallChatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get app settings");
                invokeCallBack("mall_chat_list",args);
            }
        };
        getMallAllChatListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get app settings");
                invokeCallBack("mall_chat_list_listener",args);
            }
        };
        getFileUploadListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get_file uploaded size");
                invokeCallBack("app/getFilesizeInBytes",args);
            }
        };
        getSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get settings");
                invokeCallBack("sc_settings",args);
            }
        };
        getConvIdListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get conv id");
                invokeCallBack("getMobileConvId",args);
            }
        };
        getAdminSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get admin settings");
                invokeCallBack("changeAdminSettings",args);
            }
        };
        callListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "audio video call");
                invokeCallBack("sc_call",args);
            }
        };
        callResponseListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_response");
                invokeCallBack("sc_call_response",args);
            }
        };
        callAckListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_ack");
                invokeCallBack("sc_call_ack",args);
            }
        };
        callStatusListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_status");
                invokeCallBack("sc_call_status",args);
            }
        };
        callStatusResListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_status_response");
                invokeCallBack("sc_call_status_response",args);
            }
        };
        offCallsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Off calls");
                invokeCallBack("sc_get_offline_calls",args);
            }
        };
        removeCallsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Remove calls");
                // The capitalised name "RemoveCalls" must match exactly, as must "RemoveAllCalls"
                // below.
                invokeCallBack("RemoveCalls",args);
            }
        };
        removeAllCallsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Remove all calls");
                invokeCallBack("RemoveAllCalls",args);
            }
        };
        retryCallConnectListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_call_retry",args);
            }
        };
        disconnectCallListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("disconnect_call",args);
            }
        };
        skipBackupListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_skipbackup_messages",args);
            }
        };
        convSettingsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_conv_settings",args);
            }
        };
        pingListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // "pingEvent" is a different name from the "ping" posted by onPingEvent. A
                // receiver keyed on one does not get the other.
                invokeCallBack("pingEvent",args);
            }
        };
        getMessageDetailsListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_get_message_details",args);
            }
        };
        removeAccountAdminListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("RemovedByAdmin",args);
            }
        };
        statusdeleteAdminListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_get_offline_deleted_status",args);
            }
        };
        onConnectMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // postValue only queues delivery to the main thread, so observers of
                // onSocketConnect run after this callback, not inside it. Do not rely on their
                // timing relative to the steps below.
                onSocketConnect.postValue(true);
                AppLogger.e("Bandwidth", "CONNECTED");
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Connected>>");
                AppLogger.e("CheckEventConnection", "Connected>>");

                // isConnected is still false while callinitSocket runs. It turns true only after
                // that call returns, so any code reached from callinitSocket that reads the flag
                // sees false.
                callinitSocket();
                isConnected = true;
                AppLogger.d("sockectcheck", "Socket connected");

                // Connect is then reported three ways in this order: CoreController.setEventCall,
                // connectedListner, and invokeCallBack under "connect". All three run with
                // isConnected already true.
                CoreController.setEventCall("connect", args);
                connectedListner();
                invokeCallBack("connect",args);
            }
        };
        onDisconnectMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.e("Bandwidth", "DISCONNECTED");
                AppLogger.e("CheckEventConnection", "DISCONNECTED>>");
                AppLogger.d("sockectcheck", "Socket disconnecdted");
                CoreController.setEventCall("disconnect", args);
                // Cleared before reconnect runs, so reconnect and anything it reaches see false.
                // CoreController.setEventCall above still runs while the flag is true. Unlike
                // connect, nothing is posted to onSocketConnect here.
                isConnected = false;
               // reconnect receives the name "disconnect" together with the untouched arguments of
               // this callback.
               reconnect("disconnect",args);
            }
        };
        onConnectCallMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Logs only and forwards nothing.
                AppLogger.e("onConnectCallMessage", "Connected>>");

            }
        };
        getDeleteMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_remove_message_everyone",args);
            }
        };
        getSingleACK = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_deleted_message_ack",args);
            }
        };
        getSingleOffline = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_get_offline_deleted_messages",args);
            }
        };
        changeSecurityCodeListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_change_new_security_code",args);
            }
        };
        updatelocation = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("updatelocation",args);
            }
        };
        updateContactListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_update_phone_contact",args);
            }
        };
        getSecretkeysListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_get_secret_keys",args);
            }
        };
        userAuthenticatedListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("userauthenticated",args);
            }
        };
        updateinformation = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_update_new_changes",args);
            }
        };
        adminTrackStartListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "adminTrackListener");
                invokeCallBack("sc_get_location_admin",args);
            }
        };
        adminTrackStopListener = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "adminTrackStopListener");
                invokeCallBack("sc_stop_location_admin",args);
            }
        };
        turnMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "adminTrackStopListener");
                // Built by hand and handed directly to di.c_2.b().f. Only the name and the
                // argument array are set.
                EventData eventData = new EventData();
                eventData.setEventName("sc_webrtc_turn_message");
                eventData.setObjectsArray(args);
                di.c_2.b().f(eventData);
            }
        };
        // Universal callback: every forwarded socket event is posted to the event bus
        reCallBack = new SocketCallBack() {
            @Override
            public void onSuccessListener(final String eventName, final Object... args) {
                // Name and arguments are set as given, with no check on either. A null name or an
                // empty array reaches di.c_2.b().f unchanged.
                EventData eventData = new EventData();
                eventData.setEventName(eventName);
                eventData.setObjectsArray(args);
                di.c_2.b().f(eventData);
            }
        };
        onNewMessage = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // "new message" keeps its space; names are matched as written.
                invokeCallBack("new message", args);
            }
        };
        mallChatSeenAcknowledge = new lf.a_2.a_3() {
            @Override
            public void call(Object... args) {
                // Same direct di.c_2.b().f path as the other mall acknowledge listener.
                EventData eventData = setEventCall("sio-mall-chat-seen-acknowledge-message", args);
                di.c_2.b().f(eventData);
            }
        };
    }
}
