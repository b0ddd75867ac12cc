package app.message;

/**
 * Request pairing an fcrId with a receiverId. All fields start as "" rather than null.
 */
public final class FcrReceiverRequest {
    private String authToken = "";
    private String fcrId = "";
    private String receiverId = "";

        public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
        }

        public final void setFcrId(String fcrId) {
        mg.f_2.f(fcrId, "<set-?>");
        this.fcrId = fcrId;
        }

        public final void setReceiverId(String receiverId) {
        mg.f_2.f(receiverId, "<set-?>");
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
