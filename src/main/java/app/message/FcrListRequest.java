/*
 * Holds three strings, authToken, fcrId and listType, each starting empty. Every setter rejects
 * null with an exception, so a field whose setter was never called still reads back as an empty
 * string, never null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class FcrListRequest {
    private String authToken = "";
    private String fcrId = "";
    private String listType = "";

        public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
        }

        public final void setFcrId(String fcrId) {
        Intrinsics.checkNotNullParameter(fcrId, "<set-?>");
        this.fcrId = fcrId;
        }

        public final void setListType(String listType) {
        Intrinsics.checkNotNullParameter(listType, "<set-?>");
        this.listType = listType;
        }

        public final String getAuthToken() {
        return this.authToken;
        }

        public final String getFcrId() {
        return this.fcrId;
        }

        public final String getListType() {
        return this.listType;
        }
}
