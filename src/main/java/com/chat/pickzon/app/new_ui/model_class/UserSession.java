/*
 * Holds a user's session values as a Serializable object with plain accessors: auth token, user
 * id, two picture strings, a pop-up URL and tiktokName. It has no Gson annotations, so any Gson
 * mapping uses the field names as keys.
 */
package com.chat.pickzon.app.new_ui.model_class;

import java.io.Serializable;

public final class UserSession implements Serializable {


    private String authToken;

    /**
     * Starts as "", so getPopUpUrl returns an empty string rather than null until it is set.
     */
    private String popUpUrl = "";

    private String profilePic;

    private String thumbProfilePic;

    /**
     * Accessed through getTiktokname and setTiktokname, while the field itself is named
     * tiktokName.
     */
    private String tiktokName;

    private String userId;

    public String getAuthToken() {
        return authToken;
    }

    public String getPopUpUrl() {
        return popUpUrl;
    }

    public String getProfilePic() {
        return profilePic;
    }

    public String getThumbProfilePic() {
        return thumbProfilePic;
    }

    public String getTiktokname() {
        return tiktokName;
    }

    public String getUserId() {
        return userId;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setPopUpUrl(String popUpUrl) {
        this.popUpUrl = popUpUrl;
    }

    public void setProfilePic(String profilePic) {
        this.profilePic = profilePic;
    }

    public void setThumbProfilePic(String thumbProfilePic) {
        this.thumbProfilePic = thumbProfilePic;
    }

    public void setTiktokname(String tiktokname) {
        this.tiktokName = tiktokname;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
