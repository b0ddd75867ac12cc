/*
 * Routes a click to onLikeClick, onDisLikeClick or openComments on FeedVideoFragment, each
 * receiving the captured fragment and the clicked view, with the handler fixed by the type given
 * at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedPostClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment postFragment;

    public FeedPostClickListener(FeedVideoFragment postFragment, int type) {
        this.type = type;
        this.postFragment = postFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedVideoFragment.onLikeClick(this.postFragment, v);
                return;
            case 1:
                FeedVideoFragment.onDisLikeClick(this.postFragment, v);
                return;
            // Any type other than 0 or 1, for example 2 or 7, calls openComments.
            default:
                FeedVideoFragment.openComments(this.postFragment, v);
                return;
        }
    }
}
