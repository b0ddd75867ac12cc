/*
 * Holds authToken and receiverId strings that start empty, a messageIds array that starts with
 * zero elements, and an int type that starts at 1 rather than 0. The object setters reject null;
 * setType accepts any int.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class MessageIdsRequest {
    private String authToken = "";
    private int type = 1;
    private String receiverId = "";
    /**
     * The array reference is stored and returned as is, not copied.
     */
    private String[] messageIds = new String[0];

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setMessageIds(String[] messageIds) {
        Intrinsics.checkNotNullParameter(messageIds, "<set-?>");
        this.messageIds = messageIds;
    }

    public final void setReceiverId(String receiverId) {
        Intrinsics.checkNotNullParameter(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String[] getMessageIds() {
        return this.messageIds;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
