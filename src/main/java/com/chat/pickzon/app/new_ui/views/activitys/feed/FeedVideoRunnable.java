/*
 * Wraps one of three static FeedFragment callbacks in a Runnable: okHttpAPICall, checkVisibleUrl
 * or adapter.GetAdapter, each called with the captured fragment.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

public final class FeedVideoRunnable implements Runnable {
    // Selects which fragment callback this instance runs
    public final int type;
    public final FeedFragment videoFragment;

    public FeedVideoRunnable(FeedFragment feedVideoFragment, int type) {
        this.type = type;
        this.videoFragment = feedVideoFragment;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                FeedFragment.okHttpAPICall(this.videoFragment);
                return;
            case 1:
                FeedFragment.checkVisibleUrl(this.videoFragment);
                return;
            // Every type other than 0 and 1, such as 2, runs this branch.
            default:
                FeedFragment.adapter.GetAdapter(this.videoFragment);
                return;
        }
    }
}
