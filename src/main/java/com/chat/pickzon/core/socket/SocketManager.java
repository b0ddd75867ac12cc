/*
 * Runs the client side of a Socket.IO link: send() may encrypt a payload and emits it under its
 * event name, sometimes with an acknowledgement, and listeners built in the constructor turn each
 * incoming event into a callback, a LiveData post or an EventBus post. init() must run first. It
 * stores the context and the static callback, then getSocketIp() builds mSocket and calls
 * connect(), which attaches the connect, disconnect, ping and pong handlers before connecting. On
 * each connect event the handler sends initiateSocket after 10 ms and, after 300 ms, detaches and
 * reattaches the full listener set so each handler is attached once. Only events forwarded through
 * invokeCallBack can have their first argument decrypted; listeners that build EventData
 * themselves and all acknowledgement replies pass the server's arguments on as received. Event
 * names appear as string literals in the registration, removal and send code, and excludedList
 * marks the names that travel without encryption.
 */
package com.chat.pickzon.core.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import androidx.lifecycle.MutableLiveData;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.QueuedLiveData;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.app.utils.CryptoUtils;
import com.chat.pickzon.app.utils.DecryptUtils;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.FcmConfig;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;
import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import java.net.URISyntaxException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import okhttp3.OkHttpClient;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Final, with a private constructor, so the object returned by getInstance() is the only instance.
 * Every instance field below belongs to that one object, and the static fields are shared with all
 * of its callers.
 */
public final class SocketManager {

    /**
     * The listener set-up, the on/off calls, excludedList and the send() switch all spell event
     * names as string literals. A constant's value must therefore be kept equal to those literals
     * by hand: changing only a constant here reroutes nothing in this class.
     */
    static final String EVENT_CHANGE_SECURITY_CODE = "sc_change_new_security_code";
    static final String EVENT_GET_MOBILE_SETTINGS = "GetMobileSettings";
    public static final String EVENT_GET_OFFLINE_CALLS = "sc_get_offline_calls";

    public static final String EVENT_PK_REQUEST_COUNT = "sio_pk_request_count"; //Live Video
    public static final String EVENT_START_FILE_DOWNLOAD = "app/download"; //download
    public static final String EVENT_REJECT_PK_REQUEST = "sio_reject_live_pk_request";
    public static final String EVENT_REPORT_SPAM_USER = "sc_report_spam_user";
    public static final String EVENT_LIKEVIDEO = "likevideo";
    public static final String EVENT_QR_DATA = "qrdata";
    public static final String EVENT_QR_DATA_RES = "qrdataresponsCe";
    public static final String EVENT_USERCOMMENT = "usercomment";
    public static final String ACTION_MAKE_GROUP_ADMIN = "7";
    public static final String EVENT_MOBILE_TO_WEB_LOGOUT = "mobileToWebLogout"; //User Logout
    public static final String EVENT_REMOVED_ACCOUNT_BY_ADMIN = "RemovedByAdmin"; //User Delete
    public static final String ACTION_JOIN_NEW_GROUP = "10";

    public static final String EVENT_DISCONNECT_CALL = "disconnect_call";

    public static final String EVENT_SEND_MESSAGE_COMMENT = "sio_send_comment_message";
    public static final String EVENT_RATING = "sc_rating";
    public static final String EVENT_REMOVE_ALL_CALLS = "RemoveAllCalls";
    public static final String EVENT_REMOVE_CALLS = "RemoveCalls";
    public static final String EVENT_ARCHIVE_UNARCHIVE = "sc_archived_chat"; //Archive and unarchive user
    public static final String EVENT_GETCOMMENT = "sc_get_comment";

    public static final String EVENT_GET_USER_DETAILS = "sc_get_user_Details";

    static final String EVENT_GET_GROUP_LIST = "app/getGroupList";
    static final String ACTION_GET_GROUP_CHAT_HISTORY = "13";
    public static final String ACTION_GET_OFFLINE_CREATED_GROUPS = "14";

    public static final String ACTION_ACK_GROUP_EVENTS = "11";
    /**
     * ACTION_ACK_GROUP_MESSAGE and ACTION_EVENT_GROUP_ACK_NEW further down both hold "12", so a
     * comparison against either value also matches the other.
     */
    public static final String ACTION_ACK_GROUP_MESSAGE = "12";

    public static final String ACTION_NEW_GROUP = "1";
    public static final String ACTION_CHANGE_GROUP_DP = "2";
    public static final String ACTION_ADD_GROUP_MEMBER = "5";
    public static final String ACTION_DELETE_GROUP_MEMBER = "4";
    public static final String ACTION_EXIT_GROUP = "8";
    public static final String ACTION_CHANGE_GROUP_NAME = "6";
    public static final String ACTION_EVENT_GROUP_MESSAGE = "9";
    public static final String ACTION_EVENT_GROUP_REPlY_MESSAGE = "18";
    public static final String ACTION_EVENT_GROUP_MSG_DELETE = "19";
    public static final String ACTION_EVENT_GROUP_OFFLINE = "20";

    public static final String EVENT_CONV_SETTINGS = "sc_conv_settings";
    public static final String EVENT_PRIVACY_SETTINGS = "sc_privacy_settings";
    public static final String EVENT_STATUS_PRIVACY = "sc_media_status_privacy"; //User Status Privacy


    public static final long CONTACT_REFRESH_TIMEOUT = 90000;

    private static final String EVENT_HEARTBEAT = "Heartbeat";
    public static final String EVENT_GET_CONTACTS = "sc_contacts";
    public static final String EVENT_ADD_CONTACT = "add contact";
    public static final String EVENT_FILLED_DETAIL = "filled-chat-detail";
    public static final String EVENT_GET_CONV_ID = "getMobileConvId";
    public static final String EVENT_CHANGE_ST = "sio-change-online-offline-status";
    public static final String EVENT_FEED_CHANGE_ST = "sc_see_status";
    public static final String EVENT_UPDATE_INFO = "sc_update_new_changes";
    public static final String EVENT_CHECK_USER_ONLINE_OFFLINE_STATUS = "sio-fetch-online-offline-status";
    public static final String EVENT_GET_CURRENT_TIME_STATUS = "getCurrentTimeStatus";

    public static final String EVENT_CHANGE_SECRET_MSG_TIMER = "sc_change_timer";

    public static final String EVENT_USER_CREATED = "usercreated";

    public static final String EVENT_STAR_MESSAGE = "StarMessage";
    public static final String EVENT_RETRY_CALL_CONNECT = "sc_call_retry"; // Call Api
    public static final String EVENT_NEW_FILE_MESSAGE = "sc_new_message"; // File or normal Message
    public static final String EVENT_USER_AUTHENTICATED = "userauthenticated";
    public static final String EVENT_STATUSDELETE = "sc_get_offline_deleted_status";


    public static final String EVENT_DELETE_MESSAGE = "sc_remove_message_everyone";
    public static final String EVENT_MESSAGE = "sc_message";
    public static final String EVENT_MESSAGE_ACK = "sc_message_ack";
    public static final String EVENT_MESSAGE_STATUS_UPDATE = "sc_message_status_update";

    public static final String EVENT_GET_APP_SETTINGS = "sc_app_settings";
    public static final String EVENT_ADS_LIST = "sc_ads_list";
    public static final String EVENT_ADS_VIEWS = "sc_ads_view_update";

    public static final String EVENT_REPLY_MESSAGE = "ReplyMessage";
    static final String ACTION_EVENT_GROUP_ACK = "21";
    static final String ACTION_EVENT_GROUP_ACK_NEW = "12";


    public static final String EVENT_FILE_UPLOAD = "app/fileUpload";
    public static final String EVENT_IMAGE_UPLOAD = "uploadImage";
    public static final String EVENT_CHANGE_PROFILE_STATUS = "changeProfileStatus";
    public static final String EVENT_GET_LIVE_FRIEND_LIST = "sio_get_all_live_friend_list";//Live Video
    public static final String EVENT_Logout_User_From_All_Devices = "sio-logout-from-all-device";
    public static final String EVENT_GET_INFO_USER = "sio_get_user_info";//Live Video
    public static final String EVENT_SEND_LIVE_LIKE = "sio_like_live_broadcast";//Live Video
    public static final String EVENT_GET_FollowerLiveList = "sio_get_followers_live_list";//Live Video
    public static final String EVENT_GET_All_STORY_LIVE_USERS = "sio_get_latest_live_user_story";//Live Video
    public static final String EVENT_GET_All_STORY = "sio_get_all_story";//Live Video
    public static final String EVENT_GET_LIVE_STATUS = "sio_get_live_status";//Live Video

    public static final String EVENT_MESSAGE_RES = "sc_message_response";
    public static final String EVENT_CHAT_RES = "sc_chat_response";
    public static final String EVENT_CALL = "sc_call"; // Call Api
    public static final String EVENT_CALL_ACK = "sc_call_ack"; // Call Api
    public static final String EVENT_CALL_RESPONSE = "sc_call_response"; // Call Api
    public static final String EVENT_CALL_STATUS = "sc_call_status"; // Call Api
    public static final String EVENT_CALL_STATUS_RESONSE = "sc_call_status_response"; // Call Api
    public static final String EVENT_TURN_MESSAGE = "sc_webrtc_turn_message"; // Call Api
    public static final String EVENT_TURN_MESSAGE_FROM_CALLER = "sc_webrtc_turn_message_from_caller"; // Call Api


    public static final String EVENT_REMOVE_MESSAGE = "RemoveMessage";
    public static final String EVENT_NOTI_COUNT = "sc_feed_notification";
    public static final String EVENT_NOTI_COUNT_ACK = "sc_feed_notification_ack";
    public static final String EVENT_STATUS_RESPONSE = "sc_media_status_response";
    public static final String EVENT_BLOCK_ACK = "sc_listing_check_block";

    public static final String EVENT_GET_LIVE_USER_LIST = "sio_get_all_live_user_list";//Live Video
    public static final String EVENT_CREATE_USER = "create_user";
    public static final String EVENT_REMOVE_USER = "remove_user";
    private static final String EVENT_BROADCAST_PROFILE = "broadCastProfile";
    private static final String EVENT_USER_JOINED = "user joined";
    private static final String EVENT_CREATE_ROOM = "create room";
    public static final String EVENT_CHECK_BLOCK_RESPONSE = "sc_listing_check_block_response";
    private static final String EVENT_UPDATE_ONLINE_STATUS = "UpdateOnlineStatus";
    public static final String EVENT_GET_GoLiveEndLive = "sio_get_golive_endlive_user_info";//Live Video
    public static final String EVENT_LIVEUSER = "liveuser";
    public static final String EVENT_CHANGE_USER_NAME = "changeName";
    private static final String EVENT_STOP_TYPING = "stop typing";
    public static final String EVENT_GROUP_DETAILS = "getGroupDetails";
    public static final String EVENT_COMMENT_GET = "sio_get_comment_message_list"; //Video Comment
    public static final String EVENT_TO_CONV_SETTING = "sc_to_conv_settings";
    public static final String EVENT_TO_DELETECHAT = "sc_to_delete_chat";

    public static final String EVENT_DELETE_CHAT = "sc_delete_chat"; // Use Delete chat
    public static final String EVENT_MUTE = "sc_mute_chat"; //Chat Mute
    public static final String EVENT_GET_ACKSTATUS = "sc_get_status_ack"; //Status Fetch
    public static final String EVENT_STATUS_FETCH_ALL = "sc_get_media_status";
    public static final String EVENT_STATUS = "sc_media_status";
    public static final String EVENT_STATUS_MUTE = "sc_mute_status";//Status mute
    public static final String EVENT_GET_OFFLINE_GROUPMESSAGE = "sc_group_offline_message";
    public static final String EVENT_STATUS_ACK = "sc_media_status_ack";
    public static final String EVENT_GET_INFO_PK = "sio_get_live_pk_info";
    public static final String EVENT_REPORT_LIVE_PK = "sio_report_live_pk";
    public static final String EVENT_STATUS_DELETE = "sc_remove_media_status";
    public static final String EVENT_EXIT_FORCE_LIVE_USER = "sio_exit_force_live_user";
    public static final String EVENT_CHANGE_EMAIL = "sc_change_email";
    public static final String EVENT_DELETE_ACCOUNT = "sc_delete_account"; // Delete Account
    public static final String EVENT_LISTING_MESSAGE = "sc_listing_message";
    public static final String EVENT_LISTING_Feed_MESSAGE = "sc_feed_message";
    public static final String EVENT_FEED_MESSAGE_UPDATE = "sc_feed_message_ack";
    public static final String EVENT_FEED_CHAT_STATUS_UPDATE = "sc_feed_message_status_update";


    public static final String EVENT_STATUS_UPDATE = "sc_media_message_status_update";
    public static final String EVENT_SEND_FEED_MESSAGE = "sio-feed-send-chat-message";
    public static final String EVENT_LISTING_MESSAGE_UPDATE = "sc_listing_message_update";
    static final String EVENT_NEW_ROOM_CONNECTION = "sc_new_room_connection";
    public static final String EVENT_MESSAGE_STATUS_BROADCAST_UPDATE = "sc_broadcast_message_ack";
    public static final String EVENT_GET_SETTINGS = "sc_settings";
    public static final String EVENT_GET_MESSAGE = "sc_get_offline_messages";
    public static final String EVENT_GET_ADMIN_SETTINGS = "changeAdminSettings";
    public static final String EVENT_GET_MESSAGE_DETAILS = "sc_get_message_details";
    public static final String EVENT_SKIP_BACKUP_MESSAGES = "sc_skipbackup_messages";
    public static final String EVENT_PHONE_DOWNLOAD = "app/phoneDownload";
    public static final String EVENT_GET_GOOGLE_DRIVE_SETTINGS = "sc_get_drive_settings";
    public static final String EVENT_CHECK_MOBILE_LOGIN_KEY = "checkMobileLoginKey";
    public static final String EVENT_GROUP = "group";
    public static final String EVENT_BLOCK_USER = "sc_block_user";
    public static final String EVENT_TEST_ENCRYPT = "PublicPrivateKeyEncryption";
    public static final String EVENT_CLEAR_DB = "sc_clear_user_db";

    public static final String EVENT_GET_JOIN_LIST_USER = "sio_get_join_user_list"; //Live Video
    public static final String EVENT_PK_BLOCK_USER = "sio_block_user"; //Live Video


    public static final String EVENT_FILE_RECEIVED = "app/received";
    public static final String EVENT_STATUS_OFFLINE = "sc_get_offline_status";
    public static final String EVENT_CAHNGE_ONLINE_STATUS = "sc_change_online_status";
    public static final String EVENT_SINGLE_OFFLINE_MSG = "sc_get_offline_deleted_messages";
    public static final String EVENT_GET_LIVE_USER_COUNT = "sio_get_live_join_user_count";
    public static final String EVENT_GET_MESSAGE_INFO = "app/getMessageInfo";
    public static final String EVENT_GET_SERVER_TIME = "sc_get_server_time";
    public static final String EVENT_CHAT_MESSAGE = "sc_chat_message";
    public static final String EVENT_TYPING = "sc_typing";
    static final String EVENT_SINGLE_ACK = "sc_deleted_message_ack";
    public static final String EVENT_GET_SECRET_KEYS = "sc_get_secret_keys";
    public static final String EVENT_UPDATE_CONTACT = "sc_update_phone_contact";
    private static final String EVENT_NEW_MESSAGE = "new message";
    public static final String EVENT_FILE_DOWNLOAD = "app/fileDownload";
    static final String EVENT_CLEAR_ALL_MESSAGES = "sc_clear_single_user_chat";

    public static final String EVENT_CLEAR_CHAT = "sc_clear_chat";

    public static final String EVENT_LIVE_ACTION = "sio_action_on_live";
    public static final String EVENT_GET_LIVE_REQUEST_PK = "sio_get_all_user_pk_request_list";
    public static final String EVENT_GET_TIME_SLOT_PK = "sio_live_pk_time_slot";


    public static final String EVENT_TopGifter = "sio_top_gifters";
    public static final String EVENT_REMOVE_MOBILE_LOGIN_NOTIFICATION = "unsetMobilePushNotificationKey";
    public static final String EVENT_PING = "pingEvent";
    public static final String EVENT_GET_FAVORITE = "sio-get-phone-contact";
    public static final String DELETE_OPPONENT = "sc_delete_chat_opponenet";
    public static final String EVENT_UPDATE_GOOGLE_DRIVE_SETTINGS = "sc_drive_settings";
    public static final String EVENT_UPDATE_MOBILE_LOGIN_NOTIFICATION = "updateMobilePushNotificationKey";
    static final String EVENT_PHONE_DATA_RECEIVED = "app/phoneDataReceived";
    public static final String EVENT_SEND_GIFT = "sio_send_gift_pk";//Live Video
    public static final String EVENT_EXIT_GO_LIVE = "sio_exit_go_live_host_user";
    public static final String EVENT_RECOVERY_EMAIL = "sc_change_recovery_email";
    public static final String EVENT_RECOVERY_PHONE = "sc_change_recovery_phone";
    public static final String EVENT_CLEAR_CHAT_OPPENENT = "sc_clear_chat_opponenet";
    public static final String EVENT_ADMIN_TRACK_START = "sc_get_location_admin";
    public static final String EVENT_ADMIN_TRACK_STOP = "sc_stop_location_admin";


