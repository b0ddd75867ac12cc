package com.chat.pickzon.core.socket;

/**
 * Every field is a static final String or long set from a literal, so each is a compile-time
 * constant that javac copies into the classes that use it. After changing a value, recompile every
 * user, or the old value stays in use there. Fields without public are reachable only inside this
 * package, and private ones only inside this class.
 */
public final class SocketManager {

    static final String EVENT_CHANGE_SECURITY_CODE = "sc_change_new_security_code";
    static final String EVENT_GET_MOBILE_SETTINGS = "GetMobileSettings";
    /**
     * This is public while EVENT_CHANGE_SECURITY_CODE and EVENT_GET_MOBILE_SETTINGS above are
     * package-private. Widening or narrowing access changes which packages compile against the
     * name.
     */
    public static final String EVENT_GET_OFFLINE_CALLS = "sc_get_offline_calls";

    public static final String EVENT_PK_REQUEST_COUNT = "sio_pk_request_count"; //Live Video
    /**
     * This is distinct from EVENT_FILE_DOWNLOAD ("app/fileDownload") and EVENT_PHONE_DOWNLOAD. The
     * app/ values look like paths but are plain event names.
     */
    public static final String EVENT_START_FILE_DOWNLOAD = "app/download"; //download
    public static final String EVENT_REJECT_PK_REQUEST = "sio_reject_live_pk_request";
    public static final String EVENT_REPORT_SPAM_USER = "sc_report_spam_user";
    public static final String EVENT_LIKEVIDEO = "likevideo";
    public static final String EVENT_QR_DATA = "qrdata";
    /**
     * The value is matched exactly, mixed case included, so the capital C stays for the name to
     * line up with the other end.
     */
    public static final String EVENT_QR_DATA_RES = "qrdataresponsCe";
    public static final String EVENT_USERCOMMENT = "usercomment";
    /**
     * Group action codes are decimal strings compared as text, so "7" and "07" do not match. They
     * are not declared in numeric order, so check the whole set for a clashing value before adding
     * one.
     */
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

    /**
     * Event names are case-sensitive, and the capital D is part of this one.
     */
    public static final String EVENT_GET_USER_DETAILS = "sc_get_user_Details";

    static final String EVENT_GET_GROUP_LIST = "app/getGroupList";
    static final String ACTION_GET_GROUP_CHAT_HISTORY = "13";
    public static final String ACTION_GET_OFFLINE_CREATED_GROUPS = "14";

    public static final String ACTION_ACK_GROUP_EVENTS = "11";
    /**
     * ACTION_EVENT_GROUP_ACK_NEW also holds "12", so weigh any change to one value against the
     * other.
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


    /**
     * This is the only non-string constant. The name carries no unit, so 90000 means 90 seconds
     * only where callers treat it as milliseconds.
     */
    public static final long CONTACT_REFRESH_TIMEOUT = 90000;

    private static final String EVENT_HEARTBEAT = "Heartbeat";
    public static final String EVENT_GET_CONTACTS = "sc_contacts";
    /**
     * The space is part of the event name. The same holds for "user joined", "create room", "stop
     * typing" and "new message".
     */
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
    /**
     * This is not EVENT_STATUS_DELETE, which sends "sc_remove_media_status". This one sends
     * "sc_get_offline_deleted_status".
     */
    public static final String EVENT_STATUSDELETE = "sc_get_offline_deleted_status";


    /**
     * "sc_remove_message_everyone" differs from EVENT_REMOVE_MESSAGE ("RemoveMessage"), so pick by
     * value, not by the similar constant names.
     */
    public static final String EVENT_DELETE_MESSAGE = "sc_remove_message_everyone";
    public static final String EVENT_MESSAGE = "sc_message";
    public static final String EVENT_MESSAGE_ACK = "sc_message_ack";
    public static final String EVENT_MESSAGE_STATUS_UPDATE = "sc_message_status_update";

    public static final String EVENT_GET_APP_SETTINGS = "sc_app_settings";
    public static final String EVENT_ADS_LIST = "sc_ads_list";
    public static final String EVENT_ADS_VIEWS = "sc_ads_view_update";

    public static final String EVENT_REPLY_MESSAGE = "ReplyMessage";
    static final String ACTION_EVENT_GROUP_ACK = "21";
    /**
     * Holds the same value "12" as ACTION_ACK_GROUP_MESSAGE, so the two cannot be told apart by
     * value. Java also rejects both as case labels in one switch over the action string.
     */
    static final String ACTION_EVENT_GROUP_ACK_NEW = "12";


    public static final String EVENT_FILE_UPLOAD = "app/fileUpload";
    public static final String EVENT_IMAGE_UPLOAD = "uploadImage";
    public static final String EVENT_CHANGE_PROFILE_STATUS = "changeProfileStatus";
    public static final String EVENT_GET_LIVE_FRIEND_LIST = "sio_get_all_live_friend_list";//Live Video
    /**
     * The mixed prefixes (sc_, sio_, sio-, app/) and separators are part of each value. Only the
     * exact string is matched, so a value cannot be tidied into one naming style without changing
     * which event it names.
     */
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

    /**
     * EVENT_TO_DELETECHAT ("sc_to_delete_chat") and DELETE_OPPONENT are separate names with values
     * of their own, so this value covers only "sc_delete_chat".
     */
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
    /**
     * The value names offline messages although the constant says GET_MESSAGE, so go by the value
     * when tracing traffic.
     */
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
    /**
     * This is separate from EVENT_CHANGE_ST, whose value uses the sio- prefix and hyphens, so the
     * two are different events.
     */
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

    /**
     * EVENT_CLEAR_ALL_MESSAGES ("sc_clear_single_user_chat") and EVENT_CLEAR_CHAT_OPPENENT are
     * separate events from this one.
     */
    public static final String EVENT_CLEAR_CHAT = "sc_clear_chat";

    public static final String EVENT_LIVE_ACTION = "sio_action_on_live";
    public static final String EVENT_GET_LIVE_REQUEST_PK = "sio_get_all_user_pk_request_list";
    public static final String EVENT_GET_TIME_SLOT_PK = "sio_live_pk_time_slot";


    public static final String EVENT_TopGifter = "sio_top_gifters";
    public static final String EVENT_REMOVE_MOBILE_LOGIN_NOTIFICATION = "unsetMobilePushNotificationKey";
    public static final String EVENT_PING = "pingEvent";
    /**
     * The value reads as a phone-contact request, not as anything named favorite.
     */
    public static final String EVENT_GET_FAVORITE = "sio-get-phone-contact";
    /**
     * The value is kept byte for byte, and the event matches only this exact spelling.
     * EVENT_CLEAR_CHAT_OPPENENT uses the same spelling.
     */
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
    /**
     * The value names a block/unblock check, not a block action. EVENT_BLOCK_USER carries the
     * separate "sc_block_user" event.
     */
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

}
