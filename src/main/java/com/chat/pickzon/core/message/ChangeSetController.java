/*
 * Posts an online/offline status change on the default EventBus, turning a numeric status string
 * into the event's message object. The constructor stores its context in a static field, so the
 * latest instance sets it for every caller.
 */
package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils;
import com.chat.pickzon.app.utils.AppLogger;
import com.chat.pickzon.core.model.EventMessage;

import androidx.activity.result.OutlinedCalls;
import org.greenrobot.eventbus.EventBus;

import org.json.JSONObject;

public final class ChangeSetController {

    private static final String TAG = "ChangeSetController";
    static Context context;

    public ChangeSetController(final Context context) {
        ChangeSetController.context = context;
    }

    public static void setChangeStatus(String status) {
        EventMessage event = OutlinedCalls.eventMessage("sio-change-online-offline-status");
        AppLogger.e(TAG, "setChangeStatus" + new JSONObject());
        // Null or empty input falls back to "0"; other non-numeric text makes parseInt throw
        // NumberFormatException.
        if (status == null || status.isEmpty()) status = "0";
        event.setMessageObject(PickzonAppUtils.INSTANCE.returnChangeStatus(Integer.parseInt(status)));
        EventBus.getDefault().post(event);
    }


}
