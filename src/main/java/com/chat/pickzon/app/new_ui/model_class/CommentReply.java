/*
 * Gson model for one reply under a comment: its text, like count and like flag, timestamps, the id
 * it answers and the author's profile. Accessors copy values in and out without checks.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CommentReply {
    @Expose
    @SerializedName("comment")
    private String comment;
    /**
     * The like count comes as a string, so callers that add to it must parse it first.
     */
    @Expose
    @SerializedName("commentLikeCount")
    private String commentLikeCount;
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("feedTime")
    private String feedTime;
    @Expose
    @SerializedName("id")
    private String id;
    /**
     * Primitive ints, so an absent "isLike" or "isPage" reads as 0.
     */
    @Expose
    @SerializedName("isLike")
    private int isLike;
    @Expose
    @SerializedName("isPage")
    private int isPage;
    @Expose
    @SerializedName("replyTo")
    private String replyTo;
    /**
     * The JSON key "userInfo" maps to this field, and getUserInfo and setUserInfo are its
     * accessors.
     */
    @Expose
    @SerializedName("userInfo")
    private UserProfile4 userInfoFeed;

    public String getComment() {
        return this.comment;
    }

    public String getCommentLikeCount() {
        return this.commentLikeCount;
    }

    public String getCreatedAt() {
        return this.createdAt;
    }

    public String getFeedTime() {
        return this.feedTime;
    }

    public String getId() {
        return this.id;
    }

    public int getIsLike() {
        return this.isLike;
    }

    public String getReplyTo() {
        return this.replyTo;
    }

    public UserProfile4 getUserInfo() {
        return this.userInfoFeed;
    }

    public void setComment(String str) {
        this.comment = str;
    }

    public void setCommentLikeCount(String str) {
        this.commentLikeCount = str;
    }

    public void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public void setFeedTime(String str) {
        this.feedTime = str;
    }

    public void setId(String str) {
        this.id = str;
    }

    public void setIsLike(int i) {
        this.isLike = i;
    }

    public void setReplyTo(String str) {
        this.replyTo = str;
    }

    public void setUserInfo(UserProfile4 userProfile4) {
        this.userInfoFeed = userProfile4;
    }
}
