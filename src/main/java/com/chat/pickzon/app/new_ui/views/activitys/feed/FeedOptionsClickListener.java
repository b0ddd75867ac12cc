/*
 * Routes a click to a static handler on a FeedCollageAdapter nested holder type,
 * onOptionsButtonClick on ActionViewHolder for type 0 and onFollowButtonClick on
 * PostHeaderViewHolder otherwise, passing the adapter and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedOptionsClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedCollageAdapter optionsFragment;

    public FeedOptionsClickListener(FeedCollageAdapter holder, int type) {
        this.type = type;
        this.optionsFragment = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedCollageAdapter.ActionViewHolder.onOptionsButtonClick(this.optionsFragment, v);
                return;
            default:
                FeedCollageAdapter.PostHeaderViewHolder.onFollowButtonClick(this.optionsFragment, v);
                return;
        }
    }
}
