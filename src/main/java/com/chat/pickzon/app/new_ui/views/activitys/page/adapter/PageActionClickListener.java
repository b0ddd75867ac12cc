/*
 * Dispatches a click to one of three static post handlers, passing the adapter, a stored row
 * position and the clicked view. Mode 0 calls PostViewHolder.bindVideoControlAction, mode 1 calls
 * PostViewHolder2.onSharePostClick, and any other mode calls PostViewHolder2.onSaveClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter;

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;
import android.view.View;

// Routes a click to one of the post handlers, chosen by mode.
public final class PageActionClickListener implements View.OnClickListener {

    public final int mode;

    public final WallPostAdapter owner;

    /**
     * Captured when the listener is built and passed on unchanged, so a handler sees the position
     * from bind time, not the row's position at click time.
     */
    public final int position;

    public PageActionClickListener(WallPostAdapter wallPostAdapter, int position, int mode) {
        this.mode = mode;
        this.owner = wallPostAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched, so for example mode 2 or -1 both reach onSaveClick.
        int i = this.mode;
        switch (i) {
            case 0: {
                WallPostAdapter.PostViewHolder.bindVideoControlAction(this.owner, this.position, view);
                return;
            }
            case 1: {
                WallPostAdapter.PostViewHolder2.onSharePostClick(this.owner, this.position, view);
                return;
            }
            default: {
                WallPostAdapter.PostViewHolder2.onSaveClick(this.owner, this.position, view);
                return;
            }
        }
    }
}
