/*
 * Holds an authToken string and two string arrays, receiverIds and messageForwardIds, all starting
 * empty, with the arrays at zero elements; every setter rejects null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class ForwardMessageRequest {
    private String authToken = "";
    /**
     * Setters and getters pass array references through as they are, so later edits to a set
     * array, or to a returned one, show up in this request.
     */
    private String[] receiverIds = new String[0];
    private String[] messageForwardIds = new String[0];

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setMessageForwardIds(String[] messageForwardIds) {
        Intrinsics.checkNotNullParameter(messageForwardIds, "<set-?>");
        this.messageForwardIds = messageForwardIds;
    }

    public final void setReceiverIds(String[] receiverIds) {
        Intrinsics.checkNotNullParameter(receiverIds, "<set-?>");
        this.receiverIds = receiverIds;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String[] getMessageForwardIds() {
        return this.messageForwardIds;
    }

    public final String[] getReceiverIds() {
        return this.receiverIds;
    }
}
