/*
 * Callback receiving an event name together with any number of result objects.
 */
package com.chat.pickzon.core.socket;

public interface SuccessListener {
    void onSuccessListener(String eventName, Object... objects);
}
