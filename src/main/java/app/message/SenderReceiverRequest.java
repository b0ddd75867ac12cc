/*
 * Holds auth token, fcrId, senderId and receiverId strings for a request that names both a sender
 * and a receiver. All four start empty.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class SenderReceiverRequest {
    private String receiverId = "";
    private String authToken = "";
    private String fcrId = "";
    private String senderId = "";

    /**
     * Each setter here calls checkNotNullParameter first, so a null argument throws and the field
     * keeps its earlier value. The getters therefore never return null.
     */
    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setFcrId(String fcrId) {
        Intrinsics.checkNotNullParameter(fcrId, "<set-?>");
        this.fcrId = fcrId;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    /**
     * No comparison with receiverId is made, so the sender and receiver may hold the same id.
     */
    public final void setSenderId(String senderId) {
        Intrinsics.checkNotNullParameter(senderId, "<set-?>");
        this.senderId = senderId;
    }

    public final String getAuthToken() {
        return this.authToken;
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
}
