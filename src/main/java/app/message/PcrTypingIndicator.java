/*
 * Describes a typing state between a sender and a receiver under a pcrId, with a boolean flag. The
 * id strings start empty and refuse null. It has the same shape as TypingIndicator, with pcrId in
 * place of fcrId.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class PcrTypingIndicator {
    private String pcrId = "";
    private String receiverId = "";
    private String senderId = "";
    /**
     * Defaults to false, so a fresh instance reports not typing until setTyping(true) is called.
     */
    private boolean typing;

    public final void setPcrId(String pcrId) {
        Intrinsics.checkNotNullParameter(pcrId, "<set-?>");
        this.pcrId = pcrId;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final void setSenderId(String senderId) {
        Intrinsics.checkNotNullParameter(senderId, "<set-?>");
        this.senderId = senderId;
    }

    public final String getPcrId() {
        return this.pcrId;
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
