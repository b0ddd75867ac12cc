package com.chat.pickzon.core.socket;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.FcmConfig;
import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventData;
import com.chat.pickzon.core.model.EventMessage;

import kf.o_2;
import kf.q_2;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds one handler field per event name and hands each one to mSocket together with its name.
 * Every name is a literal string, so renaming an event on one side without the other silently
 * breaks the pairing.
 */
public final class SocketManager {
    /**
     * Set by callFeedsMallBothListSockets from getSocket(). addAllListener dereferences it without
     * a check, so it must be non-null before that method runs, or a NullPointerException is
     * thrown.
     */
    public o_2 mSocket;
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
    private lf.a_2.a_3 removeMsgListener;
    private lf.a_2.a_3 deleteChatListener;
    private lf.a_2.a_3 todeleteChatListener;
    private lf.a_2.a_3 deleteopponentListener;
    private lf.a_2.a_3 clearchatopponentListener;
    private lf.a_2.a_3 getGroupListener;
    private lf.a_2.a_3 changeNameListener;
    private lf.a_2.a_3 getFrindenewlist;
    private lf.a_2.a_3 getFriendsChatList;

    /**
     * Packs an event name and its extra arguments into an EventData. With no extra arguments the
     * array is empty rather than null. A single explicit null argument arrives as a null array.
     */
    private EventData setEventCall(String eventName, Object... objects) {
        AppLogger.d("onMessageObserver 1", eventName);
        EventData eventData = new EventData();
        eventData.setEventName(eventName);
        eventData.setObjectsArray(objects);
        return eventData;
    }

