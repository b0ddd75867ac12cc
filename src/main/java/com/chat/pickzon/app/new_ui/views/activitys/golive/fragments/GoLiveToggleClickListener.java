/*
 * Forwards a view click to one of three static toggle handlers on LastMonthLeaderFragment, picked
 * by a selector stored at construction. The owning fragment and the clicked view are passed
 * through unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

public final class GoLiveToggleClickListener implements View.OnClickListener {
    public final int selector;
    public final LastMonthLeaderFragment owner;

    public GoLiveToggleClickListener(LastMonthLeaderFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // 0 maps to the view handler and 1 to the button handler, while 2, -1 or any other value
        // lands on the item handler.
        switch (this.selector) {
            case 0:
                LastMonthLeaderFragment.onToggleViewClick(owner, view);
                return;
            case 1:
                LastMonthLeaderFragment.onToggleButtonClick(owner, view);
                return;
            default:
                LastMonthLeaderFragment.onToggleItemClick(owner, view);
                return;
        }
    }
}
