/*
 * Holds two strings, authToken and receiverId, each starting empty; both setters reject null with
 * an exception, so neither field can become null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverRequest {
    private String authToken = "";
    private String receiverId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }
}
