/*
 * Pairs an event name with an array of arguments, and the array reference is stored and returned
 * as given, so callers share it.
 */
package com.chat.pickzon.core.model;

public final class EventData {
    private String eventName;
    private Object[] objectsArray;

    public String getEventName() {
        return eventName;
    }

    public Object[] getObjectsArray() {
        return objectsArray;
    }

    public void setEventName(String name) {
        eventName = name;
    }

    public void setObjectsArray(Object[] dataObjects) {
        objectsArray = dataObjects;
    }
}
