/*
 * Gson model for a paged comment response. It holds status fields, an optional flat comment list
 * and a nested FeedComments payload, and each accessor reads or writes one field with no checks.
 * Two page counts arrive under different keys: "totalPages" goes into feedCommentPages and
 * "totalPage" goes into totalPage, so callers must read whichever one the server fills.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public final class CancelRequestResponse {

    @Expose
    @SerializedName("commentCount")
    private String commentCount;

    /**
     * Stays null when the JSON has no "comments" key, so callers must null-check it before
     * iterating.
     */
    @Expose
    @SerializedName("comments")
    private ArrayList<FeedComment> comments = null;

    @Expose
    @SerializedName("errNum")
    private String errNum;

    /**
     * Public as well as reachable through its getter, so code can read or set it directly without
     * the accessors.
     */
    @Expose
    @SerializedName("totalPages")
    public Integer feedCommentPages;

    /**
     * Nested payload object, also public, so it can be replaced without going through
     * setFeedCommentsPayload.
     */
    @Expose
    @SerializedName("payload")
    public FeedComments feedCommentsPayload;

    @Expose
    @SerializedName("message")
    private String message;

    /**
     * A primitive int, so a missing "status" key leaves 0 rather than null.
     */
    @Expose
    @SerializedName("status")
    private int status;

    @Expose
    @SerializedName("totalPage")
    private Integer totalPage;

    public String getCommentCount() {
        return this.commentCount;
    }

    public ArrayList<FeedComment> getComments() {
        return this.comments;
    }

    public String getErrNum() {
        return this.errNum;
    }

    public Integer getFeedCommentPages() {
        return this.feedCommentPages;
    }

    public FeedComments getFeedCommentsPayload() {
        return this.feedCommentsPayload;
    }

    public String getMessage() {
        return this.message;
    }

    public int getStatus() {
        return this.status;
    }

    public Integer getTotalPage() {
        return this.totalPage;
    }

    public void setCommentCount(String str) {
        this.commentCount = str;
    }

    public void setComments(ArrayList<FeedComment> arrayList) {
        this.comments = arrayList;
    }

    public void setErrNum(String str) {
        this.errNum = str;
    }

    public void setFeedCommentPages(Integer num) {
        this.feedCommentPages = num;
    }

    public void setFeedCommentsPayload(FeedComments feedComments) {
        this.feedCommentsPayload = feedComments;
    }

    public void setMessage(String str) {
        this.message = str;
    }

    public void setStatus(int i) {
        this.status = i;
    }

    public void setTotalPage(Integer num) {
        this.totalPage = num;
    }
}
