/*
 * Lets one click-listener class serve four targets: mode 0 goes to
 * FeedsAdapter.dispatchButtonClick and modes 1 to 3 go to PostAdapter dispatch handlers, each
 * receiving the captured position and feed item plus the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import app.model3.FeedItem;

public final class ThreeModeClickListener implements View.OnClickListener {
    public final FeedItem item;
    public final int position;
    public final int mode;

    public ThreeModeClickListener(int position, FeedItem item, int mode) {
        this.mode = mode;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Modes 1 and 2 reach dispatchClickFirst and dispatchClickSecond, and every value other
        // than 0, 1 or 2 acts like 3 and calls dispatchClickFifth.
        switch (mode) {
            case 0:
                FeedsAdapter.dispatchButtonClick(position, item, v);
                break;
            case 1:
                PostAdapter.dispatchClickFirst(position, item, v);
                break;
            case 2:
                PostAdapter.dispatchClickSecond(position, item, v);
                break;
            default: // case 3
                PostAdapter.dispatchClickFifth(position, item, v);
                break;
        }
    }
}
