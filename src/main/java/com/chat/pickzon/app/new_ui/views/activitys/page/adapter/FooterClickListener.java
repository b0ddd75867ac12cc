/*
 * Dispatches a click from a view inside a PostViewHolder2 to one of two static handlers on that
 * holder. Mode 0 goes to onMoreClick and any other mode goes to onVideoControlClick, each given
 * the owning holder and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter;

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;
import android.view.View;

// Routes a click to one of the view holder's handlers, chosen by mode.
public final class FooterClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Only 0 is matched, so any other value, negative ones included, takes
     * the default branch.
     */
    public final int mode;

    public final WallPostAdapter.PostViewHolder2 owner;

    public FooterClickListener(WallPostAdapter.PostViewHolder2 postViewHolder2, int mode) {
        this.mode = mode;
        this.owner = postViewHolder2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0: {
                WallPostAdapter.PostViewHolder2.onMoreClick(this.owner, view);
                return;
            }
            default: {
                WallPostAdapter.PostViewHolder2.onVideoControlClick(this.owner, view);
                return;
            }
        }
    }
}
