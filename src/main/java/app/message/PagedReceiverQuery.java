/*
 * Carries auth token, fcrId and receiverId strings together with a page number and page limit for
 * a paged query. The strings start empty and refuse null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class PagedReceiverQuery {
    private String fcrId = "";
    /**
     * pageLimit starts at 0 while pageNumber starts at 1, so a query built without setPageNumber
     * reports page 1. The other paged holders here start their page number at 0.
     */
    private int pageLimit;
    private String authToken = "";
    private int pageNumber = 1;
    private String receiverId = "";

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

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getFcrId() {
        return this.fcrId;
    }

    public final int getPageLimit() {
        return this.pageLimit;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    /**
     * Any int is accepted, including 0 and negatives.
     */
    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
