/*
 * Routes a click to onShareButtonClick or onSendButtonClick on
 * FeedCollageAdapter.PostHeaderViewHolder, passing the captured adapter and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedOptionsSecondaryListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedCollageAdapter optionsFragment;

    public FeedOptionsSecondaryListener(FeedCollageAdapter holder, int type) {
        this.type = type;
        this.optionsFragment = holder;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedCollageAdapter.PostHeaderViewHolder.onShareButtonClick(this.optionsFragment, v);
                return;
            // Every type but 0 calls onSendButtonClick, so 1 and 5 act alike.
            default:
                FeedCollageAdapter.PostHeaderViewHolder.onSendButtonClick(this.optionsFragment, v);
                return;
        }
    }
}
