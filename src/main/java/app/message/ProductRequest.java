/*
 * Combines an auth token, pcrId, productId, sender and receiver ids with a page number and limit
 * in one mutable holder. String fields start empty, and their setters throw on null before
 * writing, so a rejected call keeps the old value. The two ints start at 0 and take any value.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ProductRequest {
    private String authToken = "";
    /**
     * Unlike PagedReceiverQuery, pageNumber here starts at 0, not 1, so a caller relying on the
     * default gets 0 from getPageNumber.
     */
    private int pageLimit;
    private int pageNumber;
    private String pcrId = "";
    private String productId = "";
    private String receiverId = "";
    private String senderId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setPcrId(String pcrId) {
        Intrinsics.checkNotNullParameter(pcrId, "<set-?>");
        this.pcrId = pcrId;
    }

    public final void setProductId(String productId) {
        Intrinsics.checkNotNullParameter(productId, "<set-?>");
        this.productId = productId;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    /**
     * senderId and receiverId are separate fields with no check that they differ, so the same id
     * can be kept in both.
     */
    public final void setSenderId(String senderId) {
        Intrinsics.checkNotNullParameter(senderId, "<set-?>");
        this.senderId = senderId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final int getPageLimit() {
        return this.pageLimit;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final String getPcrId() {
        return this.pcrId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final String getSenderId() {
        return this.senderId;
    }

    public final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
