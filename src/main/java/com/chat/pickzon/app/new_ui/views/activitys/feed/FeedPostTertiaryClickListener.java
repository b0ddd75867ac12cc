/*
 * Routes a click to onProfileImageClick, onUsernameClick or onFollowButtonClick on
 * FeedVideoFragment, each given the captured fragment and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedPostTertiaryClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment postFragment;

    public FeedPostTertiaryClickListener(FeedVideoFragment postFragment, int type) {
        this.type = type;
        this.postFragment = postFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedVideoFragment.onProfileImageClick(this.postFragment, v);
                return;
            case 1:
                FeedVideoFragment.onUsernameClick(this.postFragment, v);
                return;
            // Reached by type 2 and by any other value outside 0 and 1.
            default:
                FeedVideoFragment.onFollowButtonClick(this.postFragment, v);
                return;
        }
    }
}
