/*
 * Routes a click to one of four static StoryViewFragment handlers, AddLike, OpenComment,
 * shareVideoInIndia or sendCustomReport, each receiving the captured fragment and the clicked
 * view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final StoryViewFragment fragment;

    public FeedClickListener(StoryViewFragment fragmentA, int type) {
        this.type = type;
        this.fragment = fragmentA;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                StoryViewFragment.AddLike(this.fragment, v);
                return;
            case 1:
                StoryViewFragment.OpenComment(this.fragment, v);
                return;
            case 2:
                StoryViewFragment.shareVideoInIndia(this.fragment, v);
                return;
            // Reached by type 3 and by any other value outside 0 to 2, for example -1.
            default:
                StoryViewFragment.sendCustomReport(this.fragment, v);
                return;
        }
    }
}
