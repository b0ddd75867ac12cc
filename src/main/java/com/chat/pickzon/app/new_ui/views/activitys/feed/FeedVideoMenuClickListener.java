/*
 * Routes a click to callGetUserApi for type 0 or ShowPlayList otherwise on FeedVideoFragment2,
 * passing the captured fragment and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedVideoMenuClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment2 videoFragment;

    public FeedVideoMenuClickListener(FeedVideoFragment2 feedVideoFragment, int type) {
        this.type = type;
        this.videoFragment = feedVideoFragment;
    }

    @Override
    public final void onClick(View button) {
        switch (type) {
            case 0:
                FeedVideoFragment2.callGetUserApi(this.videoFragment, button);
                return;
            // Every nonzero type, positive or negative, ends here.
            default:
                FeedVideoFragment2.ShowPlayList(this.videoFragment, button);
                return;
        }
    }
}
