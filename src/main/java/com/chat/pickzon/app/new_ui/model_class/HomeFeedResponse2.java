/*
 * Carries a home feed response from Gson: friend suggestions, wall status entries, a type code and
 * an optional availability status.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class HomeFeedResponse2 {
    /**
     * The JSON key keeps the spelling the server sends. There is no setter, so only Gson fills
     * this list.
     */
    @SerializedName("friendSugesstionList")
    @Expose
    private List<FriendProfile> friendSuggestion;
    @SerializedName("wallstatus")
    @Expose
    private List<WallStatus> wallstatus;
    @SerializedName("type")
    @Expose
    private int type;
    /**
     * This is a boxed Integer, unlike type, so an absent key reads as null instead of 0 and
     * callers must check it before unboxing.
     */
    @SerializedName("availableStatus")
    @Expose
    private Integer availableStatus;

    public final Integer getAvailableStatus() {
        return availableStatus;
    }

    public final List<FriendProfile> getFriendSuggestion() {
        return friendSuggestion;
    }

    public final int getType() {
        return type;
    }

    public final List<WallStatus> getWallstatus() {
        return wallstatus;
    }

    public final void setAvailableStatus(Integer availableStatus) {
        this.availableStatus = availableStatus;
    }

    public final void setWallstatus(List<WallStatus> wallstatus) {
        this.wallstatus = wallstatus;
    }
}
