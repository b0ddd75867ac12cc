/*
 * Opens the post popup menu when a control on a feed post is clicked. The constructor captures
 * what the menu needs: the context, view holder, post, the adapter's button listener, the position
 * and the backing list. onClick hands all of these, plus the clicked view, to
 * FeedPostViewHolder.showPostPopupMenu.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder;

import android.content.Context;
import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter;

import java.util.ArrayList;

public final class PageItemClickListener implements View.OnClickListener {
    public final Context context;
    public final FeedPostViewHolder holder;
    public final FeedPost2 item;
    public final WallPostAdapter.OnPostButtonClickListener adapterItem;
    /**
     * Position as captured at construction; it is not looked up again when the click happens.
     */
    public final int position;
    public final ArrayList list;

    public PageItemClickListener(WallPostAdapter.OnPostButtonClickListener adapterItem, int position, FeedPost2 item, ArrayList list, FeedPostViewHolder holder, Context context) {
        this.context = context;
        this.holder = holder;
        this.item = item;
        this.adapterItem = adapterItem;
        this.position = position;
        this.list = list;
    }

    @Override
    public final void onClick(View it) {
        FeedPostViewHolder.showPostPopupMenu(this.context, this.holder, this.item, this.adapterItem, this.position, this.list, it);
    }
}
