package app.message;

/**
 * Text fields start as "". The type field declared below defaults to 0, unlike MessageIdsRequest,
 * where it starts at 1.
 */
public final class MessageRequest {
    private String authToken = "";
    private String receiverId = "";
    private String message = "";
    private String productId = "";
    private String messageDocId = "";

    public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setMessage(String message) {
        mg.f_2.f(message, "<set-?>");
        this.message = message;
    }

    public final void setMessageDocId(String messageDocId) {
        mg.f_2.f(messageDocId, "<set-?>");
        this.messageDocId = messageDocId;
    }

    public final void setProductId(String productId) {
        mg.f_2.f(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setReceiverId(String receiverId) {
        mg.f_2.f(receiverId, "<set-?>");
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
     * Stays 0 unless setType is called. No range is checked.
     */
    private int type ;

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
