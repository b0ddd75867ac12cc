/*
 * Forwards a view click to one of three static ResultAdapter.ResultViewHolder forwarding methods,
 * passing the item-click listener, the position and feed item captured at construction, and the
 * clicked view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.model3.FeedItem;

public final class MultiModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ResultAdapter.OnItemClickListener holder;
    public final int position;
    public final FeedItem item;

    public MultiModeClickListener(ResultAdapter.OnItemClickListener holder, int pos, FeedItem item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = pos;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // The mode selects which item action this shared listener forwards to.
        switch (mode) {
            // Mode 0 calls forwardItemClickZero and 1 calls forwardItemClickFour; any other value,
            // such as 2 or -1, falls through to forwardItemClickEight.
            case 0:
                ResultAdapter.ResultViewHolder.forwardItemClickZero(holder, position, item, v);
                break;
            case 1:
                ResultAdapter.ResultViewHolder.forwardItemClickFour(holder, position, item, v);
                break;
            default:
                ResultAdapter.ResultViewHolder.forwardItemClickEight(holder, position, item, v);
                break;
        }
    }
}
