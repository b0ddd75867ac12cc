/*
 * Holds a target listener, a row position, a feed item and a mode number. On each click it passes
 * the first three plus the clicked view to one of two static forwarding methods on
 * ResultAdapter.ResultViewHolder, chosen by the mode.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.model3.FeedItem;

/**
 * Dispatches a result-adapter click to a mode-specific handler method.
 * kind 0 = forwardItemClickThree, otherwise forwardItemClickSeven.
 */
public final class DispatchClickListener3 implements View.OnClickListener {
    public final int kind;
    public final ResultAdapter.OnItemClickListener target;
    public final int position;
    public final FeedItem item;

    /**
     * The mode is the last argument here but the first field set; all four values are fixed for
     * the listener's lifetime.
     */
    public DispatchClickListener3(ResultAdapter.OnItemClickListener target, int position,
                                  FeedItem item, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            // Target, position, item and view go through unchanged; nothing in this class checks
            // them for null.
            case 0: ResultAdapter.ResultViewHolder.forwardItemClickThree(target, position, item, v); break;
            default: ResultAdapter.ResultViewHolder.forwardItemClickSeven(target, position, item, v); break;
        }
    }
}
