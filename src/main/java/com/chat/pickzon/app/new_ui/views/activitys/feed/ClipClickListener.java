/*
 * Routes a click on a clip view to one of two static StoryViewFragment handlers, passing the
 * captured fragment, the clip's FeedItem and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

import app.model3.FeedItem;

public final class ClipClickListener implements View.OnClickListener {
    // Set by the constructor used: 1 opens the user name, 0 deletes the clip
    public final int type;
    public final StoryViewFragment fragment;
    public final FeedItem video;

    /**
     * The two constructors differ only in argument order: fragment first gives type 1, FeedItem
     * first gives type 0.
     */
    public ClipClickListener(StoryViewFragment fragmentA, FeedItem feedItem) {
        this.type = 1;
        this.fragment = fragmentA;
        this.video = feedItem;

    }

    public ClipClickListener(FeedItem feedItem, StoryViewFragment fragmentA) {
        this.type = 0;
        this.video = feedItem;
        this.fragment = fragmentA;
    }

    @Override
    public final void onClick(View it) {
        switch (type) {
            case 0:
                StoryViewFragment.deleteClips(this.fragment, this.video, it);
                return;
            // Only the fragment-first constructor reaches this branch.
            default:
                StoryViewFragment.openUserNameOnClick(this.fragment, this.video, it);
                return;
        }
    }
}
