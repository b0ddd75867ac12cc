/*
 * Receives a paged notification reply parsed by Gson, holding an error code, a message, a numeric
 * status, a page count and a list of FeedNotification items, each with a getter and setter.
 */
package com.chat.pickzon.app.new_ui.model_class;

import com.chat.pickzon.app.new_ui.viewModel.FeedNotification;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NotificationListResponse {

    @SerializedName("errNum")
    @Expose
    private String errNum;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Primitive int, so a reply without "status" reads as 0 rather than null.
     */
    @SerializedName("status")
    @Expose
    private int status;
    /**
     * Kept as a String; callers must parse it before using it as a page number.
     */
    @SerializedName("totalPages")
    @Expose
    private String totalPages;
    /**
     * Filled from "payload" or "notification"; it stays null when neither key is present.
     */
    @SerializedName(value = "payload", alternate = "notification")
    @Expose
    private List<FeedNotification> notification = null;

    public String getErrNum() {
        return errNum;
    }

    public void setErrNum(String errNum) {
        this.errNum = errNum;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(String totalPages) {
        this.totalPages = totalPages;
    }

    public List<FeedNotification> getNotification() {
        return notification;
    }

    public void setNotification(List<FeedNotification> notification) {
        this.notification = notification;
    }

}
