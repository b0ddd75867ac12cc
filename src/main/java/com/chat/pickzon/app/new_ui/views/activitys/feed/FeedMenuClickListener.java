/*
 * Routes a click on a CommentAdapter item to optionOnClick or openProfileOrPage, passing the
 * adapter, the item position captured when the listener was built, and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.feed;

import android.view.View;

public final class FeedMenuClickListener implements View.OnClickListener {
    // Selects which click handler this instance runs
    public final int type;
    public final CommentAdapter menuHandler;
    /**
     * Final: the listener always reports the position it was built with, even if the item later
     * moves.
     */
    public final int position;

    public FeedMenuClickListener(CommentAdapter handler, int position, int type) {
        this.type = type;
        this.menuHandler = handler;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                CommentAdapter.optionOnClick(this.menuHandler, this.position, v);
                return;
            default:
                CommentAdapter.openProfileOrPage(this.menuHandler, this.position, v);
                return;
        }
    }
}
