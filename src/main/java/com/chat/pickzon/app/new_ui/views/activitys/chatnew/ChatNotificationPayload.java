/*
 * Serializable holder for three notification strings: a type, a user id and a listing id. Each
 * starts as the empty string rather than null, but the setters store any value they get, so null
 * can still be set and then returned by the getters.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew;

import java.io.Serializable;

public final class ChatNotificationPayload implements Serializable {
    private String notificationType = "";
    private String userId = "";
    private String listingId = "";

    public String getListingId() {
        return this.listingId;
    }

    public String getNotificationType() {
        return this.notificationType;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setListingId(String str) {
        this.listingId = str;
    }

    public void setNotificationType(String str) {
        this.notificationType = str;
    }

    public void setUserId(String str) {
        this.userId = str;
    }
}
