package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to liking or unliking a comment: the status and the comment's like count now. */
public final class CommentLikeResponse {
    @Expose
    @SerializedName("status")
    private int status;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("commentLikeCount")
    private String commentLikeCount;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getCommentLikeCount() {
        return commentLikeCount;
    }
}
