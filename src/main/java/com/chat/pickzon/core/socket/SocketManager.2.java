package com.chat.pickzon.core.socket;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.QueuedLiveData;
import com.chat.pickzon.core.model.EventData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import socketclient.SocketConnection;
import socketemitter.EventEmitter;

/**
 * Declared final, so it cannot be subclassed. Loading the class also creates the eager static
 * instance below.
 */
public final class SocketManager {
    /**
     * A MutableLiveData keeps only its latest value, and this holds for both fields of that type.
     * An observer that attaches late gets the last value and misses earlier ones. setValue must
     * run on the main thread; postValue may be called from any thread.
     */
    public final MutableLiveData<Boolean> onSocketConnect = new MutableLiveData<>();
    public final QueuedLiveData<EventData> onMessageObserver = new QueuedLiveData<>();
    public final MutableLiveData<EventData> onInitSocketListener = new MutableLiveData<>();
    /**
     * Static fields are initialised in source order, so this instance is built before isConnected,
     * excludedList and the key lists below are assigned. A constructor or instance initialiser
     * that read those statics would see null or false, not their declared values.
     */
    private static SocketManager mSocketManager = new SocketManager();

    /**
     * Chat and call endpoints are kept in separate fields. Both hold the same address now, so
     * changing one leaves the other as it is.
     */
    private String ip = "https://messaging.example";
    private String callIP = "https://messaging.example";


    private SocketConnection  mSocketNew;
    public SocketConnection mSocket;
    private SocketConnection mCallSocket;

    private Context context;

    /**
     * 3000 * 15 is computed as an int, giving 45000, then widened to long, so the timeout is 45
     * seconds. The product is far below the int limit, so nothing overflows.
     */
    public static final long RESPONSE_TIMEOUT = 3000 * 15; // ms
    private static final String TAG = SocketManager.class.getSimpleName();
    private static final String ROOM_STRING = "room";

    public static final String EVENT_VIEW_CHAT = "sc_view_chat";
    public static final String EVENT_feeds_chat_list = "sio-feed-fetch-chat-list";
    public static final String EVENT_feeds_chat_list_BY_FCID = "sio-feed-fetch-msg-info-by-fcrid";
    public static final String EVENT_feeds_Unknown_chat_list = "sio-feed-receive-new-user-list";
    public static final String EVENT_mall_user_chat_list = "sio-mall-fetch-user-chat-list";
    public static final String EVENT_feed_user_chat_list = "sio-feed-fetch-user-chat-list";
    public static final String EVENT_feed_cha_list = "friend-list";
    public static final String EVENT_feed_chat_detail = "feed-chat-detail";
    public static final String EVENT_feed_clear_chat = "sc_clear_feed_chat";
    public static final String EVENT_USER_LEAVE_ROOM = "sio_leave_user_room";


    /**
     * Same event name as EVENT_feed_cha_list, so both constants name one event. Changing only one
     * of them splits code that now refers to a single event.
     */
    public static final String EVENT_friend_list = "friend-list";


    public static final String SOCKET_EMIT_NEW_MESSAGE = "send-feed-message";
    public static final String SOCKET_EMIT_GET_FEEDS_MESSAGE = "get-feed-message";
    public static final String SOCKET_ACTION_FEEDS_MESSAGE_RESPONSE = "feed-message-response";
    public static final String SOCKET_ACTION_DELETE_FEEDS_SINGLE_CHAT = "delete_chats";

    public static final String EVENT_USER_LIVE = "sc_message_live";
    public static final String EVENT_VIEWUSER = "viewuser";

    public static final String EVENT_VERIFY_EMAIL = "sc_verify_email";
    public static final String EVENT_initiateSocket = "initiateSocket";




    /**
     * Static and public, so one callback is shared by every SocketManager instance and any class
     * can replace it. Assigning a new one drops the previous one.
     */
    public static SocketCallBack callBack;

    /**
     * Static and shared by all instances. It starts false when the class loads.
     */
    public static boolean isConnected = false;
    /**
     * final fixes only the reference. The list is still a mutable ArrayList that any class can
     * change at runtime. The double-brace form builds an anonymous ArrayList subclass, and a
     * repeated add would store the same name twice.
     */
    public final static List<String> excludedList = new ArrayList<String>() {{
        add("create_user");
        add("usercreated");
        add("connect");
        add("disconnect");
        add("changeAdminSettings");
        add("disconnect_call");
        add("qrdata");
        add("sc_get_server_time");
        add("app/fileUpload");
        add("sc_settings");
        add("sc_webrtc_turn_message_from_caller");
    }};


