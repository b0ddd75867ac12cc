package com.chat.pickzon.core.model;

import org.json.JSONObject;

/**
 * Pairs an event name with its JSON payload; both stay null until their setters run.
 */
public final class EventMessage {
    private String eventName;
    private JSONObject messageObject;

    public String getEventName() {
        return eventName;
    }

    public JSONObject getMessageObject() {
        return messageObject;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setMessageObject(JSONObject messageObject) {
        this.messageObject = messageObject;
    }
}
