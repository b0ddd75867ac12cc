/*
 * Dispatches a click from a view inside a PostViewHolder to one of two static handlers on that
 * holder. Mode 0 goes to bindFollowAction and any other mode goes to bindMoreOptionsAction, each
 * given the holder and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter;

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;
import android.view.View;

// Routes a click to one of the view holder's handlers, chosen by mode.
public final class HeaderClickListener implements View.OnClickListener {

    /**
     * Fixed at construction. Only 0 is matched, so every other value takes the default branch.
     */
    public final int mode;

    public final WallPostAdapter.PostViewHolder owner;

    public HeaderClickListener(WallPostAdapter.PostViewHolder postViewHolder, int mode) {
        this.mode = mode;
        this.owner = postViewHolder;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        switch (i) {
            case 0: {
                WallPostAdapter.PostViewHolder.bindFollowAction(this.owner, view);
                return;
            }
            default: {
                WallPostAdapter.PostViewHolder.bindMoreOptionsAction(this.owner, view);
                return;
            }
        }
    }
}
