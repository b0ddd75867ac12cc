/*
 * Maps a feed API reply through Gson: a status and error code, an optional message, paging counts
 * and several list payloads, with "payload" read as one FriendFeedPage object. Gson fills the
 * fields by reflection and callers read them back through getters. The payload getter and setter
 * both insist on a non-null page, while every other field is returned as found.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class FeedResponse {

    @Expose
    @SerializedName("errNum")
    private String errNum;
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("mutualFriend")
    private List<UserBrief> mutualFriend;
    @Expose
    @SerializedName("payload")
    private FriendFeedPage payloadFeeds;
    @Expose
    @SerializedName("result")
    private List<UserProfile5> result;
    /**
     * It is a primitive int, so a reply without "status" yields 0 rather than null.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("totalPage")
    private Integer totalPage;
    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;
    @Expose
    @SerializedName("wallPost")
    private List<FeedPost2> wallPost;

    public final String getErrNum() {
        return errNum;
    }

    public final String getMessage() {
        return message;
    }

    public final List<UserBrief> getMutualFriend() {
        return mutualFriend;
    }

    public final FriendFeedPage getPayloadFeeds() {
        // Throws NullPointerException when the reply had no "payload" key, so use it only on
        // replies known to carry one.
        return Objects.requireNonNull(payloadFeeds);
    }

    public final List<UserProfile5> getResultWallPost() {
        return result;
    }

    public final int getStatus() {
        return status;
    }

    public final Integer getTotalPage() {
        return totalPage;
    }

    public final Integer getTotalPages() {
        return totalPages;
    }

    public final List<FeedPost2> getWallPost() {
        return wallPost;
    }

    public final void setErrNum(String str) {
        errNum = str;
    }

    public final void setMessage(String str) {
        message = str;
    }

    public final void setMutualFriend(List<UserBrief> list) {
        mutualFriend = list;
    }

    public final void setPayloadFeeds(FriendFeedPage friendFeedPage) {
        payloadFeeds = Objects.requireNonNull(friendFeedPage);
    }

    public final void setResultWallPost(List<UserProfile5> list) {
        result = list;
    }

    public final void setStatus(int i) {
        status = i;
    }

    public final void setTotalPage(Integer num) {
        totalPage = num;
    }

    public final void setTotalPages(Integer num) {
        totalPages = num;
    }

    public final void setWallPost(List<FeedPost2> list) {
        wallPost = list;
    }
}
