/*
 * Holds five strings, authToken, receiverId, message, productId and messageDocId, each starting
 * empty, plus an int type. Each string setter rejects null with an exception, so unset fields read
 * back as empty strings rather than null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class MessageRequest {
    private String authToken = "";
    private String receiverId = "";
    private String message = "";
    private String productId = "";
    private String messageDocId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setMessage(String message) {
        Intrinsics.checkNotNullParameter(message, "<set-?>");
        this.message = message;
    }

    public final void setMessageDocId(String messageDocId) {
        Intrinsics.checkNotNullParameter(messageDocId, "<set-?>");
        this.messageDocId = messageDocId;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getMessageDocId() {
        return this.messageDocId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    /**
     * Declared after the accessors but still an ordinary field; with no initialiser it starts at
     * 0, unlike the type field in MessageIdsRequest, which starts at 1.
     */
    private int type ;

    public final int getType() {
        return type;
    }

    /**
     * Accepts any int, with no range check.
     */
    public final void setType(int type) {
        this.type = type;
    }
}
