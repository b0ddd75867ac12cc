/*
 * Wraps a static FeedasClipActivity callback in a Runnable: the type fixed at construction picks
 * GetFeeds, getpage or FeedLoader.GetFeeds2, and the captured activity is passed to it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

public final class ClipActivityRunnable implements Runnable {
    // Selects which activity callback this instance runs
    public final int type;
    public final FeedasClipActivity activity;

    public ClipActivityRunnable(FeedasClipActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                FeedasClipActivity.GetFeeds(this.activity);
                return;
            case 1:
                FeedasClipActivity.getpage(this.activity);
                return;
            // Every type other than 0 and 1, such as 2 or -1, lands here.
            default:
                FeedasClipActivity.FeedLoader.GetFeeds2(this.activity);
                return;
        }
    }
}