    private static String[] scMessageJsonKeys = {"payload"};
    private static String[] replyMessageJsonKeys = {"payload"};
    private static String[] scMessageResponseJsonKeys = {"payload", "message"};
    /**
     * These lists copy the arrays above when the class loads, so they must stay declared after
     * them. Moving them earlier is an illegal forward reference. Later writes to the arrays, or
     * reassigning them, do not reach the lists.
     */
    private static final ArrayList<String> scMessageJsonKeysList = new ArrayList<>(Arrays.asList(scMessageJsonKeys));
    private static final ArrayList<String> scMessageResponseJsonKeysList = new ArrayList<>(Arrays.asList(scMessageResponseJsonKeys));
    private static final ArrayList<String> replyMessageJsonKeysList = new ArrayList<>(Arrays.asList(replyMessageJsonKeys));
    public static final String UPDATE_LOCATION = "updatelocation";
    private SocketManager.SocketCallBack messageServiceCallBack;

    MessageEventListener eventCallBack;

    /**
     * Every listener field starts as null and stays null until it is assigned.
     */
    private EventEmitter.EventListener onPongEvent;
    private EventEmitter.EventListener onPingEvent;

    private EventEmitter.EventListener privacysettings;
    private EventEmitter.EventListener adsviews;
    private EventEmitter.EventListener rating;
    private EventEmitter.EventListener adsevent;

    /**
     * muted
     */

    private EventEmitter.EventListener Mute_Unmute;
    private EventEmitter.EventListener MarkRead_Unread;
    /**
     * archived
     */

    private EventEmitter.EventListener archive_unarchive;

    /**
     * clear chat
     */
    private EventEmitter.EventListener clearchat;
    private EventEmitter.EventListener clearDB;
    private EventEmitter.EventListener clearAllMsgs;
    private EventEmitter.EventListener ReplyMessage;

    /**
     * chat
     */
    private EventEmitter.EventListener stopTypingListener;
    private EventEmitter.EventListener heartBeatListener;
    private EventEmitter.EventListener messageResponseListener;
    private EventEmitter.EventListener messageListenerlive;
    private EventEmitter.EventListener pushvideo;

    private EventEmitter.EventListener messageListenerlikevideo;
    private EventEmitter.EventListener messageListener;
    private EventEmitter.EventListener messagechatListener;
    private EventEmitter.EventListener messagechatresListener;
    private EventEmitter.EventListener messagelistingListener;
    private EventEmitter.EventListener messageFeedChatListener;
    private EventEmitter.EventListener messagelistingupdateListener;
    private EventEmitter.EventListener messageFeedUpdateListener;
    private EventEmitter.EventListener liveuserListener;
    private EventEmitter.EventListener viewuserListener;
    private EventEmitter.EventListener exiteLiveListener;
    private EventEmitter.EventListener usercommentListener;
    private EventEmitter.EventListener getcommentListener;
    private EventEmitter.EventListener statusListener;
    private EventEmitter.EventListener statusResponseListener;
    private EventEmitter.EventListener statusUpdateListener;
    private EventEmitter.EventListener statusAckListener;
    private EventEmitter.EventListener statusOfflineListener;
    private EventEmitter.EventListener statusRemoveListener;
    private EventEmitter.EventListener statusMuteListener;
    private EventEmitter.EventListener statusFetchAllListener;
    private EventEmitter.EventListener statusPrivacyListener;
    private EventEmitter.EventListener groupListener;
    private EventEmitter.EventListener getMessageListener;
    private EventEmitter.EventListener getCheckBlockListener;

    private EventEmitter.EventListener getStatusAckListener;
    private EventEmitter.EventListener getofflineMessageListener;
    private EventEmitter.EventListener messageStatusListener;
    private EventEmitter.EventListener messageAckListener;
    private EventEmitter.EventListener getCurrentTimeStatusListener;
    private EventEmitter.EventListener changeOnlineStatusListener;
    private EventEmitter.EventListener updateOnlineStatusListener;
    private EventEmitter.EventListener changeStateListener;
    private EventEmitter.EventListener changeFeedStateListener;
    private EventEmitter.EventListener notiCountListener;
    private EventEmitter.EventListener notiCountACKListener;

    private EventEmitter.EventListener blockACKListener;
    private EventEmitter.EventListener feedChatBlockListener;

    private EventEmitter.EventListener feedchatuserlist;
    private EventEmitter.EventListener getFeedsChatDetails;
    private EventEmitter.EventListener sendMessageNew;
    private EventEmitter.EventListener getFeedsUserMessage;
    private EventEmitter.EventListener getFeedsMessageResponse;
    private EventEmitter.EventListener getFeedsDeleteSingleChat;
    private EventEmitter.EventListener checkUserOnlineOfflineNew;






