package com.chat.pickzon.core.socket;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.SessionManager;

import kf.o_2;
import kf.q_2;
import kf.u_2;

/**
 * Holds one socket in mSocket and sends every incoming event through invokeCallBack to two
 * receivers: the static callBack, which all instances share, and the per-instance
 * messageServiceCallBack.
 */
public final class SocketManager {
    /**
     * Static, so each init call replaces the receiver for every SocketManager instance, and the
     * last caller wins.
     */
    public static SocketCallBack callBack;
    public static boolean isConnected;
    private static final String TAG = SocketManager.class.getSimpleName();
    private Context context;
    public o_2 mSocket;
    private SocketCallBack messageServiceCallBack;
    private o_2 mSocketNew;

    private lf.a_2.a_3 onConnectMessage;
    private lf.a_2.a_3 onDisconnectMessage;
    private lf.a_2.a_3 onPingEvent;
    private lf.a_2.a_3 onPongEvent;
    private lf.a_2.a_3 getFriendsChatListByFCRID;
    private lf.a_2.a_3 getUnknowFriendsChatList;
    private lf.a_2.a_3 getFeedsUserChatList;
    private lf.a_2.a_3 getJoinRoomListener;
    private lf.a_2.a_3 getfeedLiveUser;
    private lf.a_2.a_3 getliveStatus;
    private lf.a_2.a_3 getTopGifter;
    private lf.a_2.a_3 getfollowerlistListener;
    private lf.a_2.a_3 getgoliveendliveListener;
    private lf.a_2.a_3 getAllLiveUserListener;
    private lf.a_2.a_3 exitGoLiveListener;
    private lf.a_2.a_3 getAllLiveFriendsListener;
    private lf.a_2.a_3 getPkRequestCountListener;
    private lf.a_2.a_3 setExitForceLiveUser;
    private lf.a_2.a_3 getAcceptPkRequestListener;
    private lf.a_2.a_3 getRejectPkRequestListener;
    private lf.a_2.a_3 getKickOutListener;
    private lf.a_2.a_3 getPkBlockUserListener;
    private lf.a_2.a_3 getSendGiftListener;
    private lf.a_2.a_3 getPkResultListener;
    private lf.a_2.a_3 getReportPkListener;
    private lf.a_2.a_3 getRandomPkListener;
    private lf.a_2.a_3 getLeaveRandomPkListener;
    private lf.a_2.a_3 getRestartPkListener;
    private lf.a_2.a_3 getLiveActionListener;
    private lf.a_2.a_3 getOnlineActiveStories;
    private lf.a_2.a_3 getLivePkRequestListeners;
    private lf.a_2.a_3 getStartLivePkListeners;
    private lf.a_2.a_3 getPkTimeSlotListener;
    private lf.a_2.a_3 getPkInfoListener;
    private lf.a_2.a_3 getJoinUsersListener;
    private lf.a_2.a_3 sendpkrequest;
    private lf.a_2.a_3 getUserInfoListener;
    private lf.a_2.a_3 getLeaveRoomListener;
    private lf.a_2.a_3 logoutfromALlDevices;
    private lf.a_2.a_3 getfeedchatUserDetail;
    private lf.a_2.a_3 getForwardedChat;
    private lf.a_2.a_3 feedsNewchatAknowledge;
    private lf.a_2.a_3 getFeedsNewChatTyping;
    private lf.a_2.a_3 clearAllFeedsChat;
    private lf.a_2.a_3 feedsAcceptChat;
    private lf.a_2.a_3 deleteFeedsChat;
    private lf.a_2.a_3 SendFeedsMessageListner;
    private lf.a_2.a_3 getFeedsMessageReceive;
    private lf.a_2.a_3 getLiveCommentsListener;
    private lf.a_2.a_3 sendCommentGoLive;
    private lf.a_2.a_3 sendLikeGoLive;
    private lf.a_2.a_3 getLiveUserCountListener;

