/*
 * Runnable that runs one of two delayed actions on a feed chat details screen: id 0 the delayed
 * load, any other id the delayed hide. Both are static calls that receive the stored activity.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class FeedChatDetailsDelayedTask implements Runnable {
    public final int classId;
    public final FeedChatDetailsActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                FeedChatDetailsActivity.runDelayedLoad(this.activity);
                return;
            default:
                FeedChatDetailsActivity.runDelayedHide(this.activity);
                return;
        }
    }

    public FeedChatDetailsDelayedTask(FeedChatDetailsActivity feedChatDetailsActivity, int i) {
        this.classId = i;
        this.activity = feedChatDetailsActivity;
    }
}
