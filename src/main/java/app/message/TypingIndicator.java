/*
 * Describes a typing state between a sender and a receiver under an fcrId. It mirrors
 * PcrTypingIndicator field for field, except for that id. The strings start empty and refuse null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class TypingIndicator {
    private String fcrId = "";
    private String receiverId = "";
    private String senderId = "";
    /**
     * Defaults to false and, being a primitive, can never be null; setTyping replaces the value
     * outright.
     */
    private boolean typing;

    public final void setFcrId(String fcrId) {
        Intrinsics.checkNotNullParameter(fcrId, "<set-?>");
        this.fcrId = fcrId;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final void setSenderId(String senderId) {
        Intrinsics.checkNotNullParameter(senderId, "<set-?>");
        this.senderId = senderId;
    }

    public final String getFcrId() {
        return this.fcrId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final boolean getTyping() {
        return this.typing;
    }

    public final void setTyping(boolean typing) {
        this.typing = typing;
    }
}