    /**
     * Synchronized so that two concurrent connect calls cannot interleave their b/c sequences on
     * the same socket. Any exception is logged and swallowed, so callers get no failure signal.
     */
    public synchronized void connect() {
        try {
            AppLogger.e(TAG, "connecting to socket>>");
            // The else branch also runs when mSocket is null. In that case only the listener sets
            // are rebuilt and no q_2 is submitted.
            if (mSocket != null && !mSocket.h()) {
                AppLogger.e(TAG, "MyConnection NoConnection ");
                AppLogger.e(TAG, "On not  connected >>");
                mSocket.a.clear();
                // Each lifecycle event is passed to b before c, with the same listener object.
                // Keep that pairing and order when adding an event here.
                mSocket.b("connect", onConnectMessage);
                mSocket.b("disconnect", onDisconnectMessage);
                mSocket.b("ping", onPingEvent);
                mSocket.b("pong", onPongEvent);

                mSocket.c("connect", onConnectMessage);
                mSocket.c("disconnect", onDisconnectMessage);
                mSocket.c("ping", onPingEvent);
                mSocket.c("pong", onPongEvent);

                Log.d("SocketClass", "connect: ");
                // Submitted only after all four lifecycle events have been handed to c.
                sf.a_2.a(new q_2(mSocket));
                AppLogger.e(TAG, "connecting... >>");
            } else {
                AppLogger.e(TAG, "MyConnection YesConnection ");
                removeAllListener();
                addAllListener();
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "", e);
        }
    }

    /**
     * A null or empty room id returns without emitting. Otherwise mSocket must already be set.
     */
    public void createRoom(String isRoomID) {
        if (TextUtils.isEmpty(isRoomID)) return;
        mSocket.a("room", isRoomID);
    }

    /**
     * removeAllListener runs before the connect/disconnect listeners go to b and before u_2 is
     * submitted. Ping and pong are not passed to b here. Failures are logged, not thrown.
     */
    public void disconnect() {
        try {
            if (mSocket != null) {
                AppLogger.e(TAG, "disconnect: ");
                removeAllListener();
                mSocket.b("connect", onConnectMessage);
                mSocket.b("disconnect", onDisconnectMessage);
                Log.d("SocketClass", "disconnect: ");
                sf.a_2.a(new u_2(mSocket));
            }
        } catch (Exception e) {
            AppLogger.e(TAG, "disconnect: ", e);
        }
    }

    /**
     * The context stored here is read by invokeCallBack through AppUtils.isEncryptionEnabled, so
     * init must run before events arrive.
     */
    public void init(Context context, SocketCallBack callBack) {
        SocketManager.callBack = callBack;
        this.context = context;
        getSocketIp();
    }

    /**
     * args[0] is replaced in place by the getDecryptedMessage result only when all of these hold:
     * encryption is enabled, args is non-null, the event is neither create_user nor usercreated,
     * mSocket is set with h() true, args has at least one element, args[0] is not "ping timeout",
     * and the event is not in excludedList. In every other case args is forwarded unchanged.
     */
    public void invokeCallBack(String eventName, Object... args) {
        AppLogger.d(TAG, "filetest invokeCallBack: " + eventName);
        // For create_user the first argument is only logged, so this event must carry at least one
        // argument.
        if (eventName.equals("create_user")) {
            String response = args[0].toString();
            AppLogger.d(TAG, "invokeCallBack: event name" + eventName);
            AppLogger.d(TAG, "invokeCallBack: response:" + response);
        }
        if (AppUtils.isEncryptionEnabled(context) && args != null && !eventName.equals("create_user") && !eventName.equals("usercreated")) {
            try {
                AppLogger.d(TAG, "invokeCallBack: event name" + eventName + "response" + args);
                if (mSocket != null && mSocket.h()) {
                    try {
                        if (args.length > 0) {
                            String response = args[0].toString();
                            if (!response.equals("ping timeout")) {
                                if (!excludedList.contains(eventName)) {
                                    AppLogger.d(TAG, "invokeCallBack: event name" + eventName);
                                    SessionManager.getInstance(context).getSecurityTokenHash();
                                    String result = getDecryptedMessage(context, response, eventName);
                                    // Both callbacks receive this same array, so both see the
                                    // replaced value.
                                    args[0] = result;
                                    AppLogger.d(TAG, "invokeCallBack: response result " + result);
                                }
                            }
                        }
                    } catch (Exception e) {
                        // If decryption throws, the error is logged and the original args[0] is
                        // still forwarded.
                        AppLogger.e(TAG, "invokeCallBack: ", e);
                    }
                } else {
                    // When mSocket is null or h() is false, getSocketIp is triggered and the event
                    // is passed on undecrypted.
                    getSocketIp();
                }
            } catch (Exception e) {
                AppLogger.e(TAG, "onSuccessListener: ", e);
            }
        }
        // Callbacks run only after any decryption, with the static callBack first and then
        // messageServiceCallBack.
        if (callBack != null) {
            callBack.onSuccessListener(eventName, args);
        }
        if (messageServiceCallBack != null) {
            messageServiceCallBack.onSuccessListener(eventName, args);
        }
    }

