/*
 * Routes a click to callLikeApi, Opencomment or ShowComment on FeedVideoFragment2, passing the
 * captured fragment and the clicked view, with the type fixed at construction picking one.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedVideoToolClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedVideoFragment2 videoFragment;

    public FeedVideoToolClickListener(FeedVideoFragment2 feedVideoFragment, int type) {
        this.type = type;
        this.videoFragment = feedVideoFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedVideoFragment2.callLikeApi(this.videoFragment, v);
                return;
            case 1:
                FeedVideoFragment2.Opencomment(this.videoFragment, v);
                return;
            // Any type outside 0 and 1, such as 2 or -1, calls ShowComment.
            default:
                FeedVideoFragment2.ShowComment(this.videoFragment, v);
                return;
        }
    }
}
