package app.message;

/**
 * Request pairing a pcrId with a receiverId. Every field starts as an empty string, so an unset
 * field reads as "" rather than null.
 */
public final class PcrReceiverRequest {
    private String authToken = "";
    private String pcrId = "";
    private String receiverId = "";


    public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setPcrId(String pcrId) {
        mg.f_2.f(pcrId, "<set-?>");
        this.pcrId = pcrId;
    }

    public final void setReceiverId(String receiverId) {
        mg.f_2.f(receiverId, "<set-?>");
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