    private EventEmitter.EventListener getFeedFillDetail;
    private EventEmitter.EventListener feedChatStatusUpdateListener;
    private EventEmitter.EventListener typingListener;
    private EventEmitter.EventListener broadCastProfileListener;
    private EventEmitter.EventListener addUserListener;
    private EventEmitter.EventListener userCreatedListener;
    private EventEmitter.EventListener createRoomListener;
    private EventEmitter.EventListener newRoomConnectionListener;
    private EventEmitter.EventListener userJoinedListener;
    private EventEmitter.EventListener addContact;
    private EventEmitter.EventListener getFavouriteListener;
    private EventEmitter.EventListener getContacts;
    private EventEmitter.EventListener qrDataListener;
    private EventEmitter.EventListener imageUploadListener;
    private EventEmitter.EventListener groupDetailsListener;
    private EventEmitter.EventListener removeUserListener;
    private EventEmitter.EventListener deleteAccountListener;
    private EventEmitter.EventListener Logoutlistener;
    private EventEmitter.EventListener BlockusermessageListener;
    private EventEmitter.EventListener starredMessageListener;
    private EventEmitter.EventListener removeMsgListener;
    private EventEmitter.EventListener deleteChatListener;
    private EventEmitter.EventListener todeleteChatListener;
    private EventEmitter.EventListener deleteopponentListener;
    private EventEmitter.EventListener clearchatopponentListener;
    private EventEmitter.EventListener getGroupListener;
    private EventEmitter.EventListener changeNameListener;
    private EventEmitter.EventListener getFrindenewlist;
    private EventEmitter.EventListener getFriendsChatList;
    private EventEmitter.EventListener getFriendsChatListByFCRID;
    private EventEmitter.EventListener getUnknowFriendsChatList;
    private EventEmitter.EventListener getMallUserChatList;
    private EventEmitter.EventListener getFeedsUserChatList;
    private EventEmitter.EventListener getJoinRoomListener;
    private EventEmitter.EventListener getallStory;
    private EventEmitter.EventListener getfeedLiveUser;
    private EventEmitter.EventListener getliveStatus;
    private EventEmitter.EventListener getTopGifter;
    private EventEmitter.EventListener getAllLiveUserListener;
    private EventEmitter.EventListener getgoliveendliveListener;
    private EventEmitter.EventListener getfollowerlistListener;
    private EventEmitter.EventListener getAcceptPkRequestListener;
    private EventEmitter.EventListener getRejectPkRequestListener;
    private EventEmitter.EventListener getKickOutListener;
    private EventEmitter.EventListener getPkBlockUserListener;
    private EventEmitter.EventListener getSendGiftListener;
    private EventEmitter.EventListener getPkResultListener;
    private EventEmitter.EventListener getReportPkListener;
    private EventEmitter.EventListener getRandomPkListener;
    private EventEmitter.EventListener getLeaveRandomPkListener;
    private EventEmitter.EventListener getRestartPkListener;
    private EventEmitter.EventListener getLiveActionListener;
    private EventEmitter.EventListener getOnlineActiveStories;
    private EventEmitter.EventListener setExitForceLiveUser;

    private EventEmitter.EventListener getPkRequestCountListener;
    private EventEmitter.EventListener getAllLiveFriendsListener;
    private EventEmitter.EventListener getLivePkRequestListeners;
    private EventEmitter.EventListener getStartLivePkListeners;
    private EventEmitter.EventListener getPkTimeSlotListener;
    private EventEmitter.EventListener getPkInfoListener;
    private EventEmitter.EventListener exitGoLiveListener;
    private EventEmitter.EventListener getLiveUserCountListener;
    private EventEmitter.EventListener getJoinUsersListener;
    private EventEmitter.EventListener sendpkrequest;
    private EventEmitter.EventListener getUserInfoListener;
    private EventEmitter.EventListener sendCommentGoLive;
    private EventEmitter.EventListener sendLikeGoLive;
    private EventEmitter.EventListener getLeaveRoomListener;
    private EventEmitter.EventListener getLiveCommentsListener;

    private EventEmitter.EventListener logoutfromALlDevices;
    private EventEmitter.EventListener getmallchatProductDetail;

    private EventEmitter.EventListener getfeedchatUserDetail;

    private EventEmitter.EventListener getForwardedChat;
    private EventEmitter.EventListener mallchatAknowledge;
    private EventEmitter.EventListener feedsNewchatAknowledge;
    private EventEmitter.EventListener getMallChatTyping;
    private EventEmitter.EventListener getFeedsNewChatTyping;
    private EventEmitter.EventListener clearAllMallChat;
    private EventEmitter.EventListener clearAllFeedsChat;
    private EventEmitter.EventListener feedsAcceptChat;
    private EventEmitter.EventListener deletemallchatnew;

    private EventEmitter.EventListener deleteFeedsChat;

