/*
 * Pairs an auth token with an array of message ids. The array starts as an empty array rather than
 * null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class MessageIdsRequest2 {
    private String authToken = "";
    private String[] messageIds = new String[0];

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    /**
     * The array reference is kept as is, so later changes the caller makes to its elements show
     * through getMessageIds. Null is refused.
     */
    public final void setMessageIds(String[] messageIds) {
        Intrinsics.checkNotNullParameter(messageIds, "<set-?>");
        this.messageIds = messageIds;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String[] getMessageIds() {
        return this.messageIds;
    }
}
