/*
 * Adds a "payload" object, read into a UserSession, on top of what StatusResponse declares; there
 * is no other logic.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UserDetailResponse extends StatusResponse {


    @SerializedName("payload")
    @Expose
    private UserSession userDetail;

    public UserSession getUserDetail() {
        return userDetail;
    }

    public void setUserDetail(UserSession userDetail) {
        this.userDetail = userDetail;
    }
}
