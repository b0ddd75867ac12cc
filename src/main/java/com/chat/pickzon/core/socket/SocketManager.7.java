package com.chat.pickzon.core.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.d_2;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.QueuedLiveData;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.app.utils.AppUtils;
import com.chat.pickzon.core.model.EventData;

import events.EventDispatcher;
import socketio.AckListener;
import socketio.SocketClient;
import org.json.JSONObject;

/**
 * Single process-wide holder of the socket clients. It routes every outgoing event through send()
 * and hands replies to observers and the EventDispatcher. The class is final and its instance is
 * created once, so all callers share the same sockets, callbacks and LiveData objects.
 */
public final class SocketManager {


    public SocketClient mSocket;

    /**
     * Created eagerly when the class loads, so getInstance() never returns null and needs no
     * locking.
     */
    private static SocketManager mSocketManager = new SocketManager();

    private SocketCallBack messageServiceCallBack;
    /**
     * Static, unlike messageServiceCallBack. setCallBack() writes the instance field and
     * clearCallBack() clears this one, so the two are set and cleared independently.
     */
    public static SocketCallBack callBack;
    /**
     * Receives the acks of sio_exit_force_live_user, sio_like_live_broadcast, sio_block_user,
     * sio_kick_out and sio_join_user_room. It also receives the value posted by
     * setEmptyObserver(). Other ack-bearing events go to the EventDispatcher instead.
     */
    public final QueuedLiveData<EventData> onMessageObserver = new QueuedLiveData<>();
    /**
     * Plain MutableLiveData written with postValue(). If several values are posted before the main
     * thread runs, observers see only the last one.
     */
    public final MutableLiveData<EventData> onInitSocketListener = new MutableLiveData<>();
    private SocketClient mCallSocket;
    private Context context;

    public static SocketManager getInstance() {
        return mSocketManager;
    }

    public interface SocketCallBack {
        void onSuccessListener(String eventName, Object... args);
    }


    /**
     * Replaces the instance callback. It does not touch the static callBack, so clearCallBack()
     * does not undo this.
     */
    public void setCallBack(SocketCallBack serviceCallBack) {
        this.messageServiceCallBack = serviceCallBack;
    }

    /**
     * Clears only the static callBack. A callback set through setCallBack() stays in place.
     */
    public static void clearCallBack() {
        callBack = null;
    }


