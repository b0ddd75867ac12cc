/*
 * Maps a feed API reply through Gson in which the post list arrives under either "payload" or
 * "wallPost" and the paged object arrives under "payloadOld", alongside a status, error code,
 * message, paging counts and user lists. Callers read the fields through getters. Only the
 * FeedPage getter and setter reject null; the rest return whatever the JSON supplied, including
 * null for absent keys.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public final class FeedResponseV2 {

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
    @Expose
    @SerializedName("status")
    private int status;
    /**
     * totalPage and totalPages are separate keys, and each stays null when its key is absent.
     */
    @Expose
    @SerializedName("totalPage")
    private Integer totalPage;
    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;
    /**
     * Gson fills this list from "payload" or else from "wallPost"; when a reply carries both keys,
     * the one that appears later in the JSON wins. It is always written back out under "payload".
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
        // Throws NullPointerException unless the reply carried "payloadOld".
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