    /**
     * A null socket triggers getSocketIp and reports false at once, without waiting for the
     * result.
     */
    public boolean isConnected() {
        if (mSocket == null) {
            getSocketIp();
            return false;
        } else return mSocket.h();
    }

    /**
     * mSocket must be non-null. Every event passed to c here needs a matching b call with the same
     * field in removeFeedsSockets. Each listener field is read when this call runs, so a listener
     * assigned later is not picked up.
     */
    public void newFeedsSockets() {
        AppLogger.e("CheckEventConnection", "listeners new");
        //new sockets
        mSocket.c("sio-logout-from-all-device", logoutfromALlDevices);
        mSocket.c("sio-feed-fetch-user-chat-list", getFeedsUserChatList);
        mSocket.c("sio-feed-chat-typing", getFeedsNewChatTyping);
        mSocket.c("sio-feed-send-chat-message", SendFeedsMessageListner);
        mSocket.c("sio-feed-receive-chat-message", getFeedsMessageReceive);
        mSocket.c("sio-feed-chat-acknowledge-message", feedsNewchatAknowledge);
        mSocket.c("sio-fetch-user-info", getfeedchatUserDetail);
        mSocket.c("sio-feed-send-forward-message", getForwardedChat);
        mSocket.c("sio-feed-delete-user-chat", deleteFeedsChat);
        mSocket.c("sio-feed-clear-user-chat-list", clearAllFeedsChat);
        mSocket.c("sio-feed-accept-chat-request", feedsAcceptChat);
        mSocket.c("sio-feed-receive-new-user-list", getUnknowFriendsChatList);
        mSocket.c("sio-feed-fetch-msg-info-by-fcrid", getFriendsChatListByFCRID);

        /***********************************************************go live socket*********************************************/
        mSocket.c("sio_join_user_room", getJoinRoomListener);
        mSocket.c("sio_get_live_status", getliveStatus);
        mSocket.c("sio_feed_live_users", getfeedLiveUser);
        mSocket.c("sio_top_gifters", getTopGifter);
        mSocket.c("sio_get_join_user_list", getJoinUsersListener);
        mSocket.c("sio_send_live_pk_request", sendpkrequest);
        mSocket.c("sio_leave_user_room", getLeaveRoomListener);
        mSocket.c("sio_get_comment_message_list", getLiveCommentsListener);
        mSocket.c("sio_send_comment_message", sendCommentGoLive);
        mSocket.c("sio_like_live_broadcast", sendLikeGoLive);
        mSocket.c("sio_get_live_join_user_count", getLiveUserCountListener);
        mSocket.c("sio_get_user_info", getUserInfoListener);
        mSocket.c("sio_get_all_live_user_list", getAllLiveUserListener);
        mSocket.c("sio_get_followers_live_list", getfollowerlistListener);
        mSocket.c("sio_get_golive_endlive_user_info", getgoliveendliveListener);
        //live PK socket
        mSocket.c("sio_get_all_user_pk_request_list", getLivePkRequestListeners);
        mSocket.c("sio_live_pk_time_slot", getPkTimeSlotListener);
        mSocket.c("sio_start_live_pk", getStartLivePkListeners);
        mSocket.c("sio_get_live_pk_info", getPkInfoListener);


        mSocket.c("sio_exit_go_live_host_user", exitGoLiveListener);

        mSocket.c("sio_get_all_live_friend_list", getAllLiveFriendsListener);

        mSocket.c("sio_accept_live_pk_request", getAcceptPkRequestListener);
        mSocket.c("sio_reject_live_pk_request", getRejectPkRequestListener);
        mSocket.c("sio_kick_out", getKickOutListener);
        mSocket.c("sio_pk_request_count", getPkRequestCountListener);
        mSocket.c("sio_block_user", getPkBlockUserListener);
        mSocket.c("sio_send_gift_pk", getSendGiftListener);
        mSocket.c("sio_pk_result", getPkResultListener);
        mSocket.c("sio_report_live_pk", getReportPkListener);
        mSocket.c("sio_play_random_pk", getRandomPkListener);
        mSocket.c("sio_leave_random_pk", getLeaveRandomPkListener);
        mSocket.c("sio_restart_pk", getRestartPkListener);
        mSocket.c("sio_get_latest_live_user_story", getOnlineActiveStories);
        mSocket.c("sio_exit_force_live_user", setExitForceLiveUser);
        mSocket.c("sio_action_on_live", getLiveActionListener);


    }

