/*
 * Receives a paged like-list reply parsed by Gson: an error code, a message, page counts and two
 * lists, one of UserProfile2 entries and one of CommentLike entries. Each field has a getter and
 * setter, and callers use whichever fields the reply filled.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class LikeListResponse {

    /**
     * Gson fills this from either the "errNum" or the "status" key.
     */
    @SerializedName(value = "errNum", alternate = "status")
    @Expose
    private String errNum;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("totalPage")
    @Expose
    private Integer totalPage;
    /**
     * Separate from totalPage; each is set only when its own key appears, so the other stays null.
     */
    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    /**
     * Read from "payload" or "postLike"; it starts null, so a reply without either key gives null,
     * not an empty list.
     */
    @SerializedName(value = "payload", alternate = "postLike")
    @Expose
    private List<UserProfile2> postLike = null;
    @SerializedName("commentLike")
    @Expose
    private List<CommentLike> commentLike = null;

    public final String getErrNum() {
        return errNum;
    }

    public final void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public final String getMessage() {
        return message;
    }

    public final void setMessage(String message) {
        this.message = message;
    }

    public final Integer getTotalPage() {
        return totalPage;
    }

    public final void setTotalPage(Integer totalPage) {
        this.totalPage = totalPage;
    }

    public final Integer getTotalPages() {
        return totalPages;
    }

    public final void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public final List<UserProfile2> getPostLike() {
        return postLike;
    }

    public final void setPostLike(List<UserProfile2> postLike) {
        this.postLike = postLike;
    }

    public final List<CommentLike> getCommentLike() {
        return this.commentLike;
    }

    public final void setCommentLike(List<CommentLike> commentLike) {
        this.commentLike = commentLike;
    }

}
