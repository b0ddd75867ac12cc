/*
 * Toggles a user's block state by posting a request event on the EventBus rather than calling the
 * server directly. It reads the current status from the local contacts database, puts the opposite
 * status into a JSON payload, and wraps that payload in an EventMessage named for the block event.
 */
package com.chat.pickzon.app.utils;

import android.content.Context;

import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.model.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/** Sends the socket request that blocks a user, or unblocks one already blocked ("sc_block_user"). */
public final class UserBlockUtils {
    private static final String EVENT_BLOCK_USER = "sc_block_user";

    private UserBlockUtils() {
    }

    public static void changeUserBlockedStatus(Context context, EventBus eventBus, String currentUserId,
                                               String receiverId, boolean isSecretChat) {
        String blocked = CoreController.getContactSqliteDBintstance(context).getBlockedStatus(receiverId, isSecretChat);
        JSONObject object = new JSONObject();
        try {
            object.put("from", currentUserId);
            object.put("to", receiverId);
            // Only a stored "1" counts as blocked and is sent as "0"; any other value, including
            // null, sends "1".
            object.put("status", "1".equals(blocked) ? "0" : "1");
            object.put("secret_type", isSecretChat ? "yes" : "no");
        } catch (JSONException e) {
            AppLogger.e("UserBlockUtils", "changeUserBlockedStatus: ", e);
        }
        EventMessage event = new EventMessage();
        event.setEventName(EVENT_BLOCK_USER);
        event.setMessageObject(object);
        eventBus.post(event);
    }
}
