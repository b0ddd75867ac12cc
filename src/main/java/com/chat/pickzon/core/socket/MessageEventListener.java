/*
 * Callback contract for receiving one EventMessage per call.
 */
package com.chat.pickzon.core.socket;

import com.chat.pickzon.core.model.EventMessage;

public interface MessageEventListener {
    void onMessageEvent(EventMessage event);
}
