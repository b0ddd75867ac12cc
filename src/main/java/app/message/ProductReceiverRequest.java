/*
 * Holds three strings, authToken, productId and receiverId, each starting empty. Every setter
 * rejects null with an exception, so a field whose setter was never called reads back as an empty
 * string rather than null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ProductReceiverRequest {
    private String authToken = "";
    private String productId = "";
    private String receiverId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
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

    public final String getProductId() {
        return this.productId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }
}
