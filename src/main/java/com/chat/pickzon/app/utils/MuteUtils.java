package com.chat.pickzon.app.utils;

import android.content.Context;

import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the socket request that ends a chat's mute; the "sc_mute_chat" answer updates the screens. */
public final class MuteUtils {
    private static final String EVENT_MUTE = "sc_mute_chat";

    private MuteUtils() {
    }

    /** chatType is "single" or "group"; secretType "yes" for a secret chat, else "no". */
    public static void performUnMute(Context context, EventBus eventBus, String toId, String chatType, String secretType) {
        String currentUserId = SessionManager.getInstance(context).getCurrentUserID();
        String convId = new UserInfoSession(context).getChatConvId(currentUserId + "-" + toId);
        JSONObject object = new JSONObject();
        try {
            object.put("from", currentUserId);
            object.put("to", toId);
            object.put("convId", convId);
            object.put("type", chatType);
            object.put("status", "0");
            object.put("secret_type", secretType);
        } catch (JSONException e) {
            AppLogger.e("MuteUtils", "performUnMute: ", e);
        }
        EventMessage event = new EventMessage();
        event.setEventName(EVENT_MUTE);
        event.setMessageObject(object);
        eventBus.post(event);
    }
}
