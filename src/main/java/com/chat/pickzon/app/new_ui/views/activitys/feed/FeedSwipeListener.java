package com.chat.pickzon.app.new_ui.views.activitys.feed;

/**
 * Two-way swipe callback, so implementers must handle both directions.
 */
public interface FeedSwipeListener {
    // Called when the user swipes right
    void onSwipeRight();

    // Called when the user swipes left
    void onSwipeLeft();
}
