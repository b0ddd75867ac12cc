package com.chat.pickzon.core.socket;

import android.content.Context;
import android.util.Log;

import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.CryptoUtils;
import com.chat.pickzon.app.utils.DecryptUtils;
import com.chat.pickzon.core.SessionManager;

import fh.x_2;
import java.security.KeyStore;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import kf.o_2;

import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;

// Owns the chat socket connection and the listeners for its server events.
public final class SocketManager {
    private static final String TAG = SocketManager.class.getSimpleName();
    /**
     * A full https URL, not a bare address. It is the only argument used to create mSocket.
     */
    private String ip = "https://chat-server.example";
    /**
     * Public and null until getSocketIp has run to this assignment. Every method here that uses it
     * without a check relies on that having happened.
     */
    public o_2 mSocket;
    /**
     * Each listener field is paired with one fixed event name in removeAllListener. Reassigning a
     * field after it has been paired means that pairing no longer refers to the same instance.
     */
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
    private lf.a_2.a_3 changeNameListener;
    private lf.a_2.a_3 getFrindenewlist;
    private lf.a_2.a_3 getFriendsChatList;
    private lf.a_2.a_3 getMallUserChatList;

    /**
     * Decrypts with the session's security token hash, while getEncryptedMessage encrypts with the
     * plain security token, so the two directions read different session values. Any failure is
     * logged and yields null, so callers must handle a null result rather than expect the
     * ciphertext back.
     */
    public static String getDecryptedMessage(Context context, String encryptedMessage, String eventName) {
        try {
            String decrypted = DecryptUtils.decrypt(SessionManager.getInstance(context).getSecurityTokenHash(), encryptedMessage);
            // This debug line writes the decrypted plaintext together with the event name into the
            // log.
            AppLogger.d(TAG, "<<<invokeCallBack: after decrypt: eventName & msg " + eventName + " - " + decrypted);
            return decrypted;
        } catch (Exception e) {
            AppLogger.e(TAG, "<<<invokeCallBack: ", e);
            return null;
        }
    }

