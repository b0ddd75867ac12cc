/*
 * Holds two strings, authToken and blockUserId, each starting empty; both setters reject null with
 * an exception, so neither field is ever null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class BlockUserRequest {
    private String authToken = "";
    private String blockUserId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setBlockUserId(String blockUserId) {
        Intrinsics.checkNotNullParameter(blockUserId, "<set-?>");
        this.blockUserId = blockUserId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getBlockUserId() {
        return this.blockUserId;
    }
}
