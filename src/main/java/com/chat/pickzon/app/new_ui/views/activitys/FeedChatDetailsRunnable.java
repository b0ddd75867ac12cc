/*
 * Runnable bound to a feed chat details screen; when run, it either scrolls to the bottom (id 0)
 * or refreshes the list (any other id) through the activity's static methods.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class FeedChatDetailsRunnable implements Runnable {
    public final int classId;
    public final FeedChatDetailsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                FeedChatDetailsActivity.runScrollToBottom(this.activity);
                return;
            default:
                FeedChatDetailsActivity.runRefreshList(this.activity);
                return;
        }
    }

    public FeedChatDetailsRunnable(FeedChatDetailsActivity feedChatDetailsActivity, int i) {
        this.classId = i;
        this.activity = feedChatDetailsActivity;
    }
}
