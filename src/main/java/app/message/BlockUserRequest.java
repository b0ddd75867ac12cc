package app.message;

/**
 * Names the user to block. Both fields default to "".
 */
public final class BlockUserRequest {
    private String authToken = "";
    private String blockUserId = "";

    public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setBlockUserId(String blockUserId) {
        mg.f_2.f(blockUserId, "<set-?>");
        this.blockUserId = blockUserId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getBlockUserId() {
        return this.blockUserId;
    }
}