    /**
     * Pairs every handler field with its event name on mSocket. newFeedsSockets() runs first,
     * before any pairing below. Several names here, such as "sio-feed-fetch-chat-list" and
     * "get-feed-message", are also paired in callFeedsMallBothListSockets with the same fields, so
     * a rename has to be made in both places.
     */
    public void addAllListener() {
        Log.d("PrintASASA  IFFF", "addAllListener");
        AppLogger.e("CheckEventConnection", "listeners old");
        newFeedsSockets();
        mSocket.c("new message", onNewMessage);
        mSocket.c("sc_message", messageListener);
        mSocket.c("sc_chat_message", messagechatListener);
        mSocket.c("sc_chat_response", messagechatresListener);
        mSocket.c("sc_listing_message", messagelistingListener);
        mSocket.c("sc_feed_message", messageFeedChatListener);
        mSocket.c("viewuser", viewuserListener);
        mSocket.c("exitlivevideo", exiteLiveListener);
        mSocket.c("usercomment", usercommentListener);
        mSocket.c("likevideo", messageListenerlikevideo);
        mSocket.c("sc_get_comment", getcommentListener);
        mSocket.c("sc_message_live", messageListenerlive);
        mSocket.c("sc_ads_view_update", adsviews);
        mSocket.c("sc_ads_list", adsevent);
        mSocket.c("sc_push_video", pushvideo);
        mSocket.c("updatelocation", updatelocation);
        mSocket.c("sc_media_status", statusListener);
        mSocket.c("sc_media_status_response", statusResponseListener);
        mSocket.c("sc_media_message_status_update", statusUpdateListener);
        mSocket.c("sc_media_status_ack", statusAckListener);
        mSocket.c("sc_get_offline_status", statusOfflineListener);
        mSocket.c("sc_remove_media_status", statusRemoveListener);
        mSocket.c("sc_mute_status", statusMuteListener);
        mSocket.c("sc_get_media_status", statusFetchAllListener);
        mSocket.c("sc_media_status_privacy", statusPrivacyListener);
        mSocket.c("sc_listing_message_update", messagelistingupdateListener);
        mSocket.c("sc_feed_message_ack", messageFeedUpdateListener);
        mSocket.c("sc_rating", rating);
        mSocket.c("sc_clear_chat", clearchat);
        mSocket.c("sc_clear_user_db", clearDB);
        mSocket.c("sc_clear_single_user_chat", clearAllMsgs);
        mSocket.c("sc_mute_chat", Mute_Unmute);
        mSocket.c("sc_marked_chat", MarkRead_Unread);
        mSocket.c("sc_archived_chat", archive_unarchive);
        // The field is read once into a local, so the null check and the call below see the same
        // value even if the field is reassigned meanwhile.
        lf.a_2.a_3 addUserListener = this.addUserListener;
        // Only this handler is skipped when unset, so "create_user" is paired only once
        // addUserListener has been assigned. Every other field below is passed as it stands,
        // including when it is null.
        if (addUserListener != null) {
            mSocket.c("create_user", addUserListener);
        }
        mSocket.c("usercreated", userCreatedListener);
        mSocket.c("ReplyMessage", ReplyMessage);
        mSocket.c("sc_privacy_settings", privacysettings);
        mSocket.c("user joined", userJoinedListener);
        mSocket.c("Heartbeat", heartBeatListener);
        mSocket.c("sc_message_response", messageResponseListener);
        mSocket.c("group", groupListener);
        mSocket.c("sc_get_offline_messages", getMessageListener);
        mSocket.c("sc_listing_check_block_response", getCheckBlockListener);
        mSocket.c("sc_get_status_ack", getStatusAckListener);
        mSocket.c("sc_group_offline_message", getofflineMessageListener);
        mSocket.c("sc_message_status_update", messageStatusListener);
        mSocket.c("sc_message_ack", messageAckListener);
        mSocket.c("getCurrentTimeStatus", getCurrentTimeStatusListener);
        mSocket.c("sc_change_online_status", changeOnlineStatusListener);
        mSocket.c("UpdateOnlineStatus", updateOnlineStatusListener);
        mSocket.c("sio-change-online-offline-status", changeStateListener);
        mSocket.c("sc_see_status", changeFeedStateListener);
        mSocket.c("sc_feed_notification", notiCountListener);
        mSocket.c("sc_feed_notification_ack", notiCountACKListener);
        mSocket.c("sc_listing_check_block", blockACKListener);
        mSocket.c("sio-check-block-unblock-user", feedChatBlockListener);
        mSocket.c("sc_feed_message_status_update", feedChatStatusUpdateListener);
        mSocket.c("sc_typing", typingListener);
        mSocket.c("broadCastProfile", broadCastProfileListener);
        mSocket.c("stop typing", stopTypingListener);
        mSocket.c("create room", createRoomListener);
        mSocket.c("sc_new_room_connection", newRoomConnectionListener);
        mSocket.c("add contact", addContact);
        mSocket.c("sio-get-phone-contact", getFavouriteListener);
        mSocket.c("sio_get_all_story", getallStory);
        mSocket.c("sc_contacts", getContacts);
        mSocket.c("qrdata", qrDataListener);
        mSocket.c("uploadImage", imageUploadListener);
        mSocket.c("getGroupDetails", groupDetailsListener);
        mSocket.c("remove_user", removeUserListener);
        mSocket.c("sc_delete_account", deleteAccountListener);
        mSocket.c("mobileToWebLogout", Logoutlistener);
        mSocket.c("sc_block_user", BlockusermessageListener);
        mSocket.c("StarMessage", starredMessageListener);
        mSocket.c("RemoveMessage", removeMsgListener);
        mSocket.c("sc_delete_chat", deleteChatListener);
        mSocket.c("sc_to_delete_chat", todeleteChatListener);
        mSocket.c("sc_delete_chat_opponenet", deleteopponentListener);
        mSocket.c("sc_clear_chat_opponenet", clearchatopponentListener);
        mSocket.c("app/getGroupList", getGroupListener);
        mSocket.c("sc_report_spam_user", ReportSpamUserListener);
        mSocket.c("changeName", changeNameListener);
        mSocket.c("friend-list", getFrindenewlist);
        mSocket.c("sio-feed-fetch-chat-list", getFriendsChatList);
        mSocket.c("initiateSocket", setinitiateSocket);
        mSocket.c("sc_clear_feed_chat", feedsChatClear);
        mSocket.c("sio-mall-fetch-user-chat-list", getMallUserChatList);
        mSocket.c("sio-mall-send-chat-message", SendMallMessageListner);
        mSocket.c("sio-mall-fetch-chat-list", getMallChatList);
        mSocket.c("sio-mall-receive-chat-message", getMallMessageReceive);
        mSocket.c("sio-mall-chat-product-details", getmallchatProductDetail);
        mSocket.c("sio-mall-chat-acknowledge-message", mallchatAknowledge);
        mSocket.c("sio-mall-chat-seen-acknowledge-message", mallChatSeenAcknowledge);
        mSocket.c("sio-mall-chat-typing", getMallChatTyping);
        mSocket.c("sio-mall-clear-user-chat-list", clearAllMallChat);
        mSocket.c("sio-mall-delete-user-chat", deletemallchatnew);
        mSocket.c("feed-chat-detail", getFeedsChatDetails);
        mSocket.c("send-feed-message", sendMessageNew);
        mSocket.c("get-feed-message", getFeedsUserMessage);
        mSocket.c("feed-message-response", getFeedsMessageResponse);
        mSocket.c("sio-fetch-online-offline-status", checkUserOnlineOfflineNew);
        mSocket.c("filled-chat-detail", getFeedFillDetail);
        mSocket.c("delete_chats", getFeedsDeleteSingleChat);
        mSocket.c("app/fileUpload", fileUploadListener);
        mSocket.c("app/received", fileReceivedListener);
        mSocket.c("app/fileDownload", fileDownloadListener);
        mSocket.c("app/download", fileDownloadStartListener);
        mSocket.c("GetMobileSettings", getMobileSettingsListener);
        mSocket.c("sc_get_user_Details", getUserDetailsListener);
        mSocket.c("updateMobilePushNotificationKey", getMobileLoginNotifyListener);
        mSocket.c("unsetMobilePushNotificationKey", removeMobileLoginNotifyListener);
        mSocket.c("checkMobileLoginKey", checkMobileLoginKeyListener);
        mSocket.c("app/phoneDownload", phoneDownloadListener);
        mSocket.c("app/phoneDataReceived", phoneDataListener);
        mSocket.c("sc_view_chat", viewStatusListener);
        mSocket.c("sc_new_message", newFileMsgListener);
        mSocket.c("changeProfileStatus", profileStatusListener);
        mSocket.c("app/getMessageInfo", msgInfoListener);
        mSocket.c("sc_get_server_time", getServerTimeListener);
        mSocket.c("sc_to_conv_settings", toConvSetting);
        mSocket.c("sc_change_email", changeEmailListener);
        mSocket.c("sc_change_recovery_email", changeRecoveryEmail);
        mSocket.c("sc_change_recovery_phone", changeRecoveryPhone);
        mSocket.c("sc_chat_lock", chatLock);
        mSocket.c("sc_set_mobile_password_chat_lock", chatLockFromWeb);
        mSocket.c("sc_verify_email", chatLockEmailverify);
        mSocket.c("sc_change_timer", changeSecretTimerListener);
        mSocket.c("sc_drive_settings", updateGDSettingsListener);
        mSocket.c("sc_get_drive_settings", getGDSettingsListener);
        mSocket.c("sc_app_settings", getAppSettingsListener);
        mSocket.c("mall_chat_list", getMallChatListener);
        mSocket.c("mall_chat_list_listener", getMallAllChatListener);
        mSocket.c("app/getFilesizeInBytes", getFileUploadListener);
        mSocket.c("sc_settings", getSettingsListener);
        mSocket.c("getMobileConvId", getConvIdListener);
        mSocket.c("changeAdminSettings", getAdminSettingsListener);
        mSocket.c("sc_call", callListener);
        mSocket.c("sc_call_response", callResponseListener);
        mSocket.c("sc_call_ack", callAckListener);
        mSocket.c("sc_call_status", callStatusListener);
        mSocket.c("sc_call_status_response", callStatusResListener);
        mSocket.c("sc_get_offline_calls", offCallsListener);
        mSocket.c("RemoveCalls", removeCallsListener);
        mSocket.c("RemoveAllCalls", removeAllCallsListener);
        mSocket.c("sc_call_retry", retryCallConnectListener);
        mSocket.c("disconnect_call", disconnectCallListener);
        mSocket.c("sc_skipbackup_messages", skipBackupListener);
        mSocket.c("sc_conv_settings", convSettingsListener);
        mSocket.c("pingEvent", pingListener);
        mSocket.c("sc_get_message_details", getMessageDetailsListener);
        mSocket.c("RemovedByAdmin", removeAccountAdminListener);
        mSocket.c("sc_get_offline_deleted_status", statusdeleteAdminListener);
        mSocket.c("sc_remove_message_everyone", getDeleteMessage);
        mSocket.c("sc_deleted_message_ack", getSingleACK);
        mSocket.c("sc_get_offline_deleted_messages", getSingleOffline);
        mSocket.c("sc_change_new_security_code", changeSecurityCodeListener);
        mSocket.c("sc_update_phone_contact", updateContactListener);
        mSocket.c("sc_get_secret_keys", getSecretkeysListener);
        mSocket.c("userauthenticated", userAuthenticatedListener);
        mSocket.c("sc_get_location_admin", adminTrackStartListener);
        mSocket.c("sc_stop_location_admin", adminTrackStopListener);
        mSocket.c("sc_update_new_changes", updateinformation);
        mSocket.c("sc_webrtc_turn_message", turnMessage);
    }

