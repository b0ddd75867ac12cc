/*
 * Routes a click to Openvotes, onMoreClick or callunlock on FeedVideoFragment2, passing the
 * captured fragment and the clicked view; the type given at construction picks one.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedVideoActionClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment2 videoFragment;

    public FeedVideoActionClickListener(FeedVideoFragment2 feedVideoFragment, int type) {
        this.type = type;
        this.videoFragment = feedVideoFragment;
    }

    @Override
    public final void onClick(View button) {
        switch (type) {
            case 0:
                FeedVideoFragment2.Openvotes(this.videoFragment, button);
                return;
            case 1:
                FeedVideoFragment2.onMoreClick(this.videoFragment, button);
                return;
            // Any type other than 0 or 1, such as 2 or -3, calls callunlock.
            default:
                FeedVideoFragment2.callunlock(this.videoFragment, button);
                return;
        }
    }
}
