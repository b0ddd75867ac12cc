package com.chat.pickzon.core.model;

import org.json.JSONObject;

/**
 * Pairs an event name with its JSON payload; each stays null until set (the name may come with the
 * constructor).
 */
public final class EventMessage {
    private String eventName;
    private JSONObject messageObject;

    public EventMessage() {
    }

    public EventMessage(String eventName) {
        this.eventName = eventName;
    }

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
