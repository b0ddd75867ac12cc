/*
 * Holds three strings, authToken, fcrId and receiverId, each starting empty. Every setter rejects
 * null with an exception, so a field whose setter was never called still reads back as an empty
 * string rather than null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class FcrReceiverRequest {
    private String authToken = "";
    private String fcrId = "";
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

        public final String getReceiverId() {
        return this.receiverId;
        }
}
