/*
 * Sends a click on a post's author or list entry to one of four static handlers, chosen by the
 * kind code fixed at construction. Every handler gets the same item list, position, context and
 * clicked view, so one listener class serves several view holder types.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder2;
import com.chat.pickzon.app.new_ui.views.viewholder.ListPostViewHolder;
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder;

import java.util.ArrayList;

public final class PageListClickListener implements View.OnClickListener {
    public final int kind;
    public final ArrayList items;
    public final int position;
    public final Context context;

    public PageListClickListener(ArrayList items, int position, Context context, int i) {
        this.kind = i;
        this.items = items;
        this.position = position;
        this.context = context;
    }

    @Override
    public final void onClick(View it) {
        // Kind 0 opens the user profile, 1 the shared profile and 2 the list item handler. Any
        // other value, such as 3 or -1, falls through to the shared author handler.
        switch (this.kind) {
            case 0:
                FeedPostViewHolder.openUserProfile(this.items, this.position, this.context, it);
                return;
            case 1:
                WallPostViewHolder.openSharedProfile(this.items, this.position, this.context, it);
                return;
            case 2:
                ListPostViewHolder.onListItemClick(this.items, this.position, this.context, it);
                return;
            default:
                FeedPostViewHolder2.onSharedAuthorClick(this.items, this.position, this.context, it);
                return;
        }
    }
}
