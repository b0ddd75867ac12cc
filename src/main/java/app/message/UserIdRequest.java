/*
 * Holds one userId string that starts empty; its setter rejects null.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class UserIdRequest {
    private String userId = "";

    public final void setUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "<set-?>");
        this.userId = userId;
    }

    public final String getUserId() {
        return this.userId;
    }
}
