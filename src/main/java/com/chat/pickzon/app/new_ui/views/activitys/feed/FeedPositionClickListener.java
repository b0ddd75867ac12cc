/*
 * Routes a click on a FeedCollageAdapter item to CollageViewHolder.watchFullScreen for type 0 or
 * MediaViewHolder.showOptionsMenu otherwise, passing the adapter, the position fixed at
 * construction and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedPositionClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final FeedCollageAdapter optionsFragment;
    /**
     * Final, so the listener reports the position it was built with for its whole life.
     */
    public final int position;

    public FeedPositionClickListener(FeedCollageAdapter holder, int position, int type) {
        this.type = type;
        this.optionsFragment = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                FeedCollageAdapter.CollageViewHolder.watchFullScreen(this.optionsFragment, this.position, v);
                return;
            default:
                FeedCollageAdapter.MediaViewHolder.showOptionsMenu(this.optionsFragment, this.position, v);
                return;
        }
    }
}
