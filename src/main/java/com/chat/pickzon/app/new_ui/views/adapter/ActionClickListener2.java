/*
 * Holds a list position, a feed item and a mode number fixed at construction, and on each click
 * passes all three, together with the clicked view, to one of two static handlers in ActionHelper,
 * chosen by the mode.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.model3.FeedItem;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Only 0 is matched explicitly, so every other value takes the secondary path.
     */
    public final int mode;
    public final int position;
    public final FeedItem item;

    /**
     * The argument order (position, item, mode) differs from the field order.
     */
    public ActionClickListener2(int position, FeedItem videoData, int mode) {
        this.mode = mode;
        this.position = position;
        this.item = videoData;
    }

    // mode 0 goes to the primary handler, any other mode to the secondary one
    @Override
    public final void onClick(View view) {
        int mode = this.mode;
        FeedItem item = this.item;
        int position = this.position;
        switch (mode) {
            case 0:
                ActionHelper.dispatchPrimaryClick(position, item, view);
                return;
            default:
                ActionHelper.dispatchSecondaryClick(position, item, view);
                return;
        }
    }
}
