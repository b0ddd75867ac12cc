package app.message;

/**
 * All three fields start as "". listType is free text with no check on its value.
 */
public final class FcrListRequest {
    private String authToken = "";
    private String fcrId = "";
    private String listType = "";

        public final void setAuthToken(String authToken) {
        mg.f_2.f(authToken, "<set-?>");
        this.authToken = authToken;
        }

        public final void setFcrId(String fcrId) {
        mg.f_2.f(fcrId, "<set-?>");
        this.fcrId = fcrId;
        }

        public final void setListType(String listType) {
        mg.f_2.f(listType, "<set-?>");
        this.listType = listType;
        }

        public final String getAuthToken() {
        return this.authToken;
        }

        public final String getFcrId() {
        return this.fcrId;
        }

        public final String getListType() {
        return this.listType;
        }
}
