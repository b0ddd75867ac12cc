/*
 * Runs one of two FeedVideoFragment actions on the given fragment, picked by actionId.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

public final class FeedRunnable implements Runnable {

    public final int actionId;
    public final FeedVideoFragment feedScreen;

    public FeedRunnable(FeedVideoFragment feedScreen, int actionId) {
        this.actionId = actionId;
        this.feedScreen = feedScreen;
    }

    @Override
    public final void run() {
        // Only 0 enables the like button; every other value collapses the bottom sheet.
        switch(this.actionId) {
            case 0:
                FeedVideoFragment.enableLikeButton(feedScreen);
                break;
            default:
                FeedVideoFragment.collapseBottomSheet(feedScreen);
                break;
        }
    }
}
