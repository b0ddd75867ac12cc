/*
 * Adds a comment like count, kept as a string, to the fields inherited from StatusResponse.
 */
package com.chat.pickzon.app.new_ui.model_class;

public final class CommentLikeInfo extends StatusResponse {
    private String commentLikeCount;

    public String getCommentLikeCount() {
        return this.commentLikeCount;
    }

    public void setCommentLikeCount(String str) {
        this.commentLikeCount = str;
    }
}
