/*
 * Holds a paged friends response that Gson builds from JSON. It carries the friend list, a status,
 * a message, the total page count and an error code string, all through plain getters and setters
 * with no checks.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FriendListResponse2 {
    /**
     * Gson fills this from either the "payload" or the "friends" key, so both response shapes land
     * in the same list; it stays null when neither key is present.
     */
    @SerializedName(value = "payload", alternate = "friends")
    @Expose
    private List<Friend> friends;
    /**
     * This is a primitive int, so a missing "status" key leaves it at 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("totalPages")
    @Expose
    private int totalPages;
    @SerializedName("errNum")
    @Expose
    private String errNum;

    public final String getErrNum() {
        return errNum;
    }

    public final List<Friend> getFriends() {
        return friends;
    }

    public final String getMessage() {
        return message;
    }

    public final int getStatus() {
        return status;
    }

    public final int getTotalPages() {
        return totalPages;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setFriends(List<Friend> friends) {
        this.friends = friends;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }
}
