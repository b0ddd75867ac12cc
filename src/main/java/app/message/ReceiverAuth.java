/*
 * Pairs an auth token with a receiverId. Both strings start empty, and their setters throw on null
 * instead of storing it.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ReceiverAuth {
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
