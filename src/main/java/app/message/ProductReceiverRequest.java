package app.message;

/**
 * Request pairing a productId with a receiverId. All fields start as "" rather than null.
 */
public final class ProductReceiverRequest {
    private String authToken = "";
    private String productId = "";
    private String receiverId = "";

    public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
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

    public final String getProductId() {
        return this.productId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }
}