    /**
     * Returns the encrypted text only when a security token is present and encryption succeeds.
     * With a null token, or when encryption throws, the same message object is returned as it came
     * in, so the result may be either a String or the original object.
     */
    public static Object getEncryptedMessage(Context context, Object message, String eventName) {
        try {
            String securityToken = SessionManager.getInstance(context).getSecurityToken();
            if (securityToken != null) {
                AppLogger.d(TAG, "<<<send: before encrypt " + message);
                // message.toString() is what gets encrypted, so a null message throws here and is
                // returned unchanged as null by the catch below. Line breaks are removed from the
                // ciphertext so it is sent as a single-line string.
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
     * Builds the client, stores it in both static fields of kf.d_2, and only then creates mSocket
     * from ip, so the socket is created after both fields are set. Any exception is logged and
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
            x_2.a_2 builder2 = new x_2.a_2();
            // The client builder gets one 20-second value and two 1-minute values.
            builder2.b(20L, TimeUnit.SECONDS);
            builder2.e(1L, TimeUnit.MINUTES);
            builder2.c(1L, TimeUnit.MINUTES);
            x_2 client = new x_2(builder2);
            Logger logger = kf.b_2.a;
            kf.d_2.v = client;
            kf.d_2.u = client;
            // mSocket is replaced only when this line returns. An exception before it leaves the
            // previous socket in place.
            this.mSocket = kf.b_2.a(this.ip);
            this.mSocket.e.c = true;
            // connect() runs only after mSocket has been created and its flag set on the line
            // above.
            connect();
        } catch (Exception e) {
            AppLogger.e(TAG, "getSocketIp: ", e);
        }
    }

    /**
     * Calls mSocket.b once per event name with the listener field stored for it. One try block
     * wraps every call, so the first exception skips all the pairings after it. A null mSocket
     * throws on the first call after removeFeedsSockets, and the exception is only printed.
     */
    private void removeAllListener() {
        try {
            // Runs before every per-event call. If it throws, none of the pairings below are
            // reached.
            removeFeedsSockets();
            this.mSocket.b("usercreated", this.userCreatedListener);
            this.mSocket.b("sc_rating", this.rating);
            this.mSocket.b("viewuser", this.viewuserListener);
            this.mSocket.b("exitlivevideo", this.exiteLiveListener);
            this.mSocket.b("usercomment", this.usercommentListener);
            this.mSocket.b("sc_get_comment", this.getcommentListener);
            // Event names are matched as exact strings, including spaces and case. Names like
            // "user joined", "new message" and "stop typing" must keep their spaces.
            this.mSocket.b("user joined", this.userJoinedListener);
            this.mSocket.b("sc_privacy_settings", this.privacysettings);
            this.mSocket.b("sc_clear_chat", this.clearchat);
            this.mSocket.b("sc_clear_user_db", this.clearDB);
            this.mSocket.b("sc_clear_single_user_chat", this.clearAllMsgs);
            this.mSocket.b("sc_mute_chat", this.Mute_Unmute);
            this.mSocket.b("sc_ads_view_update", this.adsviews);
            this.mSocket.b("sio_get_all_story", this.getallStory);
            this.mSocket.b("sc_marked_chat", this.MarkRead_Unread);
            this.mSocket.b("sc_archived_chat", this.archive_unarchive);
            this.mSocket.b("new message", this.onNewMessage);
            this.mSocket.b("sc_ads_list", this.adsevent);
            this.mSocket.b("sc_push_video", this.pushvideo);
            this.mSocket.b("Heartbeat", this.heartBeatListener);
            this.mSocket.b("sc_message_response", this.messageResponseListener);
            this.mSocket.b("sc_message", this.messageListener);
            this.mSocket.b("sc_chat_response", this.messagechatresListener);
            this.mSocket.b("likevideo", this.messageListenerlikevideo);
            this.mSocket.b("sc_chat_message", this.messagechatListener);
            this.mSocket.b("sc_message_live", this.messageListenerlive);
            this.mSocket.b("liveuser", this.liveuserListener);
            this.mSocket.b("sc_media_status", this.statusListener);
            this.mSocket.b("sc_media_status_response", this.statusResponseListener);
            this.mSocket.b("sc_media_message_status_update", this.statusUpdateListener);
            this.mSocket.b("sc_media_status_ack", this.statusAckListener);
            this.mSocket.b("sc_get_offline_status", this.statusOfflineListener);
            this.mSocket.b("sc_remove_media_status", this.statusRemoveListener);
            this.mSocket.b("sc_mute_status", this.statusMuteListener);
            this.mSocket.b("updatelocation", this.updatelocation);
            this.mSocket.b("sc_get_media_status", this.statusFetchAllListener);
            this.mSocket.b("sc_media_status_privacy", this.statusPrivacyListener);
            this.mSocket.b("ReplyMessage", this.ReplyMessage);
            // groupListener is paired again with "app/getGroupList" further down. Both pairings
            // refer to the same instance, so changing the field affects both events.
            this.mSocket.b("group", this.groupListener);
            this.mSocket.b("sc_get_offline_messages", this.getMessageListener);
            this.mSocket.b("sc_listing_check_block_response", this.getCheckBlockListener);
            this.mSocket.b("sc_listing_message_update", this.messagelistingupdateListener);
            this.mSocket.b("sc_feed_message_ack", this.messageFeedUpdateListener);
            this.mSocket.b("sc_get_status_ack", this.getStatusAckListener);
            this.mSocket.b("sc_group_offline_message", this.getofflineMessageListener);
            this.mSocket.b("sc_message_status_update", this.messageStatusListener);
            this.mSocket.b("sc_message_ack", this.messageAckListener);
            this.mSocket.b("getCurrentTimeStatus", this.getCurrentTimeStatusListener);
            this.mSocket.b("sc_change_online_status", this.changeOnlineStatusListener);
            this.mSocket.b("UpdateOnlineStatus", this.updateOnlineStatusListener);
            this.mSocket.b("sio-change-online-offline-status", this.changeStateListener);
            this.mSocket.b("sc_see_status", this.changeFeedStateListener);
            this.mSocket.b("sc_feed_notification", this.notiCountListener);
            this.mSocket.b("sc_feed_notification_ack", this.notiCountACKListener);
            this.mSocket.b("sc_listing_check_block", this.blockACKListener);
            this.mSocket.b("sio-check-block-unblock-user", this.feedChatBlockListener);
            this.mSocket.b("sc_feed_message_status_update", this.feedChatStatusUpdateListener);
            this.mSocket.b("sc_typing", this.typingListener);
            this.mSocket.b("broadCastProfile", this.broadCastProfileListener);
            this.mSocket.b("stop typing", this.stopTypingListener);
            this.mSocket.b("create room", this.createRoomListener);
            this.mSocket.b("sc_new_room_connection", this.newRoomConnectionListener);
            this.mSocket.b("sc_report_spam_user", this.ReportSpamUserListener);
            this.mSocket.b("add contact", this.addContact);
            this.mSocket.b("sio-get-phone-contact", this.getFavouriteListener);
            this.mSocket.b("sc_contacts", this.getContacts);
            this.mSocket.b("qrdata", this.qrDataListener);
            this.mSocket.b("uploadImage", this.imageUploadListener);
            this.mSocket.b("getGroupDetails", this.groupDetailsListener);
            this.mSocket.b("remove_user", this.removeUserListener);
            this.mSocket.b("sc_delete_account", this.deleteAccountListener);
            this.mSocket.b("mobileToWebLogout", this.Logoutlistener);
            this.mSocket.b("StarMessage", this.starredMessageListener);
            this.mSocket.b("sc_block_user", this.BlockusermessageListener);
            this.mSocket.b("RemoveMessage", this.removeMsgListener);
            this.mSocket.b("sc_delete_chat", this.deleteChatListener);
            this.mSocket.b("sc_to_delete_chat", this.todeleteChatListener);
            // The event names here and on the next line must stay spelled exactly as written,
            // because they are used as literal event keys.
            this.mSocket.b("sc_delete_chat_opponenet", this.deleteopponentListener);
            this.mSocket.b("sc_clear_chat_opponenet", this.clearchatopponentListener);
            this.mSocket.b("app/getGroupList", this.groupListener);
            this.mSocket.b("changeName", this.changeNameListener);
            this.mSocket.b("friend-list", this.getFrindenewlist);
            this.mSocket.b("sio-feed-fetch-chat-list", this.getFriendsChatList);
            this.mSocket.b("sc_clear_feed_chat", this.feedsChatClear);
            this.mSocket.b("sio-mall-fetch-user-chat-list", this.getMallUserChatList);
            this.mSocket.b("sio-mall-send-chat-message", this.SendMallMessageListner);
            this.mSocket.b("sio-mall-fetch-chat-list", this.getMallChatList);
            this.mSocket.b("sio-mall-receive-chat-message", this.getMallMessageReceive);
            this.mSocket.b("sio-mall-chat-product-details", this.getmallchatProductDetail);
            this.mSocket.b("sio-mall-chat-acknowledge-message", this.mallchatAknowledge);
            this.mSocket.b("sio-mall-chat-seen-acknowledge-message", this.mallChatSeenAcknowledge);
            this.mSocket.b("sio-mall-chat-typing", this.getMallChatTyping);
            this.mSocket.b("sio-mall-clear-user-chat-list", this.clearAllMallChat);
            this.mSocket.b("sio-mall-delete-user-chat", this.deletemallchatnew);
            this.mSocket.b("initiateSocket", this.setinitiateSocket);
            this.mSocket.b("feed-chat-detail", this.getFeedsChatDetails);
            this.mSocket.b("send-feed-message", this.sendMessageNew);
            this.mSocket.b("get-feed-message", this.getFeedsUserMessage);
            this.mSocket.b("feed-message-response", this.getFeedsMessageResponse);
            this.mSocket.b("delete_chats", this.getFeedsDeleteSingleChat);
            this.mSocket.b("sio-fetch-online-offline-status", this.checkUserOnlineOfflineNew);
            this.mSocket.b("filled-chat-detail", this.getFeedFillDetail);
            this.mSocket.b("app/fileUpload", this.fileUploadListener);
            this.mSocket.b("app/received", this.fileReceivedListener);
            this.mSocket.b("app/fileDownload", this.fileDownloadListener);
            this.mSocket.b("app/download", this.fileDownloadStartListener);
            this.mSocket.b("GetMobileSettings", this.getMobileSettingsListener);
            this.mSocket.b("sc_get_user_Details", this.getUserDetailsListener);
            this.mSocket.b("updateMobilePushNotificationKey", this.getMobileLoginNotifyListener);
            this.mSocket.b("unsetMobilePushNotificationKey", this.removeMobileLoginNotifyListener);
            this.mSocket.b("checkMobileLoginKey", this.checkMobileLoginKeyListener);
            this.mSocket.b("app/phoneDownload", this.phoneDownloadListener);
            this.mSocket.b("app/phoneDataReceived", this.phoneDataListener);
            this.mSocket.b("sc_view_chat", this.viewStatusListener);
            // newFileMsgListener is also paired with "changeProfileStatus" on the next line, so
            // the one field serves two event names.
            this.mSocket.b("sc_new_message", this.newFileMsgListener);
            this.mSocket.b("changeProfileStatus", this.newFileMsgListener);
            this.mSocket.b("app/getMessageInfo", this.msgInfoListener);
            this.mSocket.b("sc_get_server_time", this.getServerTimeListener);
            this.mSocket.b("sc_to_conv_settings", this.toConvSetting);
            this.mSocket.b("sc_change_email", this.changeEmailListener);
            this.mSocket.b("sc_change_recovery_email", this.changeRecoveryEmail);
            this.mSocket.b("sc_change_recovery_phone", this.changeRecoveryPhone);
            this.mSocket.b("sc_chat_lock", this.chatLock);
            this.mSocket.b("sc_set_mobile_password_chat_lock", this.chatLockFromWeb);
            this.mSocket.b("sc_verify_email", this.chatLockEmailverify);
            this.mSocket.b("sc_change_timer", this.changeSecretTimerListener);
            this.mSocket.b("sc_drive_settings", this.updateGDSettingsListener);
            this.mSocket.b("sc_get_drive_settings", this.getGDSettingsListener);
            this.mSocket.b("sc_app_settings", this.getAppSettingsListener);
            this.mSocket.b("mall_chat_list", this.getMallChatListener);
            this.mSocket.b("mall_chat_list_listener", this.getMallAllChatListener);
            this.mSocket.b("app/getFilesizeInBytes", this.getFileUploadListener);
            this.mSocket.b("sc_settings", this.getSettingsListener);
            this.mSocket.b("getMobileConvId", this.getConvIdListener);
            this.mSocket.b("changeAdminSettings", this.getAdminSettingsListener);
            this.mSocket.b("sc_call", this.callListener);
            this.mSocket.b("sc_call_response", this.callResponseListener);
            this.mSocket.b("sc_call_ack", this.callAckListener);
            this.mSocket.b("sc_call_status", this.callStatusListener);
            this.mSocket.b("sc_call_status_response", this.callStatusResListener);
            this.mSocket.b("sc_get_offline_calls", this.offCallsListener);
            this.mSocket.b("RemoveCalls", this.removeCallsListener);
            this.mSocket.b("RemoveAllCalls", this.removeAllCallsListener);
            this.mSocket.b("sc_call_retry", this.retryCallConnectListener);
            this.mSocket.b("disconnect_call", this.disconnectCallListener);
            this.mSocket.b("sc_skipbackup_messages", this.skipBackupListener);
            this.mSocket.b("sc_conv_settings", this.convSettingsListener);
            this.mSocket.b("pingEvent", this.pingListener);
            this.mSocket.b("sc_get_message_details", this.getMessageDetailsListener);
            this.mSocket.b("RemovedByAdmin", this.removeAccountAdminListener);
            this.mSocket.b("sc_get_offline_deleted_status", this.statusdeleteAdminListener);
            this.mSocket.b("sc_remove_message_everyone", this.getDeleteMessage);
            this.mSocket.b("sc_deleted_message_ack", this.getSingleACK);
            this.mSocket.b("sc_get_offline_deleted_messages", this.getSingleOffline);
            this.mSocket.b("sc_change_new_security_code", this.changeSecurityCodeListener);
            this.mSocket.b("sc_update_phone_contact", this.updateContactListener);
            this.mSocket.b("sc_get_secret_keys", this.getSecretkeysListener);
            this.mSocket.b("userauthenticated", this.userAuthenticatedListener);
            this.mSocket.b("sc_get_location_admin", this.adminTrackStartListener);
            this.mSocket.b("sc_stop_location_admin", this.adminTrackStopListener);
            this.mSocket.b("sc_update_new_changes", this.updateinformation);
            this.mSocket.b("sc_webrtc_turn_message", this.turnMessage);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
