/*
 * Pairs an auth token with a pcrId. Both start as the empty string, and each setter throws on
 * null, leaving the previous value in place.
 */
package app.message;

import kotlin.jvm.internal.Intrinsics;

public final class PcrAuth {
    private String authToken = "";
    private String pcrId = "";

    public final void setAuthToken(String authToken) {
        Intrinsics.checkNotNullParameter(authToken, "<set-?>");
        this.authToken = authToken;
    }

    public final void setPcrId(String pcrId) {
        Intrinsics.checkNotNullParameter(pcrId, "<set-?>");
        this.pcrId = pcrId;
    }

    public final String getAuthToken() {
        return this.authToken;
    }

    public final String getPcrId() {
        return this.pcrId;
    }
}
