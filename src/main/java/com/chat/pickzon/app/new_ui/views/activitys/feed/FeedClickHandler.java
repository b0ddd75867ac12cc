/*
 * Routes a click to callPauselIkeApi, showMusic or onMenuClick on StoryViewFragment, passing the
 * captured fragment and the clicked view; the type set at construction picks the handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedClickHandler implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final StoryViewFragment fragment;

    public FeedClickHandler(StoryViewFragment fragmentA, int type) {
        this.type = type;
        this.fragment = fragmentA;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                StoryViewFragment.callPauselIkeApi(this.fragment, v);
                return;
            case 1:
                StoryViewFragment.showMusic(this.fragment, v);
                return;
            // Every type other than 0 and 1 calls onMenuClick.
            default:
                StoryViewFragment.onMenuClick(this.fragment, v);
                return;
        }
    }

}
