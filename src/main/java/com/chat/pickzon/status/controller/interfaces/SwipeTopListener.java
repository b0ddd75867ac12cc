package com.chat.pickzon.status.controller.interfaces;

/**
 * Told when the user swipes up over the camera's gallery strip.
 */
public interface SwipeTopListener {
    void onSwipeTop();
}
