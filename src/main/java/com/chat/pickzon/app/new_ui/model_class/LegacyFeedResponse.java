/*
 * Maps a feed API reply through Gson: posts arrive under "payload" or "wallPost" and a FeedPage
 * arrives under "payloadOld", along with a status, error code, message, paging counts and user
 * lists. Getters return what Gson stored. The FeedPage getter and setter are the only members that
 * reject null, and totalPages is the only field given a starting value.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class LegacyFeedResponse {

    @Expose
    @SerializedName("errNum")
    private String errNum;
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("mutualFriend")
    private List<UserBrief> mutualFriend;
    @Expose
    @SerializedName("payloadOld")
    private FeedPage payloadFeeds;
    @Expose
    @SerializedName("result")
    private List<UserProfile5> result;
    /**
     * It is a primitive int, so a missing "status" reads as 0.
     */
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("totalPage")
    private Integer totalPage;
    /**
     * Starts at 0, so a reply without "totalPages" reads as 0 while a missing totalPage reads as
     * null; an explicit JSON null still overwrites it with null.
     */
    @Expose
    @SerializedName("totalPages")
    private Integer totalPages = 0;
    /**
     * When a reply has both "payload" and "wallPost", this field keeps whichever appears later in
     * the JSON.
     */
    @Expose
    @SerializedName(value = "payload", alternate = {"wallPost"})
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

    public final FeedPage getPayloadFeeds() {
        // Throws NullPointerException when "payloadOld" was absent.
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

    public final void setPayloadFeeds(FeedPage feedPage) {
        payloadFeeds = Objects.requireNonNull(feedPage);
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