    /**
     * Emits straight on mSocket under "app/fileUpload". Unlike send(), it skips the encryption
     * check and the excluded-event list, so the JSON goes out exactly as passed.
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
     * Each call schedules its own run, so two calls within 300 ms rebuild the listeners twice.
     * Both runs happen on the main thread, never on the caller's thread.
     */
    public void connectedListner() {

        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {

                AppLogger.d("socketcheck", "on connect socket");
                // Removal must come before addition. Reversing the order would drop the listeners
                // that were just added.
                removeAllListener();
                addAllListener();
            }
        }, 300);

    }


    /**
     * Posts an event built from an empty name and null args. postValue() makes this callable from
     * any thread; observers get it later on the main thread.
     */
    public void setEmptyInitSocket() {
        AppLogger.d("EVENT_initiateSocket 3", "setEmptyInitSocket");
        onInitSocketListener.postValue(setEventCall("", null));

    }

    /**
     * Returns the same object as the public mSocket field. Emitting on it directly bypasses the
     * encryption step in send().
     */
    public SocketClient getSocket() {
        return mSocket;
    }

    // Encrypts the payload unless encryption is off or the event is excluded, then emits it
    public void send(Object message, String event) {
            boolean secureEnabled = AppUtils.isEncryptionEnabled(context)
                    && message != null
                    && !excludedList.contains(event);

            Object finalPayload = message;

            // The payload is decided once, before routing. Every branch below gets the encrypted
            // form, including the call-socket branch and events that request an ack.
            if (secureEnabled) {
                finalPayload = getEncryptedMessage(context, message, event);
            }
            // From here on the payload is fixed; no branch changes it.
            Object data = finalPayload;
                // Routing is by exact, case-sensitive string match, so names with spaces or
                // slashes ("stop typing", "app/received") must match character for character. An
                // event with no case is not emitted at all, and send() returns without error or
                // log. A null event makes the String switch throw NullPointerException, after the
                // encryption check has already run. Adding a label that already exists below is a
                // compile error, so check the list before adding an event.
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
                        // Asks the server for an ack, but the reply is discarded. Nothing is
                        // posted for this event; the same holds for sio-feed-clear-user-chat-list.
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // response not used
                            }
                        });
                        break;
                    }
                    case "sio-feed-send-forward-message": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // The ack arguments become an EventData tagged with the literal
                                // event name and go to the default EventDispatcher, not to
                                // onMessageObserver. Subscribers must listen there for this reply.
                                // The same pattern is used by the other sio-feed-*, sio-mall-* ack
                                // cases, sio_get_all_story, sc_clear_feed_chat,
                                // sio-fetch-user-info, sio-logout-from-all-device,
                                // sio-get-phone-contact and sio_feed_live_users.
                                EventData eventData = d_2.f("sio-feed-send-forward-message", args);
                                // The tag is a string literal repeated from the case label.
                                // Renaming the case without renaming this literal makes
                                // subscribers receive the old name.
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio_get_all_story": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // The ack is tagged "sio_get_all_story", the same string the case
                                // matched. Subscribers filter on this exact value.
                                EventData eventData = d_2.f("sio_get_all_story", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio-mall-fetch-user-chat-list": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-mall-fetch-user-chat-list", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio-mall-delete-user-chat": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-mall-delete-user-chat", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "qrdata": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "usercreated": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio_action_on_live": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-fetch-user-chat-list": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-feed-fetch-user-chat-list", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sc_clear_feed_chat": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sc_clear_feed_chat", args);
                                EventDispatcher.getDefault().post(eventData);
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
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // This ack goes to onMessageObserver through postValue(), not to
                                // the EventDispatcher. Code observing the dispatcher never sees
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
                    case "create_user": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "user joined": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-send-chat-message": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-feed-send-chat-message", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio-mall-chat-product-details": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-mall-chat-product-details", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio_like_live_broadcast": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // Same route as sio_exit_force_live_user. The reply reaches
                                // LiveData observers of onMessageObserver tagged
                                // "sio_like_live_broadcast".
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
                    case "app/fileUpload": {
                        // This event is also emitted by Upload(). Only this path applies the
                        // encryption rule, so the two senders can put different payload forms on
                        // the wire for the same event name.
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
                    case "sio-mall-fetch-chat-list": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-mall-fetch-chat-list", args);
                                EventDispatcher.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sio-fetch-user-info": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-fetch-user-info", args);
                                EventDispatcher.getDefault().post(eventData);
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
                        // Goes out on the main socket. The similarly named
                        // "sc_webrtc_turn_message_from_caller" below uses the call socket instead.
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
                    case "sio-mall-send-chat-message": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-mall-send-chat-message", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio-logout-from-all-device": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-logout-from-all-device", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio_block_user": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // Ack routed to onMessageObserver like the other live-room events.
                                // It is tagged "sio_block_user", which differs from the
                                // "sc_block_user" event sent without an ack.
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
                    case "sio-get-phone-contact": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-get-phone-contact", args);
                                EventDispatcher.getDefault().post(eventData);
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
                    case "sio_feed_live_users": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio_feed_live_users", args);
                                EventDispatcher.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_delete_chat_opponenet": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-feed-delete-user-chat": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-feed-delete-user-chat", args);
                                EventDispatcher.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sc_media_status": {
                        mSocket.emit(event, data);
                        break;
                    }
                    case "sio-mall-clear-user-chat-list": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                EventData eventData = d_2.f("sio-mall-clear-user-chat-list", args);
                                EventDispatcher.getDefault().post(eventData);
                            }
                        });
                        break;
                    }
                    case "sio_kick_out": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // Ack routed to onMessageObserver and tagged "sio_kick_out".
                                // Observers must tell it apart from other live events by that
                                // name.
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
                        // The only branch that uses mCallSocket. The event name is written as a
                        // literal equal to the case label, so both must change together. The
                        // payload is already encrypted if the rules above applied.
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
                    case "sio_join_user_room": {
                        mSocket.emit(event, data, new AckListener() {
                            @Override
                            public void call(Object... args) {
                                // Ack routed to onMessageObserver and tagged "sio_join_user_room".
                                // "sio_leave_user_room" above sends no ack and posts nothing.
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
                        // to the EventDispatcher.
                        mSocket.emit(event, data, new AckListener() {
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
     * Posts an event with an empty name and null args to onMessageObserver through postValue(), so
     * it may be called from any thread. Observers receive it on the main thread, after any value
     * already queued.
     */
    public void setEmptyObserver() {
        onMessageObserver.postValue(setEventCall("", null));
    }

}
