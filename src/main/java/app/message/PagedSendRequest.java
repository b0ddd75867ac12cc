/*
 * Holds an auth token, a target string to, and a page number and limit for a paged request. The
 * strings start empty and refuse null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class PagedSendRequest {
    private String authToken = "";
    /**
     * Both page fields start at 0 and are never validated, so the getters return 0 unless the
     * setters have run.
     */
    private int pageLimit;
    private int pageNumber;
    private String to = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setTo(String to) {
        Intrinsics.checkNotNullParameter(to, "<set-?>");
        this.to = to;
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

    public final String getTo() {
        return this.to;
    }

    public final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
