/*
 * Routes one click to one of three FeedVideoFragment handlers, chosen by the actionId fixed at
 * construction, so a single listener class can serve several views.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedClickListener2 implements View.OnClickListener {

    public final int actionId;
    public final FeedVideoFragment feedScreen;

    public FeedClickListener2(FeedVideoFragment feedScreen, int actionId) {
        this.actionId = actionId;
        this.feedScreen = feedScreen;
    }

    @Override
    public final void onClick(View view) {
        // 0 selects the like handler and 1 the user-name handler; any other value, such as 2 or
        // -1, falls through to the cheer handler.
        switch(this.actionId) {
            case 0:
                FeedVideoFragment.onLikeClick(feedScreen, view);
                break;
            case 1:
                FeedVideoFragment.onUserNameClick(feedScreen, view);
                break;
            default:
                FeedVideoFragment.onCheerClick(feedScreen, view);
                break;
        }
    }
}