    public static final String EVENT_TEST_DECRYPT = "PublicPrivateKeyDecryption";
    public static final String EVENT_FEED_LIVE_USER = "sio_feed_live_users";
    public static final String EVENT_FEED_CHAT_USER_DETAIL = "sio-fetch-user-info";
    public static final String EVENT_GET_UPLOADED_FILE_SIZE = "app/getFilesizeInBytes";
    public static final String EVENT_MALL_CHAT_LISTENER = "mall_chat_list_listener";
    public static final String EVENT_MALL_DELETE_CHAT = "sio-mall-delete-user-chat";
    public static final String EVENT_GET_MALL_CHAT = "mall_chat_list";
    public static final String EVENT_FECTH_MALL_CHAT_LIST = "sio-mall-fetch-chat-list";
    public static final String EVENT_SEND_MALL_MESSAGE = "sio-mall-send-chat-message";
    public static final String EVENT_RECEIVE_MALL_CHAT_MESSAGE = "sio-mall-receive-chat-message";
    public static final String EVENT_MALL_CHAT_CLEAR_ALL = "sio-mall-clear-user-chat-list";
    public static final String EVENT_FEED_CHAT_CLEAR_ALL = "sio-feed-clear-user-chat-list";
    public static final String EVENT_FEED_CHAT_BLOCK = "sio-check-block-unblock-user";
    public static final String EVENT_FEED_DELETE_CHAT = "sio-feed-delete-user-chat";
    public static final String EVENT_FEED_CHAT_TYPING = "sio-feed-chat-typing";
    public static final String EVENT_MALL_CHAT_TYPING = "sio-mall-chat-typing";
    public static final String EVENT_FEEDS_ACCEPT_CHAT = "sio-feed-accept-chat-request";
    public static final String EVENT_FEED_CHAT_ACKNOWLEDGE_MESSAGE = "sio-feed-chat-acknowledge-message";
    public static final String EVENT_MALL_CHAT_SEEN_ACKNOWLEDGE_MESSAGE = "sio-mall-chat-seen-acknowledge-message";
    public static final String EVENT_MALL_CHAT_ACKNOWLEDGE_MESSAGE = "sio-mall-chat-acknowledge-message";
    public static final String EVENT_FEED_CHAT_FORWARD = "sio-feed-send-forward-message";
    public static final String EVENT_EXIT_LIVE_VIDEO = "exitlivevideo";//Live Video
    public static final String EVENT_MARKREAD = "sc_marked_chat";
    public static final String EVENT_CHAT_LOCK = "sc_chat_lock";
    public static final String EVENT_CHAT_LOCK_FROM_WEB = "sc_set_mobile_password_chat_lock";

    public static final String EVENT_PLAY_RANDOM_PK = "sio_play_random_pk";//Live Video
    public static final String EVENT_MALL_CHAT_PRODUCT_DETAIL = "sio-mall-chat-product-details";
    public static final String EVENT_PUSH_VIDEO = "sc_push_video";
    public static final String EVENT_SendLivePK_REQ = "sio_send_live_pk_request";//Live Video
    public static final String EVENT_LEAVE_RANDOM_PK = "sio_leave_random_pk";//Live Video
    public static final String EVENT_RESTART_PK = "sio_restart_pk";//Live Video
    public static final String EVENT_ACCEPT_PK_REQUEST = "sio_accept_live_pk_request";//Live Video
    public static final String EVENT_JOIN_USER_ROOM = "sio_join_user_room";//Live Video
    public static final String EVENT_PK_KICK_OUT = "sio_kick_out";//Live Video
    public static final String EVENT_LIVE_PK_START = "sio_start_live_pk";//Live Video
    public static final String EVENT_PK_RESULT = "sio_pk_result";//Live Video
    public static final String EVENT_RECEIVE_FEED_CHAT_MESSAGE = "sio-feed-receive-chat-message";
    /**
     * Posted true by the connect handler each time the socket connects. Nothing in this class ever
     * posts false, so this value cannot tell an observer that the link went down; the static
     * isConnected flag or the isConnected() method report that.
     */
    public final MutableLiveData<Boolean> onSocketConnect = new MutableLiveData<>();
    /**
     * Stream for the live-video and PK events, the "ping" event, and several acknowledgement
     * replies from send(). Each entry is an EventData built by setEventCall with the arguments
     * exactly as received, never decrypted. setEmptyObserver posts an entry with an empty name and
     * a null argument array.
     */
    public final QueuedLiveData<EventData> onMessageObserver = new QueuedLiveData<>();
    /**
     * Carries the server's initiateSocket event, and the blank entry from setEmptyInitSocket. No
     * other event is posted here.
     */
    public final MutableLiveData<EventData> onInitSocketListener = new MutableLiveData<>();
    /**
     * Created eagerly in the static initializer, so the constructor's socket and listener set-up
     * runs once per process, before init() is ever called. Until init() runs, mSocket is still
     * null.
     */
    private static SocketManager mSocketManager = new SocketManager();

    /**
     * Address that getSocketIp passes to IO.socket each time it builds mSocket.
     */
    private String ip = "https://messaging.example";
    private String callIP = "https://messaging.example";


    /**
     * Built in the constructor with reconnection enabled and with no listeners attached.
     * reconnect() copies it into mSocket only when mSocket is null at that moment.
     */
    private Socket  mSocketNew;
    /**
     * The main connection. Each successful getSocketIp replaces it with a new Socket object. Only
     * connect, disconnect, isConnected(), invokeCallBack and reconnect check it for null; every
     * other use dereferences it directly.
     */
    public Socket mSocket;
    /**
     * Used only by send(), for the sc_webrtc_turn_message_from_caller case; every other outgoing
     * event goes out on mSocket.
     */
    private Socket mCallSocket;

    /**
     * Set by init(). The encryption checks in send() and invokeCallBack, and the SessionManager
     * lookups, read it; before init() it is null.
     */
    private Context context;

    /**
     * Written as a product: 3000 × 15 = 45,000 ms, that is 45 seconds.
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
     * Holds the same name, "friend-list", as EVENT_feed_cha_list, so both constants refer to the
     * one socket event that getFrindenewlist handles.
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
     * Static and public, so it is shared by every caller of the singleton. init() overwrites it
     * and clearCallBack() nulls it. invokeCallBack and reconnect call it before
     * messageServiceCallBack, passing both the same argument array.
     */
    public static SocketCallBack callBack;

    /**
     * Set true by the connect handler and false by the disconnect handler. This is a separate
     * member from the isConnected() method, which asks the socket itself; the two can disagree,
     * for example after disconnect() has detached the disconnect handler.
     */
    public static boolean isConnected = false;
    /**
     * Names listed here are emitted by send() without encryption and forwarded by invokeCallBack
     * without decryption. For example, send(json, "sc_settings") emits the JSONObject as given
     * even with encryption on. The list is a mutable ArrayList subclass built by double-brace
     * initialization, and adding a name changes both directions at once.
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
    private static final ArrayList<String> scMessageJsonKeysList = new ArrayList<>(Arrays.asList(scMessageJsonKeys));
    private static final ArrayList<String> scMessageResponseJsonKeysList = new ArrayList<>(Arrays.asList(scMessageResponseJsonKeys));
    private static final ArrayList<String> replyMessageJsonKeysList = new ArrayList<>(Arrays.asList(replyMessageJsonKeys));
    public static final String UPDATE_LOCATION = "updatelocation";
    /**
     * Second receiver, set by setCallBack. It is per-instance, clearCallBack() leaves it in place,
     * and it is always called after callBack with the same array.
     */
    private SocketManager.SocketCallBack messageServiceCallBack;

    MessageEventListener eventCallBack;

    /**
     * The Emitter.Listener fields below are all assigned once in the constructor. They are
     * attached and detached by object identity, so off() removes a handler only when it is given
     * the same field that was used with on().
     */
    private Emitter.Listener onPongEvent;
    private Emitter.Listener onPingEvent;

    private Emitter.Listener privacysettings;
    private Emitter.Listener adsviews;
    private Emitter.Listener rating;
    private Emitter.Listener adsevent;

    /**
     * muted
     */

    private Emitter.Listener Mute_Unmute;
    private Emitter.Listener MarkRead_Unread;
    /**
     * archived
     */

    private Emitter.Listener archive_unarchive;

    /**
     * clear chat
     */
    private Emitter.Listener clearchat;
    private Emitter.Listener clearDB;
    private Emitter.Listener clearAllMsgs;
    private Emitter.Listener ReplyMessage;

    /**
     * chat
     */
    private Emitter.Listener stopTypingListener;
    private Emitter.Listener heartBeatListener;
    private Emitter.Listener messageResponseListener;
    private Emitter.Listener messageListenerlive;
    private Emitter.Listener pushvideo;

    private Emitter.Listener messageListenerlikevideo;
    private Emitter.Listener messageListener;
    private Emitter.Listener messagechatListener;
    private Emitter.Listener messagechatresListener;
    private Emitter.Listener messagelistingListener;
    private Emitter.Listener messageFeedChatListener;
    private Emitter.Listener messagelistingupdateListener;
    private Emitter.Listener messageFeedUpdateListener;
    private Emitter.Listener liveuserListener;
    private Emitter.Listener viewuserListener;
    private Emitter.Listener exiteLiveListener;
    private Emitter.Listener usercommentListener;
    private Emitter.Listener getcommentListener;
    private Emitter.Listener statusListener;
    private Emitter.Listener statusResponseListener;
    private Emitter.Listener statusUpdateListener;
    private Emitter.Listener statusAckListener;
    private Emitter.Listener statusOfflineListener;
    private Emitter.Listener statusRemoveListener;
    private Emitter.Listener statusMuteListener;
    private Emitter.Listener statusFetchAllListener;
    private Emitter.Listener statusPrivacyListener;
    private Emitter.Listener groupListener;
    private Emitter.Listener getMessageListener;
    private Emitter.Listener getCheckBlockListener;

    private Emitter.Listener getStatusAckListener;
    private Emitter.Listener getofflineMessageListener;
    private Emitter.Listener messageStatusListener;
    private Emitter.Listener messageAckListener;
    private Emitter.Listener getCurrentTimeStatusListener;
    private Emitter.Listener changeOnlineStatusListener;
    private Emitter.Listener updateOnlineStatusListener;
    private Emitter.Listener changeStateListener;
    private Emitter.Listener changeFeedStateListener;
    private Emitter.Listener notiCountListener;
    private Emitter.Listener notiCountACKListener;

    private Emitter.Listener blockACKListener;
    private Emitter.Listener feedChatBlockListener;

    private Emitter.Listener feedchatuserlist;
    private Emitter.Listener getFeedsChatDetails;
    private Emitter.Listener sendMessageNew;
    private Emitter.Listener getFeedsUserMessage;
    private Emitter.Listener getFeedsMessageResponse;
    private Emitter.Listener getFeedsDeleteSingleChat;
    private Emitter.Listener checkUserOnlineOfflineNew;






    private Emitter.Listener getFeedFillDetail;
    private Emitter.Listener feedChatStatusUpdateListener;
    private Emitter.Listener typingListener;
    private Emitter.Listener broadCastProfileListener;
    private Emitter.Listener addUserListener;
    private Emitter.Listener userCreatedListener;
    private Emitter.Listener createRoomListener;
    private Emitter.Listener newRoomConnectionListener;
    private Emitter.Listener userJoinedListener;
    private Emitter.Listener addContact;
    private Emitter.Listener getFavouriteListener;
    private Emitter.Listener getContacts;
    private Emitter.Listener qrDataListener;
    private Emitter.Listener imageUploadListener;
    private Emitter.Listener groupDetailsListener;
    private Emitter.Listener removeUserListener;
    private Emitter.Listener deleteAccountListener;
    private Emitter.Listener Logoutlistener;
    private Emitter.Listener BlockusermessageListener;
    private Emitter.Listener starredMessageListener;
    private Emitter.Listener removeMsgListener;
    private Emitter.Listener deleteChatListener;
    private Emitter.Listener todeleteChatListener;
    private Emitter.Listener deleteopponentListener;
    private Emitter.Listener clearchatopponentListener;
    private Emitter.Listener getGroupListener;
    private Emitter.Listener changeNameListener;
    private Emitter.Listener getFrindenewlist;
    private Emitter.Listener getFriendsChatList;
    private Emitter.Listener getFriendsChatListByFCRID;
    private Emitter.Listener getUnknowFriendsChatList;
    private Emitter.Listener getMallUserChatList;
    private Emitter.Listener getFeedsUserChatList;
    private Emitter.Listener getJoinRoomListener;
    private Emitter.Listener getallStory;
    private Emitter.Listener getfeedLiveUser;
    private Emitter.Listener getliveStatus;
    private Emitter.Listener getTopGifter;
    private Emitter.Listener getAllLiveUserListener;
    private Emitter.Listener getgoliveendliveListener;
    private Emitter.Listener getfollowerlistListener;
    private Emitter.Listener getAcceptPkRequestListener;
    private Emitter.Listener getRejectPkRequestListener;
    private Emitter.Listener getKickOutListener;
    private Emitter.Listener getPkBlockUserListener;
    private Emitter.Listener getSendGiftListener;
    private Emitter.Listener getPkResultListener;
    private Emitter.Listener getReportPkListener;
    private Emitter.Listener getRandomPkListener;
    private Emitter.Listener getLeaveRandomPkListener;
    private Emitter.Listener getRestartPkListener;
    private Emitter.Listener getLiveActionListener;
    private Emitter.Listener getOnlineActiveStories;
    private Emitter.Listener setExitForceLiveUser;

    private Emitter.Listener getPkRequestCountListener;
    private Emitter.Listener getAllLiveFriendsListener;
    private Emitter.Listener getLivePkRequestListeners;
    private Emitter.Listener getStartLivePkListeners;
    private Emitter.Listener getPkTimeSlotListener;
    private Emitter.Listener getPkInfoListener;
    private Emitter.Listener exitGoLiveListener;
    private Emitter.Listener getLiveUserCountListener;
    private Emitter.Listener getJoinUsersListener;
    private Emitter.Listener sendpkrequest;
    private Emitter.Listener getUserInfoListener;
    private Emitter.Listener sendCommentGoLive;
    private Emitter.Listener sendLikeGoLive;
    private Emitter.Listener getLeaveRoomListener;
    private Emitter.Listener getLiveCommentsListener;

    private Emitter.Listener logoutfromALlDevices;
    private Emitter.Listener getmallchatProductDetail;

    private Emitter.Listener getfeedchatUserDetail;

    private Emitter.Listener getForwardedChat;
    private Emitter.Listener mallchatAknowledge;
    private Emitter.Listener feedsNewchatAknowledge;
    private Emitter.Listener getMallChatTyping;
    private Emitter.Listener getFeedsNewChatTyping;
    private Emitter.Listener clearAllMallChat;
    private Emitter.Listener clearAllFeedsChat;
    private Emitter.Listener feedsAcceptChat;
    private Emitter.Listener deletemallchatnew;

    private Emitter.Listener deleteFeedsChat;

    private Emitter.Listener SendMallMessageListner;
    private Emitter.Listener SendFeedsMessageListner;

