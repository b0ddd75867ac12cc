/*
 * Holds three strings, authToken, pcrId and receiverId, each starting empty. Every setter rejects
 * null with an exception, so an unset field reads back as an empty string, never null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class PcrReceiverRequest {
    private String authToken = "";
    private String pcrId = "";
    private String receiverId = "";


    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setPcrId(String pcrId) {
        Intrinsics.checkNotNullParameter(pcrId, "<set-?>");
        this.pcrId = pcrId;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getPcrId() {
        return this.pcrId;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }
}
