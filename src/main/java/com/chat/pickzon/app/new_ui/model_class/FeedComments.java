/*
 * Wraps a feed item's comment list and comment count, which Gson maps from the keys "comment" and
 * "commentCount". The count arrives as a String that callers must parse, and both fields stay null
 * when their keys are absent.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class FeedComments {


    @Expose
    @SerializedName("comment")
    private ArrayList<FeedComment> feedComments;

    @Expose
    @SerializedName("commentCount")
    private String commentCount;

    public String getCommentCount() {
        return commentCount;
    }

    public ArrayList<FeedComment> getFeedComments() {
        return feedComments;
    }

    public void setCommentCount(String commentCount) {
        this.commentCount = commentCount;
    }

    public void setFeedComments(ArrayList<FeedComment> feedComments) {
        this.feedComments = feedComments;
    }
}