    private Emitter.Listener getMallChatList;
    private Emitter.Listener feedsChatClear;
    private Emitter.Listener getMallMessageReceive;
    private Emitter.Listener getFeedsMessageReceive;
    private Emitter.Listener getFeedsMessageReceiveNotification;
    private Emitter.Listener setinitiateSocket;
    private Emitter.Listener fileUploadListener;
    private Emitter.Listener fileReceivedListener;
    private Emitter.Listener fileDownloadListener;
    private Emitter.Listener fileDownloadStartListener;
    private Emitter.Listener getMobileSettingsListener;
    private Emitter.Listener getUserDetailsListener;
    private Emitter.Listener getMobileLoginNotifyListener;
    private Emitter.Listener removeMobileLoginNotifyListener;
    private Emitter.Listener checkMobileLoginKeyListener;
    private Emitter.Listener phoneDownloadListener;
    private Emitter.Listener phoneDataListener;
    private Emitter.Listener ReportSpamUserListener;
    private Emitter.Listener viewStatusListener;
    private Emitter.Listener toConvSetting;
    private Emitter.Listener newFileMsgListener;
    private Emitter.Listener profileStatusListener;
    private Emitter.Listener msgInfoListener;
    private Emitter.Listener getServerTimeListener;
    private Emitter.Listener changeSecretTimerListener;
    private Emitter.Listener changeEmailListener;
    private Emitter.Listener changeRecoveryEmail;
    private Emitter.Listener changeRecoveryPhone;
    private Emitter.Listener chatLock;
    private Emitter.Listener chatLockFromWeb;
    private Emitter.Listener chatLockEmailverify;
    private Emitter.Listener updateGDSettingsListener;
    private Emitter.Listener getGDSettingsListener;
    private Emitter.Listener getAppSettingsListener;
    private Emitter.Listener getMallChatListener;
    private Emitter.Listener getMallAllChatListener;
    private Emitter.Listener getFileUploadListener;
    private Emitter.Listener getSettingsListener;
    private Emitter.Listener getConvIdListener;
    private Emitter.Listener getAdminSettingsListener;
    private Emitter.Listener callListener;
    private Emitter.Listener callResponseListener;
    private Emitter.Listener callAckListener;
    private Emitter.Listener callStatusListener;
    private Emitter.Listener callStatusResListener;
    private Emitter.Listener offCallsListener;
    private Emitter.Listener removeCallsListener;
    private Emitter.Listener removeAllCallsListener;
    private Emitter.Listener retryCallConnectListener;
    private Emitter.Listener disconnectCallListener;
    private Emitter.Listener skipBackupListener;
    private Emitter.Listener convSettingsListener;
    private Emitter.Listener pingListener;
    private Emitter.Listener getMessageDetailsListener;
    private Emitter.Listener removeAccountAdminListener;
    private Emitter.Listener statusdeleteAdminListener;
    private Emitter.Listener onConnectMessage;
    private Emitter.Listener onDisconnectMessage;
    private Emitter.Listener onConnectCallMessage;
    private Emitter.Listener getDeleteMessage;
    private Emitter.Listener getSingleACK;
    private Emitter.Listener getSingleOffline;
    private Emitter.Listener changeSecurityCodeListener;

    private Emitter.Listener updatelocation;



    private Emitter.Listener updateContactListener;
    private Emitter.Listener getSecretkeysListener;
    private Emitter.Listener userAuthenticatedListener;
    private Emitter.Listener updateinformation;
    private Emitter.Listener adminTrackStartListener;
    private Emitter.Listener adminTrackStopListener;
    private Emitter.Listener turnMessage;
    SocketManager.SocketCallBack reCallBack;

    private Emitter.Listener onNewMessage;
    private Emitter.Listener mallChatSeenAcknowledge;



    /**
     * Implemented by the receivers that invokeCallBack and reconnect call. The objects argument is
     * the very array the socket library delivered, possibly with args[0] already replaced by
     * decrypted text, so a change one receiver makes to it is seen by the next.
     */
    public interface SocketCallBack {
        void onSuccessListener(String eventName, Object... objects);



    }

