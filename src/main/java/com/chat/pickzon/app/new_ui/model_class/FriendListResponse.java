/*
 * Maps a paged friend-list reply: a numeric status, an error code string, a message, a page count
 * and the list of FriendUser entries. Every field is only read and written through plain
 * accessors.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FriendListResponse {

    /**
     * A primitive int, so an absent status reads as 0, the same as an explicit 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("errNum")
    private String errNum;

    /**
     * Gson fills this from either "friendList" or "payload", so both reply shapes share one class.
     * It stays null, not an empty list, when neither key is present.
     */
    @Expose
    @SerializedName(value = "friendList",alternate = "payload")
    private List<FriendUser> friendList = null;

    @Expose
    @SerializedName("totalPages")
    private int totalPages;

    @Expose
    @SerializedName("message")
    private String message;

    public List<FriendUser> getFriendList() {
        return friendList;
    }

    public void setFriendList(List<FriendUser> friendList) {
        this.friendList = friendList;
    }

    public String getErrNum() {
        return errNum;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
