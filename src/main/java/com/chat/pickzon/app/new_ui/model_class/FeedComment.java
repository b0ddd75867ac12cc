/*
 * Models one comment read from JSON: its text, timestamps, like data, author and a list of
 * replies. It also keeps an expand flag on the object. Gson fills the annotated fields by key,
 * while isExpandChild has no key annotation and starts true.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class FeedComment {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("createdAt")
    @Expose
    private String createdAt;

    /**
     * Kept as the string that was received, so callers must parse it before doing arithmetic with
     * it.
     */
    @SerializedName("commentLikeCount")
    @Expose
    private String commentLikeCount;

    @SerializedName("feedTime")
    @Expose
    private String feedTime;

    /**
     * Int flag read from JSON; an absent key reads as 0.
     */
    @SerializedName("isLike")
    @Expose
    private int isLike;

    @SerializedName("isPage")
    @Expose
    private int isPage;

    /**
     * The JSON key "userInfo" fills this field, which getUserInfo and setUserInfo read and write.
     */
    @SerializedName("userInfo")
    @Expose
    private UserProfile4 userInfoFeed;

    /**
     * Null when the key is absent. The getter returns this same list instance, so changes made
     * through it alter this object.
     */
    @SerializedName("reply")
    @Expose
    private ArrayList<CommentReply> commentReplies;

    private boolean isExpandChild = true;

    public String getComment() {
        return comment;
    }

    public String getCommentLikeCount() {
        return commentLikeCount;
    }

    public ArrayList<CommentReply> getCommentReplies() {
        return commentReplies;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getFeedTime() {
        return feedTime;
    }

    public String getId() {
        return id;
    }

    public int getIsLike() {
        return isLike;
    }

    public UserProfile4 getUserInfo() {
        return userInfoFeed;
    }

    public boolean isExpandChild() {
        return isExpandChild;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentLikeCount(String commentLikeCount) {
        this.commentLikeCount = commentLikeCount;
    }

    public void setCommentReplies(ArrayList<CommentReply> commentReplies) {
        this.commentReplies = commentReplies;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setExpandChild(boolean expandChild) {
        isExpandChild = expandChild;
    }

    public void setFeedTime(String feedTime) {
        this.feedTime = feedTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    public void setUserInfo(UserProfile4 userInfoFeed) {
        this.userInfoFeed = userInfoFeed;
    }
}
