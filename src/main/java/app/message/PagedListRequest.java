/*
 * Holds authToken and listType strings that start empty, plus paging values: pageNumber starts at
 * 1 and pageLimit at 25. Both string setters reject null with an exception.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class PagedListRequest {
    private String authToken = "";
    private int pageNumber = 1;
    private int pageLimit = 25;
    private String listType = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setListType(String listType) {
        Intrinsics.checkNotNullParameter(listType, "<set-?>");
        this.listType = listType;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getListType() {
        return this.listType;
    }

    public final int getPageLimit() {
        return this.pageLimit;
    }

    public final int getPageNumber() {
        return this.pageNumber;
    }

    /**
     * Neither paging setter checks its value, so zero or negative numbers are stored as given.
     */
    public final void setPageLimit(int pageLimit) {
        this.pageLimit = pageLimit;
    }

    public final void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
