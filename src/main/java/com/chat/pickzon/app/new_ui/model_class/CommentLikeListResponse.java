/*
 * Gson model for a paged list of likers. Comment likes arrive as CommentLike under "payload" or
 * "commentLike", and post likes arrive as UserProfile2 under "postLike". The accessors only read
 * or write fields.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommentLikeListResponse {

    @Expose
    @SerializedName(
            alternate = {"commentLike"},
            value = "payload"
    )
    private List<CommentLike> commentLike;

    /**
     * Also filled from a "status" key; Gson reads a numeric value as its text, so 1 becomes "1".
     */
    @Expose
    @SerializedName(
            alternate = {"status"},
            value = "errNum"
    )
    private String errNum;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("postLike")
    private List<UserProfile2> postLike;

    /**
     * The "totalPage" and "totalPages" counts are kept in separate fields; either may be null if
     * the server sends only the other.
     */
    @Expose
    @SerializedName("totalPage")
    private Integer totalPage;

    @Expose
    @SerializedName("totalPages")
    private Integer totalPages;

    public final List<CommentLike> getCommentLike() {
        return this.commentLike;
    }

    public final String getErrNum() {
        return this.errNum;
    }

    public final String getMessage() {
        return this.message;
    }

    public final List<UserProfile2> getPostLike() {
        return this.postLike;
    }

    public final Integer getTotalPage() {
        return this.totalPage;
    }

    public final Integer getTotalPages() {
        return this.totalPages;
    }

    public final void setCommentLike(List<CommentLike> list) {
        this.commentLike = list;
    }

    public final void setErrNum(String str) {
        this.errNum = str;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setPostLike(List<UserProfile2> list) {
        this.postLike = list;
    }

    public final void setTotalPage(Integer num) {
        this.totalPage = num;
    }

    public final void setTotalPages(Integer num) {
        this.totalPages = num;
    }
}