    /**
     * mSocketNew fills mSocket only when mSocket is null. The event is forwarded to both callbacks
     * without the decryption step from invokeCallBack.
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
     * Mirrors newFeedsSockets event for event, with the same listener fields. mSocket must be
     * non-null. The two lists are in a different order, so compare them by event name, not by
     * position.
     */
    public void removeFeedsSockets() {
        //new sockets
        mSocket.b("sio-logout-from-all-device", logoutfromALlDevices);
        mSocket.b("sio-feed-fetch-user-chat-list", getFeedsUserChatList);
        mSocket.b("sio-feed-chat-typing", getFeedsNewChatTyping);
        mSocket.b("sio-feed-send-chat-message", SendFeedsMessageListner);
        mSocket.b("sio-feed-receive-chat-message", getFeedsMessageReceive);
        mSocket.b("sio-feed-chat-acknowledge-message", feedsNewchatAknowledge);
        mSocket.b("sio-fetch-user-info", getfeedchatUserDetail);
        mSocket.b("sio-feed-send-forward-message", getForwardedChat);
        mSocket.b("sio-feed-delete-user-chat", deleteFeedsChat);
        mSocket.b("sio-feed-clear-user-chat-list", clearAllFeedsChat);
        mSocket.b("sio-feed-accept-chat-request", feedsAcceptChat);
        mSocket.b("sio-feed-receive-new-user-list", getUnknowFriendsChatList);
        mSocket.b("sio-feed-fetch-msg-info-by-fcrid", getFriendsChatListByFCRID);
        /***********************************************************go live socket*********************************************/
        mSocket.b("sio_get_live_status", getliveStatus);
        mSocket.b("sio_get_golive_endlive_user_info", getgoliveendliveListener);
        mSocket.b("sio_join_user_room", getJoinRoomListener);
        mSocket.b("sio_get_join_user_list", getJoinUsersListener);
        mSocket.b("sio_leave_user_room", getLeaveRoomListener);
        mSocket.b("sio_get_comment_message_list", getLiveCommentsListener);
        mSocket.b("sio_send_comment_message", sendCommentGoLive);
        mSocket.b("sio_top_gifters", getTopGifter);
        mSocket.b("sio_like_live_broadcast", sendLikeGoLive);
        mSocket.b("sio_feed_live_users", getfeedLiveUser);
        mSocket.b("sio_get_live_join_user_count", getLiveUserCountListener);
        mSocket.b("sio_get_user_info", getUserInfoListener);
        mSocket.b("sio_get_all_live_user_list", getAllLiveUserListener);
        mSocket.b("sio_get_followers_live_list", getfollowerlistListener);
        //live PK socket
        mSocket.b("sio_get_all_user_pk_request_list", getLivePkRequestListeners);
        mSocket.b("sio_start_live_pk", getStartLivePkListeners);
        mSocket.b("sio_live_pk_time_slot", getPkTimeSlotListener);
        mSocket.b("sio_get_live_pk_info", getPkInfoListener);
        mSocket.b("sio_send_live_pk_request", sendpkrequest);

        mSocket.b("sio_exit_go_live_host_user", exitGoLiveListener);
        mSocket.b("sio_get_all_live_friend_list", getAllLiveFriendsListener);

        mSocket.b("sio_accept_live_pk_request", getAcceptPkRequestListener);
        mSocket.b("sio_reject_live_pk_request", getRejectPkRequestListener);
        mSocket.b("sio_kick_out", getKickOutListener);
        mSocket.b("sio_pk_request_count", getPkRequestCountListener);
        mSocket.b("sio_block_user", getPkBlockUserListener);
        mSocket.b("sio_send_gift_pk", getSendGiftListener);
        mSocket.b("sio_pk_result", getPkResultListener);
        mSocket.b("sio_report_live_pk", getReportPkListener);
        mSocket.b("sio_play_random_pk", getRandomPkListener);
        mSocket.b("sio_leave_random_pk", getLeaveRandomPkListener);
        mSocket.b("sio_restart_pk", getRestartPkListener);
        mSocket.b("sio_get_latest_live_user_story", getOnlineActiveStories);
        mSocket.b("sio_exit_force_live_user", setExitForceLiveUser);
        mSocket.b("sio_action_on_live", getLiveActionListener);


    }

    /**
     * args[0] may already have been replaced by its decrypted string before this is called.
     */
    public interface SocketCallBack {
        void onSuccessListener(String eventName, Object... args);
    }
}
