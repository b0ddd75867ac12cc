package com.chat.pickzon.core.model;

import org.json.JSONObject;

/** A socket event kept while offline, to be sent once connected. */
public class OfflineEvent {
    private String eventId;
    private String eventName;
    private JSONObject eventObject;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public JSONObject getEventObject() {
        return eventObject;
    }

    public void setEventObject(JSONObject eventObject) {
        this.eventObject = eventObject;
    }
}
