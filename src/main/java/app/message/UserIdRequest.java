package app.message;

/**
 * Holds a single user ID, defaulting to "".
 */
public final class UserIdRequest {
    private String userId = "";

    public final void setUserId(String userId) {
        mg.f_2.f(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getUserId() {
        return this.userId;
    }
}
