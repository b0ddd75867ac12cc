/*
 * Holds an auth token, a userId, a filter string, and a page number and limit. The strings start
 * empty and the ints start at 0.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class UserPageQuery {
    private String authToken = "";
    private String filter = "";
    private int pageLimit;
    private int pageNumber;
    private String userId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    /**
     * The filter is kept as raw text with no parsing, so any non-null string, including one with
     * spaces, is stored unchanged.
     */
    public final void setFilter(String filter) {
        Intrinsics.checkNotNullParameter(filter, "<set-?>");
        this.filter = filter;
    }

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getFilter() {
        return this.filter;
    }

    public final int getPageLimit() {
        return this.pageLimit;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    public final String getUserId() {
        return this.userId;
    }

    /**
     * No lower or upper bound is applied, so 0 and negative limits are stored as given.
     */
    public final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
