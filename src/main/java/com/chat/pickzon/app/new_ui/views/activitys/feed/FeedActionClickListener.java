/*
 * Routes a click to one of four static StoryViewFragment handlers chosen by the type fixed at
 * construction, passing the captured fragment and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedActionClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final StoryViewFragment fragment;

    public FeedActionClickListener(StoryViewFragment fragmentA, int type) {
        this.type = type;
        this.fragment = fragmentA;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0:
                StoryViewFragment.openReportDailog(this.fragment, it);
                return;
            case 1:
                StoryViewFragment.openProfile(this.fragment, it);
                return;
            case 2:
                StoryViewFragment.onInfoClick(this.fragment, it);
                return;
            // Types below 0 or above 2 fall through to onMoreClick, so 3 and -1 behave the same.
            default:
                StoryViewFragment.onMoreClick(this.fragment, it);
                return;
        }
    }
}
