/*
 * Forwards a view click to one of two static ResultAdapter.ResultViewHolder handlers chosen by
 * mode, passing the item-click listener, the position and feed item captured at construction, and
 * the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.model3.FeedItem;

public final class FollowModeClickListener implements View.OnClickListener {
    public final int mode;
    public final ResultAdapter.OnItemClickListener holder;
    public final int position;
    public final FeedItem item;

    public FollowModeClickListener(ResultAdapter.OnItemClickListener holder, int position, FeedItem item, int mode) {
        this.mode = mode;
        this.holder = holder;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 selects forwardItemClickTwo; every other value, not only 1, falls to
        // forwardItemClickSix.
        switch (mode) {
            case 0:
                ResultAdapter.ResultViewHolder.forwardItemClickTwo(holder, position, item, v);
                break;
            default: // case 1
                ResultAdapter.ResultViewHolder.forwardItemClickSix(holder, position, item, v);
                break;
        }
    }
}
