/*
 * Holds one chat message as a serializable bean with plain getters and setters over its fields.
 * The only getter that computes anything is getMessageType. It compares the sender with the
 * current session user and writes the result back into the stored type before returning it.
 */
package app.chat.model2;

import com.chat.pickzon.core.CoreController;
import com.chat.pickzon.core.SessionManager;

import java.io.Serializable;

public final class ChatMessage implements Serializable {
    private String _id;
    private String createdAt;
    private int messageStatus;
    private int messageType;
    private String payload;
    private String pcrId;
    private String receiverId;
    private String senderId;
    private int status;
    private long timeStamp;
    private int type;

    public ChatMessage() {
    }

    public int getMessageType() {
        // Recomputed on every call: 0 when the sender ID equals the current user ID from
        // SessionManager, otherwise 1. senderId must be set before this is called, because a null
        // sender throws NullPointerException at equals.
        if (this.getSenderId().equals(SessionManager.getInstance(CoreController.mcontext).getCurrentUserID())) {
            this.messageType = 0;
        } else {
            this.messageType = 1;
        }

        return this.messageType;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public int getMessageStatus() {
        return this.messageStatus;
    }

    public String getPayload() {
        return this.payload;
    }

    public String getPcrId() {
        return this.pcrId;
    }

    public String getReceiverId() {
        return this.receiverId;
    }

    public String getSenderId() {
        return this.senderId;
    }

    public int getStatus() {
        return this.status;
    }

    public long getTimeStamp() {
        return this.timeStamp;
    }

    public int getType() {
        return this.type;
    }

    public String get_id() {
        return this._id;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setMessageStatus(int messageStatus) {
        this.messageStatus = messageStatus;
    }

    /**
     * A value set here lasts only until the next getMessageType call, which overwrites it from the
     * sender comparison.
     */
    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setPcrId(String pcrId) {
        this.pcrId = pcrId;
    }

    public void setReceiverId(String receiverId) {
        this.receiverId = receiverId;
    }

    public void setSenderId(String senderId) {
        this.senderId = senderId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void set_id(String id) {
        this._id = id;
    }
}
