package com.chat.pickzon.app.model;

/**
 * EventBus event: the online status of a user changed.
 */
public class StatusChangedEvent {
    private final String userId;
    private final String status;

    public StatusChangedEvent(String userId, String status) {
        this.userId = userId;
        this.status = status;
    }

    public String getUserId() {
        return userId;
    }

    public String getStatus() {
        return status;
    }
}
