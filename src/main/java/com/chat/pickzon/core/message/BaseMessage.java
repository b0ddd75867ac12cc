package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.SessionManager;

/**
 * Common part of the outgoing legacy chat messages: the sender (current user), the receiver, the
 * message type and the document id ("from-to" or "from-groupId-g"). tsForServerEpoch is the send
 * time on the server's clock (local time corrected by the stored server time difference).
 */
public class BaseMessage {
    protected Context context;
    protected String from;
    protected String to;
    protected String tsForServerEpoch;
    private int type;
    private String id;

    public BaseMessage(Context context) {
        this.context = context;
        SessionManager sessionManager = SessionManager.getInstance(context);
        this.from = sessionManager.getCurrentUserID();
        this.tsForServerEpoch = String.valueOf(System.currentTimeMillis() + sessionManager.getServerTimeDifference());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
