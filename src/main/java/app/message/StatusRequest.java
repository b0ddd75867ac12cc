/*
 * Holds an authToken string that starts empty and an int status that starts at 1; setAuthToken
 * rejects null, setStatus stores any int.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class StatusRequest {
    private String authToken = "";
    private int status = 1;

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final int getStatus() {
        return this.status;
    }

    public final void setStatus(int status) {
        this.status = status;
    }
}
