/*
 * Pairs an auth token and an fcrId string with an int type in a mutable holder. The strings start
 * empty and refuse null, while type starts at 0 and takes any int without a check.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class FcrTypeRequest {
    private String authToken = "";
    private String fcrId = "";
    private int type;

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setFcrId(String fcrId) {
        Intrinsics.checkNotNullParameter(fcrId, "<set-?>");
        this.fcrId = fcrId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getFcrId() {
        return this.fcrId;
    }

    public final int getType() {
        return this.type;
    }

    public final void setType(int type) {
        this.type = type;
    }
}
