/*
 * Gson maps the home feed response into this class: status, message and error number, a wall
 * status list, an availability value, friend suggestions, and a nested HomeFeedResponse2 payload.
 * Every accessor reads or writes a single field. A missing key leaves its object field null; only
 * status, a primitive int, falls back to 0 instead.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeFeedResponse {
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This Integer is null when the key is absent, unlike status, which reads 0.
     */
    @SerializedName("availableStatus")
    @Expose
    private Integer availableStatus;
    @SerializedName("wallstatus")
    @Expose
    private List<WallStatus> wallstatus;
    /**
     * The JSON key "payload" fills commonPayload, which callers reach through getCommonPayload.
     */
    @SerializedName("payload")
    @Expose

   private HomeFeedResponse2 commonPayload;

    @SerializedName("errNum")
    @Expose
    private String errNum;
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * This field has a getter but no setter, so only Gson sets it, from the "friendSugesstionList"
     * key.
     */
    @SerializedName("friendSugesstionList")
    @Expose
    private List<FriendProfile> friendSuggestion;

    public final String getMessage() {
        return this.message;
    }

    public final Integer getAvailableStatus() {
        return this.availableStatus;
    }

    public final List<WallStatus> getWallstatus() {
        return this.wallstatus;
    }

    public final String getErrNum() {
        return this.errNum;
    }

    public final int getStatus() {
        return this.status;
    }

    public final List<FriendProfile> getFriendSuggestion() {
        return this.friendSuggestion;
    }

    public final HomeFeedResponse2 getCommonPayload() {
        return this.commonPayload;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setAvailableStatus(Integer availableStatus) {
        this.availableStatus = availableStatus;
    }

    public final void setWallstatus(List<WallStatus> wallstatus) {
        this.wallstatus = wallstatus;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setCommonPayload(HomeFeedResponse2 commonPayload) {
        this.commonPayload = commonPayload;
    }
}
