/*
 * Routes a click to FeedFragment.setSound for type 0 and FeedFragment.profile for every other
 * type, passing the captured fragment and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedVideoClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedFragment videoFragment;

    public FeedVideoClickListener(FeedFragment feedVideoFragment, int type) {
        this.type = type;
        this.videoFragment = feedVideoFragment;
    }

    @Override
    public final void onClick(View button) {
        switch (type) {
            case 0:
                FeedFragment.setSound(this.videoFragment, button);
                return;
            // Types 1, 2 and -1 all reach this branch.
            default:
                FeedFragment.profile(this.videoFragment, button);
                return;
        }
    }
}
