/*
 * Routes a click to ShowFollowData, profileclick or Openshare on FeedVideoFragment2, each
 * receiving the captured fragment and the clicked view, chosen by the type fixed at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedVideoNavClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment2 videoFragment;

    public FeedVideoNavClickListener(FeedVideoFragment2 feedVideoFragment, int type) {
        this.type = type;
        this.videoFragment = feedVideoFragment;
    }

    @Override
    public final void onClick(View button) {
        switch (type) {
            case 0:
                FeedVideoFragment2.ShowFollowData(this.videoFragment, button);
                return;
            case 1:
                FeedVideoFragment2.profileclick(this.videoFragment, button);
                return;
            // Reached by type 2 and by any value outside 0 and 1.
            default:
                FeedVideoFragment2.Openshare(this.videoFragment, button);
                return;
        }
    }
}
