/*
 * Carries one feed-style API response alongside its status, message, error number and two
 * page-count keys. The payload may come under "payload" as a single FeedPost2, under "payloadOld"
 * as a FeedPage, or as lists under "result" and "mutualFriend". Most accessors return fields as
 * they are stored. Only the payloadFeeds pair enforces non-null, through Kotlin's
 * Intrinsics.checkNotNull.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeedListResponse {

    @SerializedName("status")
    @Expose
    private int status;

    @SerializedName("payload")
    @Expose
    private FeedPost2 wallPost;

    @SerializedName("payloadOld")
    @Expose
    private FeedPage payloadFeeds;

    @SerializedName("message")
    private String message;

    /**
     * "totalPage" and "totalPages" are separate keys kept in separate fields; neither is derived
     * from the other.
     */
    @SerializedName("totalPage")
    @Expose
    private Integer totalPage;

    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;

    @SerializedName("errNum")
    @Expose
    private String errNum;

    @SerializedName("result")
    @Expose
    private List<UserProfile5> result;

    @SerializedName("mutualFriend")
    @Expose
    private List<UserBrief> mutualFriend;

    public final String getErrNum() {
        return this.errNum;
    }

    public final String getMessage() {
        return this.message;
    }

    public List<UserBrief> getMutualFriend() {
        return mutualFriend;
    }

    /**
     * Throws NullPointerException instead of returning null when payloadFeeds was never set, for
     * instance when the response had no "payloadOld" key.
     */
    public final FeedPage getPayloadFeeds() {
        FeedPage payload = payloadFeeds;
        Intrinsics.checkNotNull(payload);
        return payload;
    }

    public List<UserProfile5> getResultWallPost() {
        return result;
    }

    public final int getStatus() {
        return this.status;
    }

    public final Integer getTotalPage() {
        return this.totalPage;
    }

    public final Integer getTotalPages() {
        return this.totalPages;
    }

    public final FeedPost2 getWallPost() {
        return this.wallPost;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public void setMutualFriend(List<UserBrief> mutualFriend) {
        this.mutualFriend = mutualFriend;
    }

    public final void setPayloadFeeds(FeedPage payloadFeeds) {
        // Rejects null with NullPointerException before storing, so this setter cannot clear the
        // field.
        Intrinsics.checkNotNull(payloadFeeds);
        this.payloadFeeds = payloadFeeds;
    }

    public void setResultWallPost(List<UserProfile5> wallPostList) {
        this.result = wallPostList;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public final void setWallPost(FeedPost2 wallPost) {
        this.wallPost = wallPost;
    }
}
