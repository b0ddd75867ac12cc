package com.chat.pickzon.core.message;

import android.content.Context;

import com.chat.pickzon.core.SessionManager;
import com.chat.pickzon.core.model.ChatMessage;

import org.json.JSONException;
import org.json.JSONObject;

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
    protected int type;
    protected ChatMessage item;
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

    /** Payload of a one-to-one message of this type; sets `to` and the document id "from-to". */
    protected JSONObject baseObject(String to, String payload, Boolean isSecretChat) {
        this.to = to;
        setId(from + "-" + to);
        JSONObject json = new JSONObject();
        try {
            json.put("from", from);
            json.put("to", to);
            json.put("type", type);
            json.put("payload", payload);
            json.put("id", tsForServerEpoch);
            json.put("toDocId", getId() + "-" + tsForServerEpoch);
            if (isSecretChat != null && isSecretChat) {
                json.put("chat_type", "secret");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Payload of a group message of this type; sets `to` and the document id "from-groupId-g". */
    protected JSONObject baseGroupObject(String groupId, String payload, String senderName) {
        this.to = groupId;
        setId(from + "-" + groupId + "-g");
        JSONObject json = new JSONObject();
        try {
            json.put("from", from);
            json.put("to", groupId);
            json.put("type", type);
            json.put("payload", payload);
            json.put("is_tag_applied", payload != null && payload.contains("@@***") ? "1" : "0");
            json.put("id", tsForServerEpoch);
            json.put("convId", groupId);
            json.put("toDocId", getId() + "-" + tsForServerEpoch);
            json.put("groupType", "9");
            json.put("userName", senderName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** The local copy of the message last built by getMessageObject/getGroupMessageObject. */
    protected ChatMessage newItem(boolean isSelf, String textMessage, String deliveryStatus, String uid, String senderName) {
        item = new ChatMessage();
        item.setMessageId(getId() + "-" + tsForServerEpoch);
        item.setIsSelf(isSelf);
        item.setTextMessage(textMessage);
        item.setDeliveryStatus(deliveryStatus);
        item.setReceiverUid(uid);
        item.setMessageType(String.valueOf(type));
        item.setSenderName(senderName);
        item.setReceiverID(to);
        item.setTS(getShortTimeFormat());
        return item;
    }

    /** The file-message payload read back from its document id ("from-to-id" or "from-groupId-g-id"). */
    protected JSONObject fileObject(String docId) throws JSONException {
        String[] ids = docId.split("-");
        JSONObject json = new JSONObject();
        json.put("from", ids[0]);
        json.put("to", ids[1]);
        json.put("type", type);
        json.put("id", docId.contains("-g") ? ids[3] : ids[ids.length > 2 ? 2 : 1]);
        json.put("toDocId", docId);
        return json;
    }

    /** The message time stored with the local item: the send time on the server's clock. */
    protected String getShortTimeFormat() {
        return tsForServerEpoch;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