    /**
     * Builds mSocketNew and every listener object but attaches none of them; attaching happens
     * later in connect, addAllListener and newFeedsSockets. Because the instance is created in a
     * static initializer, a malformed address makes the RuntimeException surface while the class
     * is loading.
     */
    private SocketManager() {
        try {
            mSocketNew = IO.socket("https://chat.service.example");
            mSocketNew.io().reconnection(true);
            Log.d("SocketClass", "connect: ");
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }

        // Attached to "pong" by connect(). It only logs, so nothing outside this class learns of
        // pongs.
        onPongEvent = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.e("CheckEventConnection", "PONG>>");
                AppLogger.d("sockectcheck", "Pong");
            }
        };
        // Attached to "ping" by connect(). Unlike the pong handler, it also publishes an EventData
        // named "ping" on onMessageObserver, so observers of that stream get one entry per ping
        // mixed in with live-video events.
        onPingEvent = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.e("CheckEventConnection", "PING>>");
                AppLogger.d("sockectcheck", "PING");
                EventData eventData = setEventCall("ping", args);
                onMessageObserver.postValue( eventData);
            }
        };
        // Typical forwarding listener. invokeCallBack may replace args[0] with decrypted text,
        // then hands that same array to callBack and then to messageServiceCallBack. It is
        // attached in addAllListener and detached in removeAllListener.
        privacysettings = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "privacysettings ");
                invokeCallBack("sc_privacy_settings", args);
            }
        };
        // Same forwarding path as privacysettings. send() also has a plain emit case for
        // sc_ads_view_update, so this name travels in both directions.
        adsviews = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "privacysettings ");
                invokeCallBack("sc_ads_view_update", args);
            }
        };
        // Has no log line but takes the same decrypting path; sc_rating is also a plain emit case
        // in send().
        rating = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_rating", args);
            }
        };
        // sc_ads_list is both received here and emitted by a plain case in send(), encrypted or
        // not by the same rules this path decrypts by.
        adsevent = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_ads_list", args);
            }
        };
        // An outgoing sc_mute_chat is encrypted by send() under the same conditions in which the
        // incoming one is decrypted here: encryption enabled and a name outside excludedList.
        Mute_Unmute = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "muteunmute ");
                invokeCallBack("sc_mute_chat", args);
            }
        };
        // Forwards sc_marked_chat through the decrypting path. Like the mute listener, it gives
        // the callbacks the raw or decrypted server reply and changes no local state itself.
        MarkRead_Unread = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "markreadunread ");

                invokeCallBack("sc_marked_chat", args);
            }
        };
        // Forwards sc_archived_chat, which is also a send() case.
        archive_unarchive = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearchat ");
                invokeCallBack("sc_archived_chat", args);
            }
        };
        // Forwards sc_clear_chat. Its opponent-side variant, sc_clear_chat_opponenet, has its own
        // listener, clearchatopponentListener.
        clearchat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearchat ");
                invokeCallBack("sc_clear_chat", args);
            }
        };
        // Forwards sc_clear_user_db. Receivers decide what to clear; this class clears nothing
        // itself.
        clearDB = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearDB ");
                invokeCallBack("sc_clear_user_db", args);
            }
        };
        // Forwards sc_clear_single_user_chat, the name that the package-private constant
        // EVENT_CLEAR_ALL_MESSAGES holds.
        clearAllMsgs = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "clearDB ");
                invokeCallBack("sc_clear_single_user_chat", args);
            }
        };
        // Like every invokeCallBack path, only args[0] is ever decrypted; any further arguments
        // reach the callbacks exactly as received.
        ReplyMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "ReplyMessage ");
                invokeCallBack("ReplyMessage", args);
            }
        };
        // Forwards "stop typing". The start counterpart arrives as sc_typing through
        // typingListener, under a different naming style.
        stopTypingListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "heartBeatListener ");
                invokeCallBack("stop typing", args);
            }
        };
        // Heartbeat is received here and is also a plain emit case in send(). This class sends no
        // automatic reply to it.
        heartBeatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "heartBeatListener ");
                invokeCallBack("Heartbeat", args);
            }
        };
        // Forwards sc_message_response, which send() can also emit.
        messageResponseListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageResponseListener");
                invokeCallBack("sc_message_response", args);
            }
        };
        // Forwards sc_message_live through the decrypting path. It is attached in addAllListener,
        // not in newFeedsSockets with the other live events.
        messageListenerlive = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_message_live", args);
            }
        };
        // Forwards sc_push_video, also a plain send() case.
        pushvideo = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_push_video", args);
            }
        };
        // Forwards likevideo, also a plain send() case.
        messageListenerlikevideo = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("likevideo", args);
            }
        };
        // Main chat message event. With encryption on, invokeCallBack decrypts args[0] only while
        // mSocket reports connected(). Otherwise the message is forwarded undecrypted and
        // getSocketIp builds a new socket.
        messageListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_message", args);
            }
        };
        // Forwards sc_chat_message, also a plain send() case.
        messagechatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_chat_message", args);

            }
        };
        // Forwards sc_chat_response, also a plain send() case.
        messagechatresListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_chat_response", args);
            }
        };
        // Forwards sc_listing_message. Its update variant sc_listing_message_update goes through
        // messagelistingupdateListener.
        messagelistingListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_listing_message", args);
            }
        };
        // Forwards sc_feed_message. Acknowledgements of that message arrive separately as
        // sc_feed_message_ack.
        messageFeedChatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_feed_message", args);
            }
        };
        messagelistingupdateListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_listing_message_update", args);
            }
        };
        // No log line. It forwards sc_feed_message_ack, which send() can also emit.
        messageFeedUpdateListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_feed_message_ack", args);
            }
        };
        liveuserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("liveuser", args);
            }
        };
        // Forwards viewuser, also a plain send() case.
        viewuserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("viewuser", args);
            }
        };
        // Forwards exitlivevideo. This live event uses the callbacks, unlike the sio_ live events,
        // which use onMessageObserver.
        exiteLiveListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("exitlivevideo", args);
            }
        };
        // Forwards usercomment; the fetch counterpart sc_get_comment has its own listener next.
        usercommentListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("usercomment", args);
            }
        };
        // Forwards sc_get_comment, also a plain send() case.
        getcommentListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_get_comment", args);
            }
        };
        // First of nine media-status listeners. All of them take the decrypting path, and each of
        // their names is also a plain emit case in send().
        statusListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status", args);
            }
        };
        statusResponseListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status_response", args);
            }
        };
        statusUpdateListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_message_status_update", args);
            }
        };
        statusAckListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status_ack", args);
            }
        };
        // Forwards sc_get_offline_status, one of the media-status group.
        statusOfflineListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_get_offline_status", args);
            }
        };
        // Forwards sc_remove_media_status, one of the media-status group.
        statusRemoveListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_remove_media_status", args);
            }
        };
        statusMuteListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_mute_status", args);
            }
        };
        statusFetchAllListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_get_media_status", args);
            }
        };
        // Forwards sc_media_status_privacy, the last of the media-status group.
        statusPrivacyListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "messageListener");
                invokeCallBack("sc_media_status_privacy", args);
            }
        };

        /* Groups */
        groupListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards "group" without inspecting the payload, so whatever action the server
                // encodes inside it reaches the callbacks unchanged.
                AppLogger.d("SOCKET MANAGER", "groupListener");
                invokeCallBack("group", args);
            }
        };
        getMessageListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards sc_get_offline_messages. Group offline messages arrive separately as
                // sc_group_offline_message.
                AppLogger.d("SOCKET MANAGER", "getMessageListener");
                invokeCallBack("sc_get_offline_messages", args);
            }
        };
        getCheckBlockListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Receives sc_listing_check_block_response. The outgoing sc_listing_check_block
                // request has its own listener, blockACKListener, and both names are send() cases.
                AppLogger.d("SOCKET MANAGER", "getCheckBlockListener");
                invokeCallBack("sc_listing_check_block_response", args);
            }
        };
        getStatusAckListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards sc_get_status_ack, also a plain send() case.
                AppLogger.d("SOCKET MANAGER", "getStatusAckListener");
                invokeCallBack("sc_get_status_ack", args);
            }
        };
        getofflineMessageListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards sc_group_offline_message, also a plain send() case.
                AppLogger.d("SOCKET MANAGER", "getofflineMessageListener");
                invokeCallBack("sc_group_offline_message", args);
            }
        };
        messageStatusListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards sc_message_status_update. The broadcast variant has a constant above
                // but no listener in this class.
                AppLogger.d("SOCKET MANAGER", "messageStatusListener");
                invokeCallBack("sc_message_status_update", args);
            }
        };
        messageAckListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards sc_message_ack, also a plain send() case.
                AppLogger.d("SOCKET MANAGER", "messageAckListener");
                invokeCallBack("sc_message_ack", args);
            }
        };
        getCurrentTimeStatusListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards getCurrentTimeStatus, also a plain send() case.
                AppLogger.d("SOCKET MANAGER", "getCurrentTimeStatusListener");
                invokeCallBack("getCurrentTimeStatus", args);
            }
        };
        changeOnlineStatusListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // No log line; it forwards sc_change_online_status through the decrypting path.
                invokeCallBack("sc_change_online_status", args);
            }
        };
        updateOnlineStatusListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "updateOnlineStatusListener");
                // Forwards UpdateOnlineStatus, a different name from sc_change_online_status
                // above, although both concern online state.
                invokeCallBack("UpdateOnlineStatus", args);
            }
        };
        changeStateListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Receives the feed online/offline change. The fetch variant,
                // sio-fetch-online-offline-status, goes to the EventBus through
                // checkUserOnlineOfflineNew instead.
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sio-change-online-offline-status", args);
            }
        };
        changeFeedStateListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_see_status; the log tag is shared with changeStateListener.
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sc_see_status", args);
            }
        };
        notiCountListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                // Forwards sc_feed_notification. Its ack, sc_feed_notification_ack, has the
                // listener that follows.
                invokeCallBack("sc_feed_notification", args);
            }
        };
        notiCountACKListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("sc_feed_notification_ack", args);
            }
        };
        blockACKListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                // Forwards sc_listing_check_block, which send() can also emit.
                invokeCallBack("sc_listing_check_block", args);
            }
        };
        feedChatBlockListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                // Forwards sio-check-block-unblock-user. It is attached in addAllListener rather
                // than in newFeedsSockets with most other sio- feed names.
                invokeCallBack("sio-check-block-unblock-user", args);
            }
        };
        feedchatuserlist = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("friend-list", args);
            }
        };
        getFeedsChatDetails = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("feed-chat-detail", args);
            }
        };
        sendMessageNew = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Listens for send-feed-message pushed by the server; the outgoing emit of that
                // name is a plain case in send().
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("send-feed-message", args);
            }
        };
        getFeedsUserMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards get-feed-message, which callFeedsMallBothListSockets also attaches.
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("get-feed-message", args);
            }
        };
        getFeedsMessageResponse = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("feed-message-response", args);
            }
        };
        getFeedsDeleteSingleChat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards delete_chats, also a plain send() case.
                AppLogger.d("SOCKET MANAGER", "changeStateListener");
                invokeCallBack("delete_chats", args);
            }
        };
        checkUserOnlineOfflineNew = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Skips invokeCallBack: setEventCall builds the EventData and it is handed
                // directly to EventBus.getDefault().post. The sio- acknowledge and typing listeners further down
                // follow the same path.
                EventData eventData = setEventCall("sio-fetch-online-offline-status", args);
                EventBus.getDefault().post(eventData);
            }
        };
        getFeedFillDetail = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Goes to the EventBus directly, like checkUserOnlineOfflineNew.
                // filled-chat-detail has no send() case, so this name only ever arrives here.
                EventData eventData = setEventCall("filled-chat-detail", args);
                EventBus.getDefault().post(eventData);
            }
        };
        feedChatStatusUpdateListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                // Forwards sc_feed_message_status_update, also a plain send() case.
                AppLogger.d("SOCKET MANAGER", "feedChatStatusUpdateListener");
                invokeCallBack("sc_feed_message_status_update",args);
            }
        };
        typingListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "typingListener");
                // Forwards sc_typing. The feed and mall typing events go to the EventBus instead.
                invokeCallBack("sc_typing",args);

            }
        };
        broadCastProfileListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "broadCastProfileListener");
                // Forwards broadCastProfile, also a plain send() case.
                invokeCallBack("broadCastProfile",args);
            }
        };
        addUserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "addUser");
                // create_user is kept undecrypted twice over: invokeCallBack skips it by name, and
                // it is also in excludedList. invokeCallBack additionally logs args[0] for this
                // name, so the event must carry an argument.
                invokeCallBack("create_user",args);

            }
        };
        userCreatedListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "User Created");
                // usercreated is skipped for decryption by name in invokeCallBack and is in
                // excludedList, so the callbacks always get the server's argument as sent.
                invokeCallBack("usercreated",args);
            }
        };
        createRoomListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "createRoomListener");
                // Forwards "create room". createRoom() emits a differently named "room" event and
                // does not go through send().
                invokeCallBack("create room",args);
            }
        };
        newRoomConnectionListener = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "newRoom");
                // Forwards sc_new_room_connection, also a plain send() case.
                invokeCallBack("sc_new_room_connection",args);

            }
        };
        userJoinedListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "userJoinedListener");
                // Forwards "user joined", also a plain send() case.
                invokeCallBack("user joined",args);

            }
        };
        addContact = new Emitter.Listener() {
            @Override
            public void call(final Object... args) {
                AppLogger.d("SOCKET MANAGER", "addContact");
                // Forwards "add contact", also a plain send() case.
                invokeCallBack("add contact",args);

            }
        };
        getFavouriteListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "getFavouriteListener");
                // args[0] is read only for the log line below, so an event with no arguments
                // throws here before anything is posted.
                String response = args[0].toString();
                AppLogger.d(TAG, "getFavouriteListener: response:" + response);
                EventData eventData = new EventData();
                eventData.setEventName("sio-get-phone-contact");
                eventData.setObjectsArray(args);
                // Posted to the EventBus with no decryption. The ack of send()'s
                // sio-get-phone-contact case is posted under the same name, so subscribers get
                // pushed events and replies on one name.
                EventBus.getDefault().post(eventData);
            }
        };
        getContacts = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_contacts, also a plain send() case.
                invokeCallBack("sc_contacts",args);

            }
        };
        qrDataListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // qrdata is in excludedList, so invokeCallBack never decrypts it.
                invokeCallBack("qrdata",args);
            }
        };
        imageUploadListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards uploadImage, also a plain send() case.
                invokeCallBack("uploadImage",args);
            }
        };
        groupDetailsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards getGroupDetails, also a plain send() case.
                invokeCallBack("getGroupDetails",args);
            }
        };
        removeUserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards remove_user, also a plain send() case.
                invokeCallBack("remove_user",args);
            }
        };
        deleteAccountListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_delete_account, also a plain send() case.
                invokeCallBack("sc_delete_account",args);
            }
        };
        Logoutlistener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards mobileToWebLogout, also a plain send() case.
                invokeCallBack("mobileToWebLogout",args);
            }
        };
        BlockusermessageListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_block_user. The live-video block event sio_block_user is separate
                // and goes to onMessageObserver.
                invokeCallBack("sc_block_user",args);
            }
        };
        starredMessageListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards StarMessage, also a plain send() case.
                invokeCallBack("StarMessage",args);
            }
        };
        removeMsgListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards RemoveMessage. The delete-for-everyone event sc_remove_message_everyone
                // has its own listener, getDeleteMessage.
                invokeCallBack("RemoveMessage",args);
            }
        };
        deleteChatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_delete_chat. The opponent variant, sc_delete_chat_opponenet, arrives
                // through deleteopponentListener.
                invokeCallBack("sc_delete_chat",args);
            }
        };
        todeleteChatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_to_delete_chat",args);
            }
        };
        deleteopponentListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_delete_chat_opponenet",args);
            }
        };
        clearchatopponentListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_clear_chat_opponenet",args);
            }
        };
        getGroupListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards app/getGroupList, the name that the package-private constant
                // EVENT_GET_GROUP_LIST holds.
                invokeCallBack("app/getGroupList",args);
            }
        };
        changeNameListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards changeName, the first case in send().
                invokeCallBack("changeName",args);
            }
        };
        getFrindenewlist = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The listener that addAllListener attaches to "friend-list".
                invokeCallBack("friend-list",args);

            }
        };
        getFriendsChatList = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sio-feed-fetch-chat-list. send() emits that name without an ack, so
                // replies come back here as pushed events.
                invokeCallBack("sio-feed-fetch-chat-list",args);
            }
        };
        getFriendsChatListByFCRID = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Attached in newFeedsSockets. send() emits this name without an ack, so its
                // results arrive only as pushed events through this listener.
                invokeCallBack("sio-feed-fetch-msg-info-by-fcrid",args);
            }
        };
        getUnknowFriendsChatList = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sio-feed-receive-new-user-list, attached in newFeedsSockets and also in
                // callFeedsMallBothListSockets.
                invokeCallBack("sio-feed-receive-new-user-list",args);
            }
        };
        getMallUserChatList = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed sio-mall-fetch-user-chat-list events reach the callbacks here, while the
                // ack from send()'s case of the same name goes to the EventBus.
                invokeCallBack("sio-mall-fetch-user-chat-list",args);
            }
        };
        getFeedsUserChatList = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed events go to the callbacks here; the ack from send()'s
                // sio-feed-fetch-user-chat-list case goes to the EventBus.
                invokeCallBack("sio-feed-fetch-user-chat-list",args);
            }
        };

        /* live video */
        getJoinRoomListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Live-video pattern: setEventCall wraps the raw arguments and
                // onMessageObserver.postValue publishes them, skipping invokeCallBack. These
                // payloads are therefore never decrypted, and neither callback sees them. The ack
                // from send()'s sio_join_user_room case is published the same way, under the same
                // name.
                EventData eventData = setEventCall("sio_join_user_room", args);

                onMessageObserver.postValue( eventData);
            }
        };
        getallStory = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed sio_get_all_story events go through invokeCallBack here, while the ack of
                // send()'s case of that name goes to the EventBus, so the two arrive on different
                // channels.
                invokeCallBack("sio_get_all_story",args);
            }
        };
        getfeedLiveUser = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same split as sio_get_all_story: pushed events reach the callbacks, and the ack
                // of send()'s sio_feed_live_users case goes to the EventBus.
                invokeCallBack("sio_feed_live_users",args);
            }
        };
        getliveStatus = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same undecrypted onMessageObserver path as sio_join_user_room; send() emits
                // sio_get_live_status without an ack.
                EventData eventData = setEventCall("sio_get_live_status", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getTopGifter = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Publishes sio_top_gifters on onMessageObserver; the send() case of that name has
                // no ack.
                EventData eventData = setEventCall("sio_top_gifters", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getAllLiveUserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Publishes the full live-user list on onMessageObserver, undecrypted.
                EventData eventData = setEventCall("sio_get_all_live_user_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getgoliveendliveListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Unlike most live-video listeners nearby, this one and the followers list go
                // through invokeCallBack. They can be decrypted, and they reach the callbacks
                // rather than onMessageObserver.
                invokeCallBack("sio_get_golive_endlive_user_info",args);

            }
        };
        getfollowerlistListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwarded through invokeCallBack, like the go-live end event above.
                invokeCallBack("sio_get_followers_live_list",args);
            }
        };
        getAcceptPkRequestListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK accept event, published on onMessageObserver. send() emits the same name
                // without an ack.
                EventData eventData = setEventCall("sio_accept_live_pk_request", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getRejectPkRequestListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK reject event, published on onMessageObserver.
                EventData eventData = setEventCall("sio_reject_live_pk_request", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getKickOutListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed sio_kick_out events and the ack of send()'s case of that name both reach
                // onMessageObserver as EventData named sio_kick_out.
                EventData eventData = setEventCall("sio_kick_out", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkBlockUserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed sio_block_user events and the ack of send()'s case of that name both
                // reach onMessageObserver under that name. This is separate from the chat block
                // event sc_block_user.
                EventData eventData = setEventCall("sio_block_user", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getSendGiftListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Gift event, published on onMessageObserver. send() emits sio_send_gift_pk
                // without an ack.
                EventData eventData = setEventCall("sio_send_gift_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkResultListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK result, published on onMessageObserver and never decrypted.
                EventData eventData = setEventCall("sio_pk_result", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getReportPkListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_report_live_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getRandomPkListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_play_random_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLeaveRandomPkListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_leave_random_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getRestartPkListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_restart_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLiveActionListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                EventData eventData = setEventCall("sio_action_on_live", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getOnlineActiveStories= new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Goes through invokeCallBack, unlike the PK events around it.
                invokeCallBack("sio_get_latest_live_user_story",args);
            }
        };
        setExitForceLiveUser= new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed sio_exit_force_live_user events go through invokeCallBack to the
                // callbacks, while the ack from send() goes to onMessageObserver, so the same name
                // arrives on two channels.
                invokeCallBack("sio_exit_force_live_user",args);
            }
        };
        getPkRequestCountListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK request count, published on onMessageObserver.
                EventData eventData = setEventCall("sio_pk_request_count", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getAllLiveFriendsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Live friend list, published on onMessageObserver; the send() case of that name
                // has no ack.
                EventData eventData = setEventCall("sio_get_all_live_friend_list", args);
                onMessageObserver.postValue( eventData);

            }
        };
        getLivePkRequestListeners = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pending PK request list, published on onMessageObserver.
                EventData eventData = setEventCall("sio_get_all_user_pk_request_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getStartLivePkListeners = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK start event, published on onMessageObserver.
                EventData eventData = setEventCall("sio_start_live_pk", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkTimeSlotListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK time slot, published on onMessageObserver.
                EventData eventData = setEventCall("sio_live_pk_time_slot", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getPkInfoListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // PK info, published on onMessageObserver.
                EventData eventData = setEventCall("sio_get_live_pk_info", args);
                onMessageObserver.postValue( eventData);
            }
        };
        exitGoLiveListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Host exit event, published on onMessageObserver.
                EventData eventData = setEventCall("sio_exit_go_live_host_user", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLiveUserCountListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Live viewer count, published on onMessageObserver.
                EventData eventData = setEventCall("sio_get_live_join_user_count", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getJoinUsersListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Viewer list, published on onMessageObserver; send() emits this name without an
                // ack.
                EventData eventData = setEventCall("sio_get_join_user_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        sendpkrequest = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Incoming PK request, published on onMessageObserver.
                EventData eventData = setEventCall("sio_send_live_pk_request", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getUserInfoListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // User info for the live screens, published on onMessageObserver. The feed user
                // lookup sio-fetch-user-info is a different event and goes to the callbacks.
                EventData eventData = setEventCall("sio_get_user_info", args);
                onMessageObserver.postValue( eventData);
            }
        };
        sendCommentGoLive = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Live comment, published on onMessageObserver.
                EventData eventData = setEventCall("sio_send_comment_message", args);
                onMessageObserver.postValue( eventData);
            }
        };
        sendLikeGoLive = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("socketcheck", "sio_like_live_broadcastobserver");
                // Pushed likes and the ack from send()'s sio_like_live_broadcast case both land on
                // onMessageObserver under this name, as one stream.
                EventData eventData = setEventCall("sio_like_live_broadcast", args);

                onMessageObserver.postValue( eventData);
            }
        };
        getLeaveRoomListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Leave-room event, published on onMessageObserver.
                EventData eventData = setEventCall("sio_leave_user_room", args);
                onMessageObserver.postValue( eventData);
            }
        };
        getLiveCommentsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Live comment list, published on onMessageObserver.
                EventData eventData = setEventCall("sio_get_comment_message_list", args);
                onMessageObserver.postValue( eventData);
            }
        };
        logoutfromALlDevices = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed sio-logout-from-all-device events reach the callbacks here, while the ack
                // of send()'s case goes to the EventBus.
                invokeCallBack("sio-logout-from-all-device", args);
            }
        };
        getmallchatProductDetail = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same split: pushed product details reach the callbacks, and the ack of send()'s
                // sio-mall-chat-product-details case goes to the EventBus.
                invokeCallBack("sio-mall-chat-product-details", args);

            }
        };
        getfeedchatUserDetail = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same split for sio-fetch-user-info: pushed events go to the callbacks, acks go
                // to the EventBus.
                invokeCallBack("sio-fetch-user-info", args);

            }
        };
        getForwardedChat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same split for forwarded feed messages; the ack path has its own comment inside
                // send().
                invokeCallBack("sio-feed-send-forward-message", args);

            }
        };
        mallchatAknowledge = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
               // Goes directly to EventBus.getDefault().post, not through invokeCallBack, like the feed
               // acknowledge listener below.
               EventData eventData = setEventCall("sio-mall-chat-acknowledge-message", args);
               EventBus.getDefault().post(eventData);
            }
        };
        feedsNewchatAknowledge = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // send() emits this name with no ack, so only server-pushed acknowledgements
                // arrive, here, straight onto the EventBus.
                EventData eventData = setEventCall("sio-feed-chat-acknowledge-message", args);
                EventBus.getDefault().post(eventData);
            }
        };
        getMallChatTyping = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Mall typing indicator, posted directly to the EventBus without decryption;
                // send() emits sio-mall-chat-typing without an ack.
                EventData eventData = setEventCall("sio-mall-chat-typing", args);
                EventBus.getDefault().post(eventData);
            }
        };
        getFeedsNewChatTyping = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Feed typing indicator, on the same direct EventBus path as the mall one.
                EventData eventData = setEventCall("sio-feed-chat-typing", args);
                EventBus.getDefault().post(eventData);
            }
        };
        clearAllMallChat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {

            }
        };
        clearAllFeedsChat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed clear events reach the callbacks; the ack of send()'s
                // sio-feed-clear-user-chat-list case is discarded.
                invokeCallBack("sio-feed-clear-user-chat-list", args);
            }
        };
        feedsAcceptChat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed accept events reach the callbacks; the ack of send()'s
                // sio-feed-accept-chat-request case is discarded.
                invokeCallBack("sio-feed-accept-chat-request", args);
            }
        };
        deletemallchatnew = new Emitter.Listener() {
            @Override
            public void call(Object... args) {

            }
        };
        deleteFeedsChat = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed delete events reach the callbacks, while the ack of send()'s
                // sio-feed-delete-user-chat case goes to the EventBus.
                invokeCallBack("sio-feed-delete-user-chat", args);
            }
        };
        SendMallMessageListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed mall send events reach the callbacks; the ack of send()'s case of the
                // same name goes to the EventBus.
                invokeCallBack("sio-mall-send-chat-message", args);
            }
        };
        SendFeedsMessageListner = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Pushed feed send events reach the callbacks; the ack of send()'s
                // sio-feed-send-chat-message case goes to the EventBus.
                invokeCallBack("sio-feed-send-chat-message", args);
            }
        };
        getMallChatList = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same split for the mall chat list: pushed events go to the callbacks, and the
                // ack goes to the EventBus.
                invokeCallBack("sio-mall-fetch-chat-list", args);
            }
        };
        feedsChatClear = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same split for sc_clear_feed_chat: pushed events go to the callbacks, and the
                // ack goes to the EventBus.
                invokeCallBack("sc_clear_feed_chat", args);
            }
        };
        getMallMessageReceive = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The mall receive event goes straight to EventBus.getDefault().post, while the feed receive
                // event below goes through invokeCallBack.
                EventData eventData = setEventCall("sio-mall-receive-chat-message", args);
                EventBus.getDefault().post(eventData);
            }
        };
        getFeedsMessageReceive = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("ceiveNotification 1","dfdfddfdfd");
                // Forwards "sio-feed-receive-chat-message" through invokeCallBack.
                // getFeedsMessageReceiveNotification uses the same name but hands its EventData
                // straight to EventBus.getDefault().post.
                invokeCallBack("sio-feed-receive-chat-message", args);

            }
        };
        getFeedsMessageReceiveNotification = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d("ceiveNotification 2","dfdfddfdfd");
                EventData eventData = new EventData();

                // Same name as getFeedsMessageReceive, but built by hand and given directly to
                // EventBus.getDefault().post instead of going through invokeCallBack. A receiver keyed on the
                // name gets both.
                eventData.setEventName("sio-feed-receive-chat-message");
                eventData.setObjectsArray(args);
                EventBus.getDefault().post(eventData);

            }
        };
        setinitiateSocket = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The server's initiateSocket is posted only to onInitSocketListener, undecrypted;
                // neither callback is told. The request that triggers it is sent by
                // callinitSocket.
                EventData eventData = setEventCall("initiateSocket", args);
                onInitSocketListener.postValue( eventData);
            }
        };
        fileUploadListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // app/fileUpload is in excludedList, so it is forwarded undecrypted.
                invokeCallBack("app/fileUpload",args);
            }
        };
        fileReceivedListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards app/received, also a plain send() case.
                invokeCallBack("app/received",args);
            }
        };
        fileDownloadListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("app/fileDownload",args);
            }
        };
        fileDownloadStartListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards app/download; the separate app/fileDownload event uses
                // fileDownloadListener above.
                invokeCallBack("app/download",args);
            }
        };
        getMobileSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Get Mobile settings");
                // Forwards GetMobileSettings, also a plain send() case.
                invokeCallBack("GetMobileSettings",args);
            }
        };
        getUserDetailsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Get User details");
                // Forwards sc_get_user_Details, also a plain send() case.
                invokeCallBack("sc_get_user_Details",args);
            }
        };
        getMobileLoginNotifyListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Get Mobile Login notification details");
                // Forwards updateMobilePushNotificationKey. Its removal counterpart is
                // unsetMobilePushNotificationKey, next.
                invokeCallBack("updateMobilePushNotificationKey",args);
            }
        };
        removeMobileLoginNotifyListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Remove Mobile Login notification details");
                invokeCallBack("unsetMobilePushNotificationKey",args);
            }
        };
        checkMobileLoginKeyListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Check Mobile Login details");
                // Forwards checkMobileLoginKey, also a plain send() case.
                invokeCallBack("checkMobileLoginKey",args);
            }
        };
        phoneDownloadListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Phone file download");
                // Forwards app/phoneDownload, also a plain send() case.
                invokeCallBack("app/phoneDownload",args);
            }
        };
        phoneDataListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Phone file data received");
                invokeCallBack("app/phoneDataReceived",args);
            }
        };
        ReportSpamUserListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "reportspam");
                invokeCallBack("sc_report_spam_user",args);
            }
        };
        viewStatusListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "change message viewed state");
                // Forwards sc_view_chat, also a plain send() case.
                invokeCallBack("sc_view_chat",args);
            }
        };
        toConvSetting = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "to conversation settings");
                invokeCallBack("sc_to_conv_settings",args);
            }
        };
        newFileMsgListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "New File Messgae");
                // Forwards sc_new_message, which covers file and normal messages alike and is also
                // a plain send() case.
                invokeCallBack("sc_new_message",args);
            }
        };
        profileStatusListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Change status");
                invokeCallBack("changeProfileStatus",args);
            }
        };
        msgInfoListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Message info");
                // Forwards app/getMessageInfo, also a plain send() case.
                invokeCallBack("app/getMessageInfo",args);
            }
        };
        getServerTimeListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Server Time info");
                // sc_get_server_time is in excludedList, so the time value reaches the callbacks
                // exactly as the server sent it.
                invokeCallBack("sc_get_server_time",args);
            }
        };
        changeSecretTimerListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Secret Timer info");
                // Forwards sc_change_timer, also a plain send() case.
                invokeCallBack("sc_change_timer",args);
            }
        };
        changeEmailListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "change Email");
                invokeCallBack("sc_change_email",args);
            }
        };
        changeRecoveryEmail = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Recover Email");
                invokeCallBack("sc_change_recovery_email",args);
            }
        };
        changeRecoveryPhone = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Recover Phone");
                invokeCallBack("sc_change_recovery_phone",args);
            }
        };
        chatLock = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET LETSCHAT MANAGER", "ChatLock");
                // Forwards sc_chat_lock. The web-originated variant has its own listener, next.
                invokeCallBack("sc_chat_lock",args);
            }
        };
        chatLockFromWeb= new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "ChatLock web");
                invokeCallBack("sc_set_mobile_password_chat_lock",args);
            }
        };
        chatLockEmailverify = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "ChatLockVerifyemail");
                invokeCallBack("sc_verify_email",args);
            }
        };
        updateGDSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Google drive settings");
                // Forwards sc_drive_settings. Fetching the settings uses sc_get_drive_settings and
                // the listener that follows.
                invokeCallBack("sc_drive_settings",args);
            }
        };
        getGDSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get google drive settings");
                invokeCallBack("sc_get_drive_settings",args);
            }
        };
        getAppSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get app settings");
                // Forwards sc_app_settings, also a plain send() case.
                invokeCallBack("sc_app_settings",args);
            }
        };
        getMallChatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get app settings");
                // Forwards mall_chat_list, also a plain send() case.
                invokeCallBack("mall_chat_list",args);
            }
        };
        getMallAllChatListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get app settings");
                invokeCallBack("mall_chat_list_listener",args);
            }
        };
        getFileUploadListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get_file uploaded size");
                // Forwards app/getFilesizeInBytes, also a plain send() case.
                invokeCallBack("app/getFilesizeInBytes",args);
            }
        };
        getSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get settings");
                // sc_settings is in excludedList, so it is neither decrypted here nor encrypted
                // when sent.
                invokeCallBack("sc_settings",args);
            }
        };
        getConvIdListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get conv id");
                // Forwards getMobileConvId, also a plain send() case.
                invokeCallBack("getMobileConvId",args);
            }
        };
        getAdminSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "get admin settings");
                // changeAdminSettings is in excludedList, so it is forwarded undecrypted.
                invokeCallBack("changeAdminSettings",args);
            }
        };
        callListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "audio video call");
                // The call events sc_call, sc_call_response, sc_call_ack, sc_call_status and
                // sc_call_status_response all take the decrypting path and arrive on mSocket, not
                // on the separate call socket field.
                invokeCallBack("sc_call",args);
            }
        };
        callResponseListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_response");
                invokeCallBack("sc_call_response",args);
            }
        };
        callAckListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_ack");
                invokeCallBack("sc_call_ack",args);
            }
        };
        callStatusListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_status");
                invokeCallBack("sc_call_status",args);
            }
        };
        callStatusResListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "call_status_response");
                invokeCallBack("sc_call_status_response",args);
            }
        };
        offCallsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Off calls");
                // Forwards sc_get_offline_calls, also a plain send() case.
                invokeCallBack("sc_get_offline_calls",args);
            }
        };
        removeCallsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Remove calls");
                // Forwards RemoveCalls; RemoveAllCalls has its own listener, next.
                invokeCallBack("RemoveCalls",args);
            }
        };
        removeAllCallsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "Remove all calls");
                invokeCallBack("RemoveAllCalls",args);
            }
        };
        retryCallConnectListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_call_retry, also a plain send() case.
                invokeCallBack("sc_call_retry",args);
            }
        };
        disconnectCallListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // disconnect_call is in excludedList, so it is forwarded undecrypted. send() also
                // emits it on mSocket, not on the call socket field.
                invokeCallBack("disconnect_call",args);
            }
        };
        skipBackupListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_skipbackup_messages, also a plain send() case.
                invokeCallBack("sc_skipbackup_messages",args);
            }
        };
        convSettingsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_conv_settings. The separate sc_to_conv_settings goes through
                // toConvSetting.
                invokeCallBack("sc_conv_settings",args);
            }
        };
        pingListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // pingEvent is an application event, separate from the "ping" that onPingEvent
                // handles; this one goes through invokeCallBack to the callbacks.
                invokeCallBack("pingEvent",args);
            }
        };
        getMessageDetailsListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_get_message_details, also a plain send() case.
                invokeCallBack("sc_get_message_details",args);
            }
        };
        removeAccountAdminListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards RemovedByAdmin; this class takes no action on it.
                invokeCallBack("RemovedByAdmin",args);
            }
        };
        statusdeleteAdminListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_get_offline_deleted_status, also a plain send() case.
                invokeCallBack("sc_get_offline_deleted_status",args);
            }
        };
        onConnectMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // onSocketConnect receives only true, once per connect event.
                onSocketConnect.postValue(true);
                AppLogger.e("Bandwidth", "CONNECTED");
                AppLogger.d("SOCKET LETSCHAT MANAGER", "Connected>>");
                AppLogger.e("CheckEventConnection", "Connected>>");

                // Schedules the initiateSocket emit 10 ms from now on the main thread; it goes out
                // through send().
                callinitSocket();
                // Sets the static flag. The isConnected() method asks the socket instead and does
                // not read this flag.
                isConnected = true;
                AppLogger.d("sockectcheck", "Socket connected");

                // Passes the same event name and arguments to CoreController.setEventCall before
                // the listener re-attachment and the callbacks.
                CoreController.setEventCall("connect", args);
                // Restores the app listeners 300 ms later. connect() removed every listener with
                // off() before it connected, so until then only the lifecycle handlers are
                // attached.
                connectedListner();
                // "connect" is in excludedList, so invokeCallBack forwards its arguments without
                // decryption.
                invokeCallBack("connect",args);
            }
        };
        onDisconnectMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.e("Bandwidth", "DISCONNECTED");
                AppLogger.e("CheckEventConnection", "DISCONNECTED>>");
                AppLogger.d("sockectcheck", "Socket disconnecdted");
                // Reports the disconnect to CoreController before the static flag is cleared.
                CoreController.setEventCall("disconnect", args);
                isConnected = false;
               // reconnect forwards "disconnect" to both callbacks without going through
               // invokeCallBack. The app listeners stay attached here; they are only swapped on
               // the next connect.
               reconnect("disconnect",args);
            }
        };
        onConnectCallMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Only logs; no method in this class passes it to on().
                AppLogger.e("onConnectCallMessage", "Connected>>");

            }
        };
        getDeleteMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_remove_message_everyone, the delete-for-everyone event, also a plain
                // send() case.
                invokeCallBack("sc_remove_message_everyone",args);
            }
        };
        getSingleACK = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_deleted_message_ack, also a plain send() case.
                invokeCallBack("sc_deleted_message_ack",args);
            }
        };
        getSingleOffline = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_get_offline_deleted_messages, the first name in send()'s switch list
                // of offline fetches.
                invokeCallBack("sc_get_offline_deleted_messages",args);
            }
        };
        changeSecurityCodeListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_change_new_security_code, also a plain send() case.
                invokeCallBack("sc_change_new_security_code",args);
            }
        };
        updatelocation = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards updatelocation, also a plain send() case.
                invokeCallBack("updatelocation",args);
            }
        };
        updateContactListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards sc_update_phone_contact, also a plain send() case.
                invokeCallBack("sc_update_phone_contact",args);
            }
        };
        getSecretkeysListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // sc_get_secret_keys takes the same decrypting path as chat messages, so its first
                // argument is decrypted with the token hash while the socket is connected.
                invokeCallBack("sc_get_secret_keys",args);
            }
        };
        userAuthenticatedListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards userauthenticated, also a plain send() case.
                invokeCallBack("userauthenticated",args);
            }
        };
        updateinformation = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                invokeCallBack("sc_update_new_changes",args);
            }
        };
        adminTrackStartListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "adminTrackListener");
                // Forwards sc_get_location_admin. The stop request, sc_stop_location_admin, uses
                // the listener that follows.
                invokeCallBack("sc_get_location_admin",args);
            }
        };
        adminTrackStopListener = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "adminTrackStopListener");
                invokeCallBack("sc_stop_location_admin",args);
            }
        };
        turnMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                AppLogger.d("SOCKET MANAGER", "adminTrackStopListener");
                // Built by hand and handed directly to EventBus.getDefault().post. Only the name and the
                // argument array are set.
                EventData eventData = new EventData();
                eventData.setEventName("sc_webrtc_turn_message");
                eventData.setObjectsArray(args);
                EventBus.getDefault().post(eventData);
            }
        };
        // Universal callback: every forwarded socket event is posted to the event bus
        reCallBack = new SocketCallBack() {
            @Override
            public void onSuccessListener(final String eventName, final Object... args) {
                // Name and arguments are set as given, with no check on either. A null name or an
                // empty array reaches EventBus.getDefault().post unchanged.
                EventData eventData = new EventData();
                eventData.setEventName(eventName);
                eventData.setObjectsArray(args);
                EventBus.getDefault().post(eventData);
            }
        };
        onNewMessage = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Forwards "new message", also a plain send() case.
                invokeCallBack("new message", args);
            }
        };
        mallChatSeenAcknowledge = new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // Same direct EventBus.getDefault().post path as the other mall acknowledge listener.
                EventData eventData = setEventCall("sio-mall-chat-seen-acknowledge-message", args);
                EventBus.getDefault().post(eventData);
            }
        };
    }

    /**
     * Decrypts with the session's security-token hash as the key. Any exception, including one
     * from SessionManager, is logged and becomes null, which invokeCallBack takes as "keep the
     * original argument". eventName appears only in the log.
     */
    public static String getDecryptedMessage(Context context, String encryptedMessage, String eventName) {
        try {
            String decrypted = DecryptUtils.decrypt(SessionManager.getInstance(context).getSecurityTokenHash(), encryptedMessage);
            AppLogger.d(TAG, "<<<invokeCallBack: after decrypt: eventName & msg " + eventName + " - " + decrypted);
            return decrypted;
        } catch (Exception e) {
            AppLogger.e(TAG, "<<<invokeCallBack: ", e);
            return null;
        }
    }

    /**
     * Returns either the encrypted text of message.toString() or message itself. A null token, or
     * any exception (a null message included), leaves the original object, so the caller gets back
     * the unchanged JSONObject in those cases and a String otherwise.
     */
    public static Object getEncryptedMessage(Context context, Object message, String eventName) {
        try {
            // Encryption uses getSecurityToken, while getDecryptedMessage uses
            // getSecurityTokenHash, so each direction reads its own key value from SessionManager.
            String securityToken = SessionManager.getInstance(context).getSecurityToken();
            if (securityToken != null) {
                AppLogger.d(TAG, "<<<send: before encrypt " + message);
                // For a JSONObject the encrypted input is its JSON text. Any line breaks in the
                // encrypted output are removed before the result is returned for emitting.
                message = new CryptoUtils().encryptSimple(message.toString(), securityToken, "chat").replace("\n", "");
            } else {
                AppLogger.d(TAG, "send: token null ****");
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "send: ", e);
        }
        return message;
    }

    /**
     * Builds the client, sets it as both IO defaults (web socket and call factory), and only then
     * creates mSocket from ip, so the socket is created after both defaults are set. Any exception is logged and
     * swallowed. In that case connect() is not called and mSocket keeps its earlier value, which
     * is null if this never succeeded.
     */
    private void getSocketIp() {
        try {
            Log.d("Print", "getSocketIp >>");
            KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
            trustStore.load(null, null);
            SSLSocketFactory sf = new SSLSocketFactory(trustStore);
            sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
            BasicHttpParams params2 = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params2, 15000);
            HttpConnectionParams.setSoTimeout(params2, 5000);
            OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
            // Connect timeout is 20 s; write and read timeouts are 1 minute each.
            builder2.connectTimeout(20L, TimeUnit.SECONDS);
            builder2.writeTimeout(1L, TimeUnit.MINUTES);
            builder2.readTimeout(1L, TimeUnit.MINUTES);
            OkHttpClient client = builder2.build();
            Logger logger = Logger.getLogger(IO.class.getName());
            // One client instance serves as both the WebSocket factory and the HTTP call factory,
            // so both transports share these timeouts. The defaults are static in IO, so later
            // IO.socket calls in the process use them too, while mSocketNew was created before the
            // first init.
            IO.setDefaultOkHttpWebSocketFactory(client);
            IO.setDefaultOkHttpCallFactory(client);
            // Each successful call builds a new Socket object. The connect() that follows attaches
            // the lifecycle handlers to this new object.
            this.mSocket = IO.socket(this.ip);
            this.mSocket.io().reconnection(true);
            connect();
        } catch (Exception e) {
            AppLogger.e(TAG, "getSocketIp: ", e);
        }
    }

    /**
     * Detaches each app listener with the exact object it was attached with, starting with the
     * feed and live set from removeFeedsSockets. All calls share one try block, so if one throws
     * (for example when mSocket is null) every later listener stays attached and the exception is
     * only printed.
     */
    private void removeAllListener() {
        try {
            removeFeedsSockets();
            this.mSocket.off("usercreated", this.userCreatedListener);
            this.mSocket.off("sc_rating", this.rating);
            this.mSocket.off("viewuser", this.viewuserListener);
            this.mSocket.off("exitlivevideo", this.exiteLiveListener);
            this.mSocket.off("usercomment", this.usercommentListener);
            this.mSocket.off("sc_get_comment", this.getcommentListener);
            this.mSocket.off("user joined", this.userJoinedListener);
            this.mSocket.off("sc_privacy_settings", this.privacysettings);
            this.mSocket.off("sc_clear_chat", this.clearchat);
            this.mSocket.off("sc_clear_user_db", this.clearDB);
            this.mSocket.off("sc_clear_single_user_chat", this.clearAllMsgs);
            this.mSocket.off("sc_mute_chat", this.Mute_Unmute);
            this.mSocket.off("sc_ads_view_update", this.adsviews);
            this.mSocket.off("sio_get_all_story", this.getallStory);
            this.mSocket.off("sc_marked_chat", this.MarkRead_Unread);
            this.mSocket.off("sc_archived_chat", this.archive_unarchive);
            this.mSocket.off("new message", this.onNewMessage);
            this.mSocket.off("sc_ads_list", this.adsevent);
            this.mSocket.off("sc_push_video", this.pushvideo);
            this.mSocket.off("Heartbeat", this.heartBeatListener);
            this.mSocket.off("sc_message_response", this.messageResponseListener);
            this.mSocket.off("sc_message", this.messageListener);
            this.mSocket.off("sc_chat_response", this.messagechatresListener);
            this.mSocket.off("likevideo", this.messageListenerlikevideo);
            this.mSocket.off("sc_chat_message", this.messagechatListener);
            this.mSocket.off("sc_message_live", this.messageListenerlive);
            this.mSocket.off("liveuser", this.liveuserListener);
            this.mSocket.off("sc_media_status", this.statusListener);
            this.mSocket.off("sc_media_status_response", this.statusResponseListener);
            this.mSocket.off("sc_media_message_status_update", this.statusUpdateListener);
            this.mSocket.off("sc_media_status_ack", this.statusAckListener);
            this.mSocket.off("sc_get_offline_status", this.statusOfflineListener);
            this.mSocket.off("sc_remove_media_status", this.statusRemoveListener);
            this.mSocket.off("sc_mute_status", this.statusMuteListener);
            this.mSocket.off("updatelocation", this.updatelocation);
            this.mSocket.off("sc_get_media_status", this.statusFetchAllListener);
            this.mSocket.off("sc_media_status_privacy", this.statusPrivacyListener);
            this.mSocket.off("ReplyMessage", this.ReplyMessage);
            // groupListener is paired only with "group". "app/getGroupList" further down uses
            // getGroupListener, as in addAllListener.
            this.mSocket.off("group", this.groupListener);
            this.mSocket.off("sc_get_offline_messages", this.getMessageListener);
            this.mSocket.off("sc_listing_check_block_response", this.getCheckBlockListener);
            this.mSocket.off("sc_listing_message_update", this.messagelistingupdateListener);
            this.mSocket.off("sc_feed_message_ack", this.messageFeedUpdateListener);
            this.mSocket.off("sc_get_status_ack", this.getStatusAckListener);
            this.mSocket.off("sc_group_offline_message", this.getofflineMessageListener);
            this.mSocket.off("sc_message_status_update", this.messageStatusListener);
            this.mSocket.off("sc_message_ack", this.messageAckListener);
            this.mSocket.off("getCurrentTimeStatus", this.getCurrentTimeStatusListener);
            this.mSocket.off("sc_change_online_status", this.changeOnlineStatusListener);
            this.mSocket.off("UpdateOnlineStatus", this.updateOnlineStatusListener);
            this.mSocket.off("sio-change-online-offline-status", this.changeStateListener);
            this.mSocket.off("sc_see_status", this.changeFeedStateListener);
            this.mSocket.off("sc_feed_notification", this.notiCountListener);
            this.mSocket.off("sc_feed_notification_ack", this.notiCountACKListener);
            this.mSocket.off("sc_listing_check_block", this.blockACKListener);
            this.mSocket.off("sio-check-block-unblock-user", this.feedChatBlockListener);
            this.mSocket.off("sc_feed_message_status_update", this.feedChatStatusUpdateListener);
            this.mSocket.off("sc_typing", this.typingListener);
            this.mSocket.off("broadCastProfile", this.broadCastProfileListener);
            this.mSocket.off("stop typing", this.stopTypingListener);
            this.mSocket.off("create room", this.createRoomListener);
            this.mSocket.off("sc_new_room_connection", this.newRoomConnectionListener);
            this.mSocket.off("sc_report_spam_user", this.ReportSpamUserListener);
            this.mSocket.off("add contact", this.addContact);
            this.mSocket.off("sio-get-phone-contact", this.getFavouriteListener);
            this.mSocket.off("sc_contacts", this.getContacts);
            this.mSocket.off("qrdata", this.qrDataListener);
            this.mSocket.off("uploadImage", this.imageUploadListener);
            this.mSocket.off("getGroupDetails", this.groupDetailsListener);
            this.mSocket.off("remove_user", this.removeUserListener);
            this.mSocket.off("sc_delete_account", this.deleteAccountListener);
            this.mSocket.off("mobileToWebLogout", this.Logoutlistener);
            this.mSocket.off("StarMessage", this.starredMessageListener);
            this.mSocket.off("sc_block_user", this.BlockusermessageListener);
            this.mSocket.off("RemoveMessage", this.removeMsgListener);
            this.mSocket.off("sc_delete_chat", this.deleteChatListener);
            this.mSocket.off("sc_to_delete_chat", this.todeleteChatListener);
            this.mSocket.off("sc_delete_chat_opponenet", this.deleteopponentListener);
            this.mSocket.off("sc_clear_chat_opponenet", this.clearchatopponentListener);
            this.mSocket.off("app/getGroupList", this.getGroupListener);
            this.mSocket.off("changeName", this.changeNameListener);
            this.mSocket.off("friend-list", this.getFrindenewlist);
            this.mSocket.off("sio-feed-fetch-chat-list", this.getFriendsChatList);
            this.mSocket.off("sc_clear_feed_chat", this.feedsChatClear);
            this.mSocket.off("sio-mall-fetch-user-chat-list", this.getMallUserChatList);
            this.mSocket.off("sio-mall-send-chat-message", this.SendMallMessageListner);
            this.mSocket.off("sio-mall-fetch-chat-list", this.getMallChatList);
            this.mSocket.off("sio-mall-receive-chat-message", this.getMallMessageReceive);
            this.mSocket.off("sio-mall-chat-product-details", this.getmallchatProductDetail);
            this.mSocket.off("sio-mall-chat-acknowledge-message", this.mallchatAknowledge);
            this.mSocket.off("sio-mall-chat-seen-acknowledge-message", this.mallChatSeenAcknowledge);
            this.mSocket.off("sio-mall-chat-typing", this.getMallChatTyping);
            this.mSocket.off("sio-mall-clear-user-chat-list", this.clearAllMallChat);
            this.mSocket.off("sio-mall-delete-user-chat", this.deletemallchatnew);
            this.mSocket.off("initiateSocket", this.setinitiateSocket);
            this.mSocket.off("feed-chat-detail", this.getFeedsChatDetails);
            this.mSocket.off("send-feed-message", this.sendMessageNew);
            this.mSocket.off("get-feed-message", this.getFeedsUserMessage);
            this.mSocket.off("feed-message-response", this.getFeedsMessageResponse);
            this.mSocket.off("delete_chats", this.getFeedsDeleteSingleChat);
            this.mSocket.off("sio-fetch-online-offline-status", this.checkUserOnlineOfflineNew);
            this.mSocket.off("filled-chat-detail", this.getFeedFillDetail);
            this.mSocket.off("app/fileUpload", this.fileUploadListener);
            this.mSocket.off("app/received", this.fileReceivedListener);
            this.mSocket.off("app/fileDownload", this.fileDownloadListener);
            this.mSocket.off("app/download", this.fileDownloadStartListener);
            this.mSocket.off("GetMobileSettings", this.getMobileSettingsListener);
            this.mSocket.off("sc_get_user_Details", this.getUserDetailsListener);
            this.mSocket.off("updateMobilePushNotificationKey", this.getMobileLoginNotifyListener);
            this.mSocket.off("unsetMobilePushNotificationKey", this.removeMobileLoginNotifyListener);
            this.mSocket.off("checkMobileLoginKey", this.checkMobileLoginKeyListener);
            this.mSocket.off("app/phoneDownload", this.phoneDownloadListener);
            this.mSocket.off("app/phoneDataReceived", this.phoneDataListener);
            this.mSocket.off("sc_view_chat", this.viewStatusListener);
            // "changeProfileStatus" on the next line is paired with profileStatusListener, the
            // same field addAllListener registers for it.
            this.mSocket.off("sc_new_message", this.newFileMsgListener);
            this.mSocket.off("changeProfileStatus", this.profileStatusListener);
            this.mSocket.off("app/getMessageInfo", this.msgInfoListener);
            this.mSocket.off("sc_get_server_time", this.getServerTimeListener);
            this.mSocket.off("sc_to_conv_settings", this.toConvSetting);
            this.mSocket.off("sc_change_email", this.changeEmailListener);
            this.mSocket.off("sc_change_recovery_email", this.changeRecoveryEmail);
            this.mSocket.off("sc_change_recovery_phone", this.changeRecoveryPhone);
            this.mSocket.off("sc_chat_lock", this.chatLock);
            this.mSocket.off("sc_set_mobile_password_chat_lock", this.chatLockFromWeb);
            this.mSocket.off("sc_verify_email", this.chatLockEmailverify);
            this.mSocket.off("sc_change_timer", this.changeSecretTimerListener);
            this.mSocket.off("sc_drive_settings", this.updateGDSettingsListener);
            this.mSocket.off("sc_get_drive_settings", this.getGDSettingsListener);
            this.mSocket.off("sc_app_settings", this.getAppSettingsListener);
            this.mSocket.off("mall_chat_list", this.getMallChatListener);
            this.mSocket.off("mall_chat_list_listener", this.getMallAllChatListener);
            this.mSocket.off("app/getFilesizeInBytes", this.getFileUploadListener);
            this.mSocket.off("sc_settings", this.getSettingsListener);
            this.mSocket.off("getMobileConvId", this.getConvIdListener);
            this.mSocket.off("changeAdminSettings", this.getAdminSettingsListener);
            this.mSocket.off("sc_call", this.callListener);
            this.mSocket.off("sc_call_response", this.callResponseListener);
            this.mSocket.off("sc_call_ack", this.callAckListener);
            this.mSocket.off("sc_call_status", this.callStatusListener);
            this.mSocket.off("sc_call_status_response", this.callStatusResListener);
            this.mSocket.off("sc_get_offline_calls", this.offCallsListener);
            this.mSocket.off("RemoveCalls", this.removeCallsListener);
            this.mSocket.off("RemoveAllCalls", this.removeAllCallsListener);
            this.mSocket.off("sc_call_retry", this.retryCallConnectListener);
            this.mSocket.off("disconnect_call", this.disconnectCallListener);
            this.mSocket.off("sc_skipbackup_messages", this.skipBackupListener);
            this.mSocket.off("sc_conv_settings", this.convSettingsListener);
            this.mSocket.off("pingEvent", this.pingListener);
            this.mSocket.off("sc_get_message_details", this.getMessageDetailsListener);
            this.mSocket.off("RemovedByAdmin", this.removeAccountAdminListener);
            this.mSocket.off("sc_get_offline_deleted_status", this.statusdeleteAdminListener);
            this.mSocket.off("sc_remove_message_everyone", this.getDeleteMessage);
            this.mSocket.off("sc_deleted_message_ack", this.getSingleACK);
            this.mSocket.off("sc_get_offline_deleted_messages", this.getSingleOffline);
            this.mSocket.off("sc_change_new_security_code", this.changeSecurityCodeListener);
            this.mSocket.off("sc_update_phone_contact", this.updateContactListener);
            this.mSocket.off("sc_get_secret_keys", this.getSecretkeysListener);
            this.mSocket.off("userauthenticated", this.userAuthenticatedListener);
            this.mSocket.off("sc_get_location_admin", this.adminTrackStartListener);
            this.mSocket.off("sc_stop_location_admin", this.adminTrackStopListener);
            this.mSocket.off("sc_update_new_changes", this.updateinformation);
            this.mSocket.off("sc_webrtc_turn_message", this.turnMessage);
            this.mSocket.off("sc_listing_message", this.messagelistingListener);
            this.mSocket.off("sc_feed_message", this.messageFeedChatListener);
            this.mSocket.off("create_user", this.addUserListener);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Wraps the name and arguments in an EventData without touching the arguments, so nothing on
     * this path is decrypted. A null argument array is stored as null.
     */
    private EventData setEventCall(String eventName, Object... objects) {
        AppLogger.d("onMessageObserver 1", eventName);
        EventData eventData = new EventData();
        eventData.setEventName(eventName);
        eventData.setObjectsArray(objects);
        return eventData;
    }

    /**
     * Attaches the chat, status, call, settings and mall listeners, after newFeedsSockets has
     * attached the feed and live set. Each call adds another registration, so it is always paired
     * with a preceding removeAllListener, as in connect() and connectedListner; otherwise a
     * handler would run once per extra registration. mSocket is not null-checked, so a null socket
     * throws to the caller.
     */
    public void addAllListener() {
        Log.d("PrintASASA  IFFF", "addAllListener");
        AppLogger.e("CheckEventConnection", "listeners old");
        newFeedsSockets();
        mSocket.on("new message", onNewMessage);
        mSocket.on("sc_message", messageListener);
        mSocket.on("sc_chat_message", messagechatListener);
        mSocket.on("sc_chat_response", messagechatresListener);
        mSocket.on("sc_listing_message", messagelistingListener);
        mSocket.on("sc_feed_message", messageFeedChatListener);
        mSocket.on("viewuser", viewuserListener);
        mSocket.on("exitlivevideo", exiteLiveListener);
        mSocket.on("usercomment", usercommentListener);
        mSocket.on("likevideo", messageListenerlikevideo);
        mSocket.on("sc_get_comment", getcommentListener);
        mSocket.on("sc_message_live", messageListenerlive);
        mSocket.on("sc_ads_view_update", adsviews);
        mSocket.on("sc_ads_list", adsevent);
        mSocket.on("sc_push_video", pushvideo);
        mSocket.on("updatelocation", updatelocation);
        mSocket.on("sc_media_status", statusListener);
        mSocket.on("sc_media_status_response", statusResponseListener);
        mSocket.on("sc_media_message_status_update", statusUpdateListener);
        mSocket.on("sc_media_status_ack", statusAckListener);
        mSocket.on("sc_get_offline_status", statusOfflineListener);
        mSocket.on("sc_remove_media_status", statusRemoveListener);
        mSocket.on("sc_mute_status", statusMuteListener);
        mSocket.on("sc_get_media_status", statusFetchAllListener);
        mSocket.on("sc_media_status_privacy", statusPrivacyListener);
        mSocket.on("sc_listing_message_update", messagelistingupdateListener);
        mSocket.on("sc_feed_message_ack", messageFeedUpdateListener);
        mSocket.on("sc_rating", rating);
        mSocket.on("sc_clear_chat", clearchat);
        mSocket.on("sc_clear_user_db", clearDB);
        mSocket.on("sc_clear_single_user_chat", clearAllMsgs);
        mSocket.on("sc_mute_chat", Mute_Unmute);
        mSocket.on("sc_marked_chat", MarkRead_Unread);
        mSocket.on("sc_archived_chat", archive_unarchive);
        // Reads the field into a local and attaches create_user only when it is non-null; every
        // other listener here is attached without such a check.
        Emitter.Listener addUserListener = this.addUserListener;
        if (addUserListener != null) {
            mSocket.on("create_user", addUserListener);
        }
        mSocket.on("usercreated", userCreatedListener);
        mSocket.on("ReplyMessage", ReplyMessage);
        mSocket.on("sc_privacy_settings", privacysettings);
        mSocket.on("user joined", userJoinedListener);
        mSocket.on("Heartbeat", heartBeatListener);
        mSocket.on("sc_message_response", messageResponseListener);
        mSocket.on("group", groupListener);
        mSocket.on("sc_get_offline_messages", getMessageListener);
        mSocket.on("sc_listing_check_block_response", getCheckBlockListener);
        mSocket.on("sc_get_status_ack", getStatusAckListener);
        mSocket.on("sc_group_offline_message", getofflineMessageListener);
        mSocket.on("sc_message_status_update", messageStatusListener);
        mSocket.on("sc_message_ack", messageAckListener);
        mSocket.on("getCurrentTimeStatus", getCurrentTimeStatusListener);
        mSocket.on("sc_change_online_status", changeOnlineStatusListener);
        mSocket.on("UpdateOnlineStatus", updateOnlineStatusListener);
        mSocket.on("sio-change-online-offline-status", changeStateListener);
        mSocket.on("sc_see_status", changeFeedStateListener);
        mSocket.on("sc_feed_notification", notiCountListener);
        mSocket.on("sc_feed_notification_ack", notiCountACKListener);
        mSocket.on("sc_listing_check_block", blockACKListener);
        mSocket.on("sio-check-block-unblock-user", feedChatBlockListener);
        mSocket.on("sc_feed_message_status_update", feedChatStatusUpdateListener);
        mSocket.on("sc_typing", typingListener);
        mSocket.on("broadCastProfile", broadCastProfileListener);
        mSocket.on("stop typing", stopTypingListener);
        mSocket.on("create room", createRoomListener);
        mSocket.on("sc_new_room_connection", newRoomConnectionListener);
        mSocket.on("add contact", addContact);
        mSocket.on("sio-get-phone-contact", getFavouriteListener);
        mSocket.on("sio_get_all_story", getallStory);
        mSocket.on("sc_contacts", getContacts);
        mSocket.on("qrdata", qrDataListener);
        mSocket.on("uploadImage", imageUploadListener);
        mSocket.on("getGroupDetails", groupDetailsListener);
        mSocket.on("remove_user", removeUserListener);
        mSocket.on("sc_delete_account", deleteAccountListener);
        mSocket.on("mobileToWebLogout", Logoutlistener);
        mSocket.on("sc_block_user", BlockusermessageListener);
        mSocket.on("StarMessage", starredMessageListener);
        mSocket.on("RemoveMessage", removeMsgListener);
        mSocket.on("sc_delete_chat", deleteChatListener);
        mSocket.on("sc_to_delete_chat", todeleteChatListener);
        mSocket.on("sc_delete_chat_opponenet", deleteopponentListener);
        mSocket.on("sc_clear_chat_opponenet", clearchatopponentListener);
        mSocket.on("app/getGroupList", getGroupListener);
        mSocket.on("sc_report_spam_user", ReportSpamUserListener);
        mSocket.on("changeName", changeNameListener);
        mSocket.on("friend-list", getFrindenewlist);
        mSocket.on("sio-feed-fetch-chat-list", getFriendsChatList);
        mSocket.on("initiateSocket", setinitiateSocket);
        mSocket.on("sc_clear_feed_chat", feedsChatClear);
        mSocket.on("sio-mall-fetch-user-chat-list", getMallUserChatList);
        mSocket.on("sio-mall-send-chat-message", SendMallMessageListner);
        mSocket.on("sio-mall-fetch-chat-list", getMallChatList);
        mSocket.on("sio-mall-receive-chat-message", getMallMessageReceive);
        mSocket.on("sio-mall-chat-product-details", getmallchatProductDetail);
        mSocket.on("sio-mall-chat-acknowledge-message", mallchatAknowledge);
        mSocket.on("sio-mall-chat-seen-acknowledge-message", mallChatSeenAcknowledge);
        mSocket.on("sio-mall-chat-typing", getMallChatTyping);
        mSocket.on("sio-mall-clear-user-chat-list", clearAllMallChat);
        mSocket.on("sio-mall-delete-user-chat", deletemallchatnew);
        mSocket.on("feed-chat-detail", getFeedsChatDetails);
        mSocket.on("send-feed-message", sendMessageNew);
        mSocket.on("get-feed-message", getFeedsUserMessage);
        mSocket.on("feed-message-response", getFeedsMessageResponse);
        mSocket.on("sio-fetch-online-offline-status", checkUserOnlineOfflineNew);
        mSocket.on("filled-chat-detail", getFeedFillDetail);
        mSocket.on("delete_chats", getFeedsDeleteSingleChat);
        mSocket.on("app/fileUpload", fileUploadListener);
        mSocket.on("app/received", fileReceivedListener);
        mSocket.on("app/fileDownload", fileDownloadListener);
        mSocket.on("app/download", fileDownloadStartListener);
        mSocket.on("GetMobileSettings", getMobileSettingsListener);
        mSocket.on("sc_get_user_Details", getUserDetailsListener);
        mSocket.on("updateMobilePushNotificationKey", getMobileLoginNotifyListener);
        mSocket.on("unsetMobilePushNotificationKey", removeMobileLoginNotifyListener);
        mSocket.on("checkMobileLoginKey", checkMobileLoginKeyListener);
        mSocket.on("app/phoneDownload", phoneDownloadListener);
        mSocket.on("app/phoneDataReceived", phoneDataListener);
        mSocket.on("sc_view_chat", viewStatusListener);
        mSocket.on("sc_new_message", newFileMsgListener);
        mSocket.on("changeProfileStatus", profileStatusListener);
        mSocket.on("app/getMessageInfo", msgInfoListener);
        mSocket.on("sc_get_server_time", getServerTimeListener);
        mSocket.on("sc_to_conv_settings", toConvSetting);
        mSocket.on("sc_change_email", changeEmailListener);
        mSocket.on("sc_change_recovery_email", changeRecoveryEmail);
        mSocket.on("sc_change_recovery_phone", changeRecoveryPhone);
        mSocket.on("sc_chat_lock", chatLock);
        mSocket.on("sc_set_mobile_password_chat_lock", chatLockFromWeb);
        mSocket.on("sc_verify_email", chatLockEmailverify);
        mSocket.on("sc_change_timer", changeSecretTimerListener);
        mSocket.on("sc_drive_settings", updateGDSettingsListener);
        mSocket.on("sc_get_drive_settings", getGDSettingsListener);
        mSocket.on("sc_app_settings", getAppSettingsListener);
        mSocket.on("mall_chat_list", getMallChatListener);
        mSocket.on("mall_chat_list_listener", getMallAllChatListener);
        mSocket.on("app/getFilesizeInBytes", getFileUploadListener);
        mSocket.on("sc_settings", getSettingsListener);
        mSocket.on("getMobileConvId", getConvIdListener);
        mSocket.on("changeAdminSettings", getAdminSettingsListener);
        mSocket.on("sc_call", callListener);
        mSocket.on("sc_call_response", callResponseListener);
        mSocket.on("sc_call_ack", callAckListener);
        mSocket.on("sc_call_status", callStatusListener);
        mSocket.on("sc_call_status_response", callStatusResListener);
        mSocket.on("sc_get_offline_calls", offCallsListener);
        mSocket.on("RemoveCalls", removeCallsListener);
        mSocket.on("RemoveAllCalls", removeAllCallsListener);
        mSocket.on("sc_call_retry", retryCallConnectListener);
        mSocket.on("disconnect_call", disconnectCallListener);
        mSocket.on("sc_skipbackup_messages", skipBackupListener);
        mSocket.on("sc_conv_settings", convSettingsListener);
        mSocket.on("pingEvent", pingListener);
        mSocket.on("sc_get_message_details", getMessageDetailsListener);
        mSocket.on("RemovedByAdmin", removeAccountAdminListener);
        mSocket.on("sc_get_offline_deleted_status", statusdeleteAdminListener);
        mSocket.on("sc_remove_message_everyone", getDeleteMessage);
        mSocket.on("sc_deleted_message_ack", getSingleACK);
        mSocket.on("sc_get_offline_deleted_messages", getSingleOffline);
        mSocket.on("sc_change_new_security_code", changeSecurityCodeListener);
        mSocket.on("sc_update_phone_contact", updateContactListener);
        mSocket.on("sc_get_secret_keys", getSecretkeysListener);
        mSocket.on("userauthenticated", userAuthenticatedListener);
        mSocket.on("sc_get_location_admin", adminTrackStartListener);
        mSocket.on("sc_stop_location_admin", adminTrackStopListener);
        mSocket.on("sc_update_new_changes", updateinformation);
        mSocket.on("sc_webrtc_turn_message", turnMessage);
    }

    /**
     * Attaches four feed listeners and then calls connect() on the socket object itself, outside
     * the synchronized connect() method. The connect, disconnect, ping and pong handlers are
     * therefore not re-attached on this path, and nothing is detached first.
     */
    public void callFeedsMallBothListSockets() {
        this.mSocket = getSocket();
        this.mSocket.on("sio-feed-fetch-chat-list", getFriendsChatList);
        this.mSocket.on("get-feed-message", getFeedsUserMessage);
        this.mSocket.on("sio-feed-receive-chat-message", getFeedsMessageReceive);
        this.mSocket.on("sio-feed-receive-new-user-list", getUnknowFriendsChatList);
        Socket socket = this.mSocket;
        Log.d("SocketClass", "connect: ");
        // Connect the socket on the socket event thread
        socket.connect();
    }

    /**
     * Schedules on the main thread, 10 ms later, an initiateSocket emit that carries userId,
     * deviceId and gcmId. A failure reading the push id or the Android ID leaves that value as an
     * empty string; a JSON failure leaves the object partly filled, and the emit still happens.
     */
    public void callinitSocket() {
        Log.d("PrintASASA  IFFF", "callinitSocket");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                AppLogger.e("CheckEventConnection", "callinitSocket>>");
                EventMessage eventMessage = new EventMessage();
                JSONObject object = new JSONObject();
                String deviceId = "";
                String gcmId = "";
                try {
                    // FcmConfig.passFCMID is read when the task runs, not when it is scheduled, so
                    // a value stored within those 10 ms is picked up.
                    gcmId = FcmConfig.passFCMID;
                    // The Android ID is read through CoreController.mcontext, not through this
                    // class's context field.
                    deviceId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The user id comes from the context stored by init(); the device and push ids
                    // come from the sources read above.
                    object.put("userId", SessionManager.getInstance(SocketManager.this.context).getCurrentUserID());
                    object.put("deviceId", deviceId);
                    object.put("gcmId", gcmId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                eventMessage.setMessageObject(object);
                eventMessage.setEventName("initiateSocket");
                // Goes through send(). initiateSocket is not in excludedList, so with encryption
                // on and a token stored, the server receives ciphertext. The reply comes back
                // through setinitiateSocket to onInitSocketListener.
                SocketManager.getInstance().send(eventMessage.getMessageObject(), eventMessage.getEventName());
            }
        }, 10L);
    }

    /**
     * Synchronized so that two concurrent connect calls cannot interleave their off/on sequences on
     * the same socket. Any exception is logged and swallowed, so callers get no failure signal.
     */
    public synchronized void connect() {
        // The socket.io Emitter off() with no arguments detaches every listener on the socket, app
        // listeners included. Those are restored only by connectedListner after the connect event
        // fires.
        try {
            AppLogger.e(TAG, "connecting to socket>>");
            // The else branch also runs when mSocket is null. In that case only the listener sets
            // are rebuilt and mSocket.connect() is not called.
            if (mSocket != null && !mSocket.connected()) {
                AppLogger.e(TAG, "MyConnection NoConnection ");
                AppLogger.e(TAG, "On not  connected >>");
                // From here on, the socket has no app listeners until the connect handler's 300 ms
                // task reattaches them.
                mSocket.off();
                // Each lifecycle event is passed to off before on, with the same listener object.
                // Keep that pairing and order when adding an event here.
                mSocket.off("connect", onConnectMessage);
                mSocket.off("disconnect", onDisconnectMessage);
                mSocket.off("ping", onPingEvent);
                mSocket.off("pong", onPongEvent);

                mSocket.on("connect", onConnectMessage);
                mSocket.on("disconnect", onDisconnectMessage);
                mSocket.on("ping", onPingEvent);
                mSocket.on("pong", onPongEvent);

                Log.d("SocketClass", "connect: ");
                // Called only after all four lifecycle events have been handed to on.
                mSocket.connect();
                AppLogger.e(TAG, "connecting... >>");
            } else {
                AppLogger.e(TAG, "MyConnection YesConnection ");
                // Detaching before attaching keeps a connected socket from delivering each event
                // to the same handler twice.
                removeAllListener();
                addAllListener();
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * Emits the room id as a bare string under "room", bypassing send(), so it is never encrypted.
     * A null or empty id is dropped silently, and mSocket is used without a null check.
     * ROOM_STRING holds the same name.
     */
    public void createRoom(String isRoomID) {
        if (TextUtils.isEmpty(isRoomID)) return;
        mSocket.emit("room", isRoomID);
    }

    /**
     * removeAllListener runs before the connect/disconnect listeners go to off and before
     * mSocket.disconnect() is called. Ping and pong are not passed to off here. Failures are
     * logged, not thrown.
     */
    public void disconnect() {
        try {
            if (mSocket != null) {
                AppLogger.e(TAG, "disconnect: ");
                removeAllListener();
                mSocket.off("connect", onConnectMessage);
                // Because the disconnect handler is detached before mSocket.disconnect(),
                // onDisconnectMessage is no longer attached for this call. The static isConnected
                // flag is therefore not cleared here, and no "disconnect" reaches the callbacks.
                mSocket.off("disconnect", onDisconnectMessage);
                Log.d("SocketClass", "disconnect: ");
                mSocket.disconnect();
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "disconnect: ", e);
        }
    }

    /**
     * Replaces the static callback, stores the context used by the encryption checks, then builds
     * and connects a socket through getSocketIp. Calling it again creates another Socket object
     * and reassigns mSocket.
     */
    public void init(Context context, SocketCallBack callBack) {
        SocketManager.callBack = callBack;
        this.context = context;
        getSocketIp();
    }

    /**
     * args[0] is replaced in place by the getDecryptedMessage result only when all of these hold:
     * encryption is enabled, args is non-null, the event is neither create_user nor usercreated,
     * mSocket is set and connected(), args has at least one element, args[0] is not "ping timeout",
     * the event is not in excludedList, and the decryption succeeds (a non-null result). In every
     * other case args is forwarded unchanged.
     */
    public void invokeCallBack(String eventName, Object... args) {
        AppLogger.d(TAG, "filetest invokeCallBack: " + eventName);
        // For create_user the first argument is only logged. This reads args[0], so that event
        // must arrive with at least one argument.
        if (eventName.equals("create_user")) {
            String response = args[0].toString();
            AppLogger.d(TAG, "invokeCallBack: event name" + eventName);
            AppLogger.d(TAG, "invokeCallBack: response:" + response);
        }
        if (AppUtils.isEncryptionEnabled(context) && args != null && !eventName.equals("create_user") && !eventName.equals("usercreated")) {
            try {
                AppLogger.d(TAG, "invokeCallBack: event name" + eventName + "response" + args);
                if (mSocket != null && mSocket.connected()) {
                    try {
                        if (args.length > 0) {
                            String response = args[0].toString();
                            // Worked case, with encryption on and the socket connected: event
                            // "sc_message" with args {cipher} makes args[0] the decrypted text.
                            // Event "sc_settings" is stopped by excludedList and left as is. An
                            // args[0] equal to "ping timeout" is left as is whatever the event.
                            if (!response.equals("ping timeout")) {
                                if (!excludedList.contains(eventName)) {
                                    AppLogger.d(TAG, "invokeCallBack: event name" + eventName);
                                    SessionManager.getInstance(context).getSecurityTokenHash();
                                    String result = getDecryptedMessage(context, response, eventName);
                                    // Both callbacks receive this same array, so both see the
                                    // replaced value. A failed decryption gives null, and then
                                    // the original args[0] is forwarded.
                                    if (result != null) {
                                        args[0] = result;
                                    }
                                    AppLogger.d(TAG, "invokeCallBack: response result " + result);
                                }
                            }
                        }
                    } catch (Exception e) {
                        AppLogger.e(TAG, "invokeCallBack: ", e);
                    }
                } else {
                    // When mSocket is null or not connected(), getSocketIp is triggered and the event
                    // is passed on undecrypted.
                    getSocketIp();
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "onSuccessListener: ", e);
            }
        }
        // Both receivers are called even when decryption failed or an exception was caught above:
        // callBack first, then messageServiceCallBack, each with the same array.
        if (callBack != null) {
            callBack.onSuccessListener(eventName, args);
        }
        if (messageServiceCallBack != null) {
            messageServiceCallBack.onSuccessListener(eventName, args);
        }
    }

    /**
     * With no socket, triggers getSocketIp (which builds and connects one) and reports false for
     * this call. Otherwise it reports the socket's own state, which can differ from the static
     * isConnected flag.
     */
    public boolean isConnected() {
        if (mSocket == null) {
            getSocketIp();
            return false;
        } else return mSocket.connected();
    }

    /**
     * Attaches the feed-chat and live/PK listeners. Like addAllListener it has no off step, so it
     * relies on removeFeedsSockets having run first. removeFeedsSockets passes each of these names
     * to off with the same listener object.
     */
    public void newFeedsSockets() {
        AppLogger.e("CheckEventConnection", "listeners new");
        //new sockets
        mSocket.on("sio-logout-from-all-device", logoutfromALlDevices);
        mSocket.on("sio-feed-fetch-user-chat-list", getFeedsUserChatList);
        mSocket.on("sio-feed-chat-typing", getFeedsNewChatTyping);
        mSocket.on("sio-feed-send-chat-message", SendFeedsMessageListner);
        mSocket.on("sio-feed-receive-chat-message", getFeedsMessageReceive);
        mSocket.on("sio-feed-chat-acknowledge-message", feedsNewchatAknowledge);
        mSocket.on("sio-fetch-user-info", getfeedchatUserDetail);
        mSocket.on("sio-feed-send-forward-message", getForwardedChat);
        mSocket.on("sio-feed-delete-user-chat", deleteFeedsChat);
        mSocket.on("sio-feed-clear-user-chat-list", clearAllFeedsChat);
        mSocket.on("sio-feed-accept-chat-request", feedsAcceptChat);
        mSocket.on("sio-feed-receive-new-user-list", getUnknowFriendsChatList);
        mSocket.on("sio-feed-fetch-msg-info-by-fcrid", getFriendsChatListByFCRID);

        /***********************************************************go live socket*********************************************/
        mSocket.on("sio_join_user_room", getJoinRoomListener);
        mSocket.on("sio_get_live_status", getliveStatus);
        mSocket.on("sio_feed_live_users", getfeedLiveUser);
        mSocket.on("sio_top_gifters", getTopGifter);
        mSocket.on("sio_get_join_user_list", getJoinUsersListener);
        mSocket.on("sio_send_live_pk_request", sendpkrequest);
        mSocket.on("sio_leave_user_room", getLeaveRoomListener);
        mSocket.on("sio_get_comment_message_list", getLiveCommentsListener);
        mSocket.on("sio_send_comment_message", sendCommentGoLive);
        mSocket.on("sio_like_live_broadcast", sendLikeGoLive);
        mSocket.on("sio_get_live_join_user_count", getLiveUserCountListener);
        mSocket.on("sio_get_user_info", getUserInfoListener);
        mSocket.on("sio_get_all_live_user_list", getAllLiveUserListener);
        mSocket.on("sio_get_followers_live_list", getfollowerlistListener);
        mSocket.on("sio_get_golive_endlive_user_info", getgoliveendliveListener);
        //live PK socket
        mSocket.on("sio_get_all_user_pk_request_list", getLivePkRequestListeners);
        mSocket.on("sio_live_pk_time_slot", getPkTimeSlotListener);
        mSocket.on("sio_start_live_pk", getStartLivePkListeners);
        mSocket.on("sio_get_live_pk_info", getPkInfoListener);


        mSocket.on("sio_exit_go_live_host_user", exitGoLiveListener);

        mSocket.on("sio_get_all_live_friend_list", getAllLiveFriendsListener);

        mSocket.on("sio_accept_live_pk_request", getAcceptPkRequestListener);
        mSocket.on("sio_reject_live_pk_request", getRejectPkRequestListener);
        mSocket.on("sio_kick_out", getKickOutListener);
        mSocket.on("sio_pk_request_count", getPkRequestCountListener);
        mSocket.on("sio_block_user", getPkBlockUserListener);
        mSocket.on("sio_send_gift_pk", getSendGiftListener);
        mSocket.on("sio_pk_result", getPkResultListener);
        mSocket.on("sio_report_live_pk", getReportPkListener);
        mSocket.on("sio_play_random_pk", getRandomPkListener);
        mSocket.on("sio_leave_random_pk", getLeaveRandomPkListener);
        mSocket.on("sio_restart_pk", getRestartPkListener);
        mSocket.on("sio_get_latest_live_user_story", getOnlineActiveStories);
        mSocket.on("sio_exit_force_live_user", setExitForceLiveUser);
        mSocket.on("sio_action_on_live", getLiveActionListener);


    }

    /**
     * Opens no connection itself. When mSocket is null it takes mSocketNew, then hands the name
     * and arguments to both callbacks unchanged, with no decryption step.
     */
    public void reconnect(String eventName, Object... args) {
        if (mSocket == null)
            mSocket = mSocketNew;
        if (callBack != null) {
            callBack.onSuccessListener(eventName, args);
        }
        if (messageServiceCallBack != null) {
            messageServiceCallBack.onSuccessListener(eventName, args);
        }
    }

    /**
     * Counterpart of newFeedsSockets, called first inside removeAllListener. With mSocket null the
     * first off throws, and removeAllListener catches it.
     */
    public void removeFeedsSockets() {
        //new sockets
        mSocket.off("sio-logout-from-all-device", logoutfromALlDevices);
        mSocket.off("sio-feed-fetch-user-chat-list", getFeedsUserChatList);
        mSocket.off("sio-feed-chat-typing", getFeedsNewChatTyping);
        mSocket.off("sio-feed-send-chat-message", SendFeedsMessageListner);
        mSocket.off("sio-feed-receive-chat-message", getFeedsMessageReceive);
        mSocket.off("sio-feed-chat-acknowledge-message", feedsNewchatAknowledge);
        mSocket.off("sio-fetch-user-info", getfeedchatUserDetail);
        mSocket.off("sio-feed-send-forward-message", getForwardedChat);
        mSocket.off("sio-feed-delete-user-chat", deleteFeedsChat);
        mSocket.off("sio-feed-clear-user-chat-list", clearAllFeedsChat);
        mSocket.off("sio-feed-accept-chat-request", feedsAcceptChat);
        mSocket.off("sio-feed-receive-new-user-list", getUnknowFriendsChatList);
        mSocket.off("sio-feed-fetch-msg-info-by-fcrid", getFriendsChatListByFCRID);
        /***********************************************************go live socket*********************************************/
        mSocket.off("sio_get_live_status", getliveStatus);
        mSocket.off("sio_get_golive_endlive_user_info", getgoliveendliveListener);
        mSocket.off("sio_join_user_room", getJoinRoomListener);
        mSocket.off("sio_get_join_user_list", getJoinUsersListener);
        mSocket.off("sio_leave_user_room", getLeaveRoomListener);
        mSocket.off("sio_get_comment_message_list", getLiveCommentsListener);
        mSocket.off("sio_send_comment_message", sendCommentGoLive);
        mSocket.off("sio_top_gifters", getTopGifter);
        mSocket.off("sio_like_live_broadcast", sendLikeGoLive);
        mSocket.off("sio_feed_live_users", getfeedLiveUser);
        mSocket.off("sio_get_live_join_user_count", getLiveUserCountListener);
        mSocket.off("sio_get_user_info", getUserInfoListener);
        mSocket.off("sio_get_all_live_user_list", getAllLiveUserListener);
        mSocket.off("sio_get_followers_live_list", getfollowerlistListener);
        //live PK socket
        mSocket.off("sio_get_all_user_pk_request_list", getLivePkRequestListeners);
        mSocket.off("sio_start_live_pk", getStartLivePkListeners);
        mSocket.off("sio_live_pk_time_slot", getPkTimeSlotListener);
        mSocket.off("sio_get_live_pk_info", getPkInfoListener);
        mSocket.off("sio_send_live_pk_request", sendpkrequest);

        mSocket.off("sio_exit_go_live_host_user", exitGoLiveListener);
        mSocket.off("sio_get_all_live_friend_list", getAllLiveFriendsListener);

        mSocket.off("sio_accept_live_pk_request", getAcceptPkRequestListener);
        mSocket.off("sio_reject_live_pk_request", getRejectPkRequestListener);
        mSocket.off("sio_kick_out", getKickOutListener);
        mSocket.off("sio_pk_request_count", getPkRequestCountListener);
        mSocket.off("sio_block_user", getPkBlockUserListener);
        mSocket.off("sio_send_gift_pk", getSendGiftListener);
        mSocket.off("sio_pk_result", getPkResultListener);
        mSocket.off("sio_report_live_pk", getReportPkListener);
        mSocket.off("sio_play_random_pk", getRandomPkListener);
        mSocket.off("sio_leave_random_pk", getLeaveRandomPkListener);
        mSocket.off("sio_restart_pk", getRestartPkListener);
        mSocket.off("sio_get_latest_live_user_story", getOnlineActiveStories);
        mSocket.off("sio_exit_force_live_user", setExitForceLiveUser);
        mSocket.off("sio_action_on_live", getLiveActionListener);


    }

    /**
     * Returns the eagerly built instance. It exists before init() runs, so callers can reach it
     * while mSocket and context are still null.
     */
    public static SocketManager getInstance() {
        return mSocketManager;
    }


    /**
     * Sets the per-instance second receiver. Unlike the static callBack, it survives
     * clearCallBack().
     */
    public void setCallBack(SocketCallBack serviceCallBack) {
        this.messageServiceCallBack = serviceCallBack;
    }

    /**
     * Clears only the static callBack; messageServiceCallBack keeps receiving events.
     */
    public static void clearCallBack() {
        callBack = null;
    }


    /**
     * Emits directly on mSocket, skipping send(). Because app/fileUpload is in excludedList,
     * send() would also have emitted the object unencrypted.
     */
    public void Upload(JSONObject jsonObject) {
        mSocket.emit("app/fileUpload", jsonObject);

    }


    private void mallChatOFFEvents() {

    }


    private void mallChatONEvents() {

    }


    public void notiChatConnect() {

    }

    /**
     * Called from the connect handler. After 300 ms on the main thread it detaches and reattaches
     * every app listener, which restores them after connect() removed them all with off(). The
     * initiateSocket emit is scheduled at 10 ms, so it runs before this.
     */
    public void connectedListner() {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                AppLogger.d("socketcheck", "on connect socket");
                removeAllListener();
                addAllListener();
            }
        }, 300);

    }


    /**
     * The null literal is passed as the varargs array itself, so the posted EventData has an empty
     * name and a null argument array. Observers receive that blank entry, not a null value.
     */
    public void setEmptyInitSocket() {
        AppLogger.d("EVENT_initiateSocket 3", "setEmptyInitSocket");
        onInitSocketListener.postValue(setEventCall("", null));

    }

    /**
     * Returns the current mSocket, which getSocketIp can replace and which is null before init().
     */
    public Socket getSocket() {
        return mSocket;
    }

    // Encrypts the payload unless encryption is off or the event is excluded, then emits it
    public void send(Object message, String event) {
            // Encryption is skipped when encryption is off for the context, when message is null,
            // or when the name is in excludedList. Example: send(json, "sc_message") with
            // encryption on and a token stored emits the encrypted String; with no token,
            // getEncryptedMessage returns json and the JSONObject itself is emitted.
            boolean secureEnabled = AppUtils.isEncryptionEnabled(context)
                    && message != null
                    && !excludedList.contains(event);

            Object finalPayload = message;

            if (secureEnabled) {
                finalPayload = getEncryptedMessage(context, message, event);
            }
            Object data = finalPayload;
                // Every case emits under the name it matched. An event with no case is neither
                // emitted nor logged, so a new outgoing event needs its own case here. A null
                // event makes the String switch throw NullPointerException, and mSocket is used
                // without a null check.
                switch (event) {
                    case "changeName": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_offline_deleted_messages": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_app_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_user_Details": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "Heartbeat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_marked_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_ads_view_update": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_followers_live_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-accept-chat-request": {
                        // Supplying an Ack lets the server answer this emit, but the answer is
                        // dropped here. Server-pushed sio-feed-accept-chat-request events still
                        // reach feedsAcceptChat through invokeCallBack.
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                // response not used
                            }
                        });
                        break;
                    }
                    case "sio-feed-send-forward-message": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                // The ack arguments become an EventData tagged with the literal
                                // event name and go to the default EventBus, not to
                                // onMessageObserver. Subscribers must listen there for this reply.
                                // The same pattern is used by the other sio-feed-*, sio-mall-* ack
                                // cases, sio_get_all_story, sc_clear_feed_chat,
                                // sio-fetch-user-info, sio-logout-from-all-device,
                                // sio-get-phone-contact and sio_feed_live_users.
                                EventData eventData = setEventCall("sio-feed-send-forward-message", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "send-feed-message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_message_response": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_group_offline_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_status_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_delete_account": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_feed_message_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/getMessageInfo": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_new_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-fetch-msg-info-by-fcrid": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_join_user_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_remove_media_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "updatelocation": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed sio_get_all_story events reach
                    // the callbacks through getallStory.
                    case "sio_get_all_story": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio_get_all_story", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "mall_chat_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_live_pk_time_slot": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_all_live_friend_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // Reached from callinitSocket. The server's answer is delivered by
                    // setinitiateSocket to onInitSocketListener.
                    case "initiateSocket": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_live_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "userauthenticated": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "getGroupDetails": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_block_user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "updateMobilePushNotificationKey": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "RemoveMessage": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events of this name go through
                    // getMallUserChatList to the callbacks.
                    case "sio-mall-fetch-user-chat-list": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-mall-fetch-user-chat-list", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sio_send_comment_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_report_live_pk": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "getMobileConvId": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "exitlivevideo": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // sc_settings is in excludedList, so data here is always the caller's original
                    // object.
                    case "sc_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-receive-new-user-list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "stop typing": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_play_random_pk": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "getCurrentTimeStatus": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_user_info": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus. The listener attached for this name does
                    // nothing with pushed events.
                    case "sio-mall-delete-user-chat": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-mall-delete-user-chat", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_stop_location_admin": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "usercomment": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_archived_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_drive_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "mobileToWebLogout": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // qrdata is in excludedList, so it is emitted unencrypted.
                    case "qrdata": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // usercreated is in excludedList, so it is emitted unencrypted.
                    case "usercreated": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_action_on_live": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through
                    // getFeedsUserChatList to the callbacks.
                    case "sio-feed-fetch-user-chat-list": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-feed-fetch-user-chat-list", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sio_get_comment_message_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_comment": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "feed-message-response": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_feed_message_status_update": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "RemoveAllCalls": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_call_retry": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_deleted_message_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_push_video": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed sc_clear_feed_chat events go
                    // through feedsChatClear to the callbacks.
                    case "sc_clear_feed_chat": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sc_clear_feed_chat", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_to_conv_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_leave_random_pk": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_listing_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_skipbackup_messages": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_change_new_security_code": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_report_spam_user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_exit_force_live_user": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                // This ack goes to onMessageObserver through postValue(), not to
                                // the EventBus. Code subscribed to the bus never sees
                                // it. postValue() is used so the callback may run off the main
                                // thread.
                                onMessageObserver.postValue(setEventCall("sio_exit_force_live_user", args));
                            }
                        });
                        break;
                    }
                    case "create room": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/phoneDownload": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // create_user is in excludedList, so it is emitted unencrypted.
                    case "create_user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "user joined": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events of this name go through
                    // SendFeedsMessageListner to the callbacks.
                    case "sio-feed-send-chat-message": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-feed-send-chat-message", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "delete_chats": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_message_details": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "pingEvent": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_message_live": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_secret_keys": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "remove_user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_privacy_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_send_live_pk_request": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-chat-typing": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_all_user_pk_request_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_mute_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/received": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "add contact": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_update_phone_contact": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "likevideo": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_drive_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_feed_notification": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed product details go through
                    // getmallchatProductDetail to the callbacks.
                    case "sio-mall-chat-product-details": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-mall-chat-product-details", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_see_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "StarMessage": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_offline_messages": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "feed-chat-detail": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "group": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_live_join_user_count": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_pk_request_count": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/getGroupList": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack is published on onMessageObserver under the same name that
                    // sendLikeGoLive uses, so acknowledgements and pushed likes arrive as one
                    // stream.
                    case "sio_like_live_broadcast": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                onMessageObserver.postValue(setEventCall("sio_like_live_broadcast", args));
                            }
                        });
                        break;
                    }
                    case "sc_remove_message_everyone": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_location_admin": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // app/fileUpload is in excludedList, so this matches what Upload() emits.
                    case "app/fileUpload": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "get-feed-message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_chat_lock": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_listing_check_block": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "changeProfileStatus": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-fetch-chat-list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_top_gifters": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_accept_live_pk_request": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_golive_endlive_user_info": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_feed_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through getMallChatList
                    // to the callbacks.
                    case "sio-mall-fetch-chat-list": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-mall-fetch-chat-list", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through
                    // getfeedchatUserDetail to the callbacks.
                    case "sio-fetch-user-info": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-fetch-user-info", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_new_room_connection": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_media_status_response": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_leave_user_room": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_offline_deleted_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_webrtc_turn_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_media_status_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_media_status_privacy": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/getFilesizeInBytes": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through
                    // SendMallMessageListner to the callbacks.
                    case "sio-mall-send-chat-message": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-mall-send-chat-message", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sio_start_live_pk": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_update_new_changes": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_verify_email": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through
                    // logoutfromALlDevices to the callbacks.
                    case "sio-logout-from-all-device": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-logout-from-all-device", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_listing_message_update": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_to_delete_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_change_online_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_set_mobile_password_chat_lock": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack is published on onMessageObserver, on the same stream and under the
                    // same name as pushed events from getPkBlockUserListener.
                    case "sio_block_user": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                onMessageObserver.postValue(setEventCall("sio_block_user", args));
                            }
                        });
                        break;
                    }
                    case "sio-check-block-unblock-user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_offline_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_mute_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_rating": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_ads_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-change-online-offline-status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "broadCastProfile": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_clear_chat_opponenet": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_clear_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_chat_message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_typing": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_change_recovery_email": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_change_recovery_phone": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_pk_result": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // sc_get_server_time is in excludedList, so it is emitted unencrypted.
                    case "sc_get_server_time": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-mall-chat-acknowledge-message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_clear_user_db": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-chat-acknowledge-message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus under the same name that getFavouriteListener
                    // posts, so both reach the same subscribers.
                    case "sio-get-phone-contact": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-get-phone-contact", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "uploadImage": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_contacts": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through getfeedLiveUser
                    // to the callbacks.
                    case "sio_feed_live_users": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio_feed_live_users", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_delete_chat_opponenet": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus, while pushed events go through deleteFeedsChat
                    // to the callbacks.
                    case "sio-feed-delete-user-chat": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-feed-delete-user-chat", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_media_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack goes to the EventBus. The feed counterpart,
                    // sio-feed-clear-user-chat-list, discards its ack.
                    case "sio-mall-clear-user-chat-list": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = setEventCall("sio-mall-clear-user-chat-list", args);
                                EventBus.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    // The ack is published on onMessageObserver under the same name that
                    // getKickOutListener uses.
                    case "sio_kick_out": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                onMessageObserver.postValue(setEventCall("sio_kick_out", args));
                            }
                        });
                        break;
                    }
                    case "sio_send_gift_pk": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-fetch-online-offline-status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_change_email": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "viewuser": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_change_timer": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_delete_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_chat_response": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "friend-list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "RemoveCalls": {
                        mSocket.emit(event, data);
                        break;
                    }

                    // Call, sent over the call socket
                    case "sc_webrtc_turn_message_from_caller": {
                        // The only case that emits on mCallSocket instead of mSocket. The name is
                        // in excludedList, so data is never encrypted.
                        mCallSocket.emit("sc_webrtc_turn_message_from_caller", data);
                        break;
                    }
                    case "sc_view_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "liveuser": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // disconnect_call is in excludedList and is emitted on mSocket, not on the
                    // call socket field.
                    case "disconnect_call": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_call_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-mall-chat-typing": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "ReplyMessage": {
                        mSocket.emit(event, data);
                        break;
                    }
                    // The ack is published on onMessageObserver under the same name that
                    // getJoinRoomListener uses.
                    case "sio_join_user_room": {
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                onMessageObserver.postValue(setEventCall("sio_join_user_room", args));
                            }
                        });
                        break;
                    }
                    case "sc_message_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "GetMobileSettings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-clear-user-chat-list": {
                        // Requests an ack and discards it, as with sio-feed-accept-chat-request.
                        // The mall counterpart "sio-mall-clear-user-chat-list" does post its reply
                        // to the EventBus.
                        mSocket.emit(event, data, new Ack() {
                            @Override
                            public void call(Object... args) {
                                // response not used
                            }
                        });
                        break;
                    }
                    case "sc_get_offline_calls": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_all_live_user_list": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/phoneDataReceived": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "mall_chat_list_listener": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_conv_settings": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_listing_check_block_response": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_clear_single_user_chat": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "checkMobileLoginKey": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/fileDownload": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-receive-chat-message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "unsetMobilePushNotificationKey": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_media_message_status_update": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_get_media_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_call": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_message_status_update": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_feed_notification_ack": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_restart_pk": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_exit_go_live_host_user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "UpdateOnlineStatus": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_get_live_pk_info": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_reject_live_pk_request": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "new message": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "app/download": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sc_call_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                }


    }

    /**
     * Posts an EventData with an empty name and a null argument array on onMessageObserver, so
     * observers receive a blank entry rather than a null value.
     */
    public void setEmptyObserver() {
        onMessageObserver.postValue(setEventCall("", null));
    }
}
