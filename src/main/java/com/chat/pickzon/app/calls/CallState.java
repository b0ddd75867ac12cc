package com.chat.pickzon.app.calls;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chat.pickzon.core.SessionManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * State of an outgoing call started from CallLauncher. The call itself (WebRTC) is not part of this
 * build; the state only names the room the call would use.
 */
public final class CallState {
    /** True for a few seconds after a call was placed, so a second tap does not place another. */
    public static boolean isAlreadyCallClick;
    private static final long CALL_CLICK_TIMEOUT_MS = 3000;

    private final Activity activity;
    private String roomId;

    public CallState(Activity activity) {
        this.activity = activity;
    }

    /** The call's room id, made once from the caller's id and the start time. */
    public String getroomid() {
        if (roomId == null) {
            roomId = SessionManager.getInstance(activity).getCurrentUserID() + "-" + System.currentTimeMillis();
        }
        return roomId;
    }

    /** The "sc_call" payload: from the current user to toUserId, type 0 voice or 1 video, in this room. */
    public Object getMessageObject(String toUserId, int callType) {
        JSONObject object = new JSONObject();
        try {
            object.put("from", SessionManager.getInstance(activity).getCurrentUserID());
            object.put("to", toUserId);
            object.put("type", callType);
            object.put("roomid", getroomid());
            object.put("id", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return object;
    }

    /** Marks a call as just placed; the mark clears after CALL_CLICK_TIMEOUT_MS. */
    public static void setCallClickTimeout() {
        isAlreadyCallClick = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> isAlreadyCallClick = false, CALL_CLICK_TIMEOUT_MS);
    }
}
