package com.chat.pickzon.app.calls;

import android.app.Activity;

import com.chat.pickzon.core.SessionManager;

/**
 * State of an outgoing call started from CallLauncher. The call itself (WebRTC) is not part of this
 * build; the state only names the room the call would use.
 */
public final class CallState {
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
}
