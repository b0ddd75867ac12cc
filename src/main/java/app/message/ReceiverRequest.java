package app.message;

/**
 * Targets one receiver. Both fields default to "".
 */
public final class ReceiverRequest {
    private String authToken = "";
    private String receiverId = "";

    public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setReceiverId(String receiverId) {
        mg.f_2.f(receiverId, "<set-?>");
        this.receiverId = receiverId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getReceiverId() {
        return this.receiverId;
    }
}