    /**
     * Fetches the socket again and stores it in mSocket, replacing any earlier reference. It pairs
     * only the four feed events below before handing the socket on, and it does not call
     * addAllListener.
     */
    public void callFeedsMallBothListSockets() {
        this.mSocket = getSocket();
        this.mSocket.c("sio-feed-fetch-chat-list", getFriendsChatList);
        this.mSocket.c("get-feed-message", getFeedsUserMessage);
        // These two receive events are paired only in this method, not in addAllListener.
        this.mSocket.c("sio-feed-receive-chat-message", getFeedsMessageReceive);
        this.mSocket.c("sio-feed-receive-new-user-list", getUnknowFriendsChatList);
        // The reference is captured in a local, so the object handed on is the socket fetched
        // above, even if mSocket is replaced afterwards.
        o_2 socket = this.mSocket;
        Log.d("SocketClass", "connect: ");
        // Connect the socket on the socket event thread
        sf.a_2.a(new q_2(socket));
    }

    /**
     * Builds and sends the "initiateSocket" payload asynchronously. The method returns before
     * anything is sent, because the work is posted to the main thread with a 10 millisecond delay.
     */
    public void callinitSocket() {
        Log.d("PrintASASA  IFFF", "callinitSocket");
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // The FCM ID, the device ID and the user ID are all read when this runs, not when
                // callinitSocket was called, so values set during the delay are picked up.
                AppLogger.e("CheckEventConnection", "callinitSocket>>");
                EventMessage eventMessage = new EventMessage();
                JSONObject object = new JSONObject();
                String deviceId = "";
                String gcmId = "";
                // The FCM ID is read before the device ID. If the android_id lookup throws, gcmId
                // keeps the value already read and only deviceId stays at its initial value. The
                // payload is sent in either case.
                try {
                    gcmId = FcmConfig.passFCMID;
                    // This uses CoreController.mcontext, while the user ID below goes through
                    // SocketManager.this.context. These are two separate context references, and
                    // each must be usable when this runs.
                    deviceId = Settings.Secure.getString(CoreController.mcontext.getContentResolver(), "android_id");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // All three keys are literal, non-null strings. If a put fails anyway, the keys
                // added before it remain and the object is still sent.
                try {
                    object.put("userId", SessionManager.getInstance(SocketManager.this.context).getCurrentUserID());
                    object.put("deviceId", deviceId);
                    object.put("gcmId", gcmId);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                eventMessage.setMessageObject(object);
                eventMessage.setEventName("initiateSocket");
                // Sends through the instance returned by getInstance(), which may not be this
                // object. The event name is "initiateSocket", the same name addAllListener pairs
                // with setinitiateSocket.
                SocketManager.getInstance().send(eventMessage.getMessageObject(), eventMessage.getEventName());
            }
        }, 10L);
    }
}
