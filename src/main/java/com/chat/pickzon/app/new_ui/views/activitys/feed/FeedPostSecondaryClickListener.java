/*
 * Routes a click to FeedVideoFragment.onSoundToggle for type 0 and onPostOptionsClick for every
 * other type, passing the captured fragment and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedPostSecondaryClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment postFragment;

    public FeedPostSecondaryClickListener(FeedVideoFragment postFragment, int type) {
        this.type = type;
        this.postFragment = postFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedVideoFragment.onSoundToggle(this.postFragment, v);
                return;
            // Types 1, 2 or -1 all land here.
            default:
                FeedVideoFragment.onPostOptionsClick(this.postFragment, v);
                return;
        }
    }
}
