/*
 * Routes a click in a FeedCollageAdapter post header to onOptionItemClick or onProfileNameClick on
 * PostHeaderViewHolder, passing the view holder, the adapter, the captured username and the
 * clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedOptionItemClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedCollageAdapter.PostHeaderViewHolder optionItem;
    public final FeedCollageAdapter optionsFragment;
    /**
     * Captured at construction and passed unchanged to either handler; nothing here checks it for
     * null.
     */
    public final String username;

    public FeedOptionItemClickListener(FeedCollageAdapter.PostHeaderViewHolder holder, FeedCollageAdapter optionsFragment, String username, int type) {
        this.type = type;
        this.optionItem = holder;
        this.optionsFragment = optionsFragment;
        this.username = username;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedCollageAdapter.PostHeaderViewHolder.onOptionItemClick(this.optionItem, this.optionsFragment, this.username, v);
                return;
            // Any type other than 0 takes this branch.
            default:
                FeedCollageAdapter.PostHeaderViewHolder.onProfileNameClick(this.optionItem, this.optionsFragment, this.username, v);
                return;
        }
    }
}