    private EventEmitter.EventListener SendMallMessageListner;
    private EventEmitter.EventListener SendFeedsMessageListner;

    private EventEmitter.EventListener getMallChatList;
    private EventEmitter.EventListener feedsChatClear;
    private EventEmitter.EventListener getMallMessageReceive;
    private EventEmitter.EventListener getFeedsMessageReceive;
    private EventEmitter.EventListener getFeedsMessageReceiveNotification;
    private EventEmitter.EventListener setinitiateSocket;
    private EventEmitter.EventListener fileUploadListener;
    private EventEmitter.EventListener fileReceivedListener;
    private EventEmitter.EventListener fileDownloadListener;
    private EventEmitter.EventListener fileDownloadStartListener;
    private EventEmitter.EventListener getMobileSettingsListener;
    private EventEmitter.EventListener getUserDetailsListener;
    private EventEmitter.EventListener getMobileLoginNotifyListener;
    private EventEmitter.EventListener removeMobileLoginNotifyListener;
    private EventEmitter.EventListener checkMobileLoginKeyListener;
    private EventEmitter.EventListener phoneDownloadListener;
    private EventEmitter.EventListener phoneDataListener;
    private EventEmitter.EventListener ReportSpamUserListener;
    private EventEmitter.EventListener viewStatusListener;
    private EventEmitter.EventListener toConvSetting;
    private EventEmitter.EventListener newFileMsgListener;
    private EventEmitter.EventListener profileStatusListener;
    private EventEmitter.EventListener msgInfoListener;
    private EventEmitter.EventListener getServerTimeListener;
    private EventEmitter.EventListener changeSecretTimerListener;
    private EventEmitter.EventListener changeEmailListener;
    private EventEmitter.EventListener changeRecoveryEmail;
    private EventEmitter.EventListener changeRecoveryPhone;
    private EventEmitter.EventListener chatLock;
    private EventEmitter.EventListener chatLockFromWeb;
    private EventEmitter.EventListener chatLockEmailverify;
    private EventEmitter.EventListener updateGDSettingsListener;
    private EventEmitter.EventListener getGDSettingsListener;
    private EventEmitter.EventListener getAppSettingsListener;
    private EventEmitter.EventListener getMallChatListener;
    private EventEmitter.EventListener getMallAllChatListener;
    private EventEmitter.EventListener getFileUploadListener;
    private EventEmitter.EventListener getSettingsListener;
    private EventEmitter.EventListener getConvIdListener;
    private EventEmitter.EventListener getAdminSettingsListener;
    private EventEmitter.EventListener callListener;
    private EventEmitter.EventListener callResponseListener;
    private EventEmitter.EventListener callAckListener;
    private EventEmitter.EventListener callStatusListener;
    private EventEmitter.EventListener callStatusResListener;
    private EventEmitter.EventListener offCallsListener;
    private EventEmitter.EventListener removeCallsListener;
    private EventEmitter.EventListener removeAllCallsListener;
    private EventEmitter.EventListener retryCallConnectListener;
    private EventEmitter.EventListener disconnectCallListener;
    private EventEmitter.EventListener skipBackupListener;
    private EventEmitter.EventListener convSettingsListener;
    private EventEmitter.EventListener pingListener;
    private EventEmitter.EventListener getMessageDetailsListener;
    private EventEmitter.EventListener removeAccountAdminListener;
    private EventEmitter.EventListener statusdeleteAdminListener;
    private EventEmitter.EventListener onConnectMessage;
    private EventEmitter.EventListener onDisconnectMessage;
    private EventEmitter.EventListener onConnectCallMessage;
    private EventEmitter.EventListener getDeleteMessage;
    private EventEmitter.EventListener getSingleACK;
    private EventEmitter.EventListener getSingleOffline;
    private EventEmitter.EventListener changeSecurityCodeListener;

    private EventEmitter.EventListener updatelocation;



    private EventEmitter.EventListener updateContactListener;
    private EventEmitter.EventListener getSecretkeysListener;
    private EventEmitter.EventListener userAuthenticatedListener;
    private EventEmitter.EventListener updateinformation;
    private EventEmitter.EventListener adminTrackStartListener;
    private EventEmitter.EventListener adminTrackStopListener;
    private EventEmitter.EventListener turnMessage;
    SocketManager.SocketCallBack reCallBack;

    private EventEmitter.EventListener onNewMessage;
    private EventEmitter.EventListener mallChatSeenAcknowledge;



    /**
     * Single-method callback type used by callBack, messageServiceCallBack and reCallBack.
     */
    public interface SocketCallBack {
        /**
         * A caller that passes only the event name delivers an empty objects array, not null. A
         * caller that passes an explicit null array delivers null, so implementations must handle
         * both cases.
         */
        void onSuccessListener(String eventName, Object... objects);



    }

}
