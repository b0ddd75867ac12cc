/*
 * Sends a view click to one of three static handlers on LastMonthLeaderFragment, chosen by a
 * selector set once in the constructor. Each handler receives the owning fragment and the clicked
 * view, so one class can serve several buttons.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

public final class GoLiveActionClickListener implements View.OnClickListener {
    public final int selector;
    public final LastMonthLeaderFragment owner;

    public GoLiveActionClickListener(LastMonthLeaderFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 and 1 pick the view and button handlers, and every other value, such as 2 or
        // -1, reaches the item handler.
        switch (this.selector) {
            case 0:
                LastMonthLeaderFragment.onActionViewClick(owner, view);
                return;
            case 1:
                LastMonthLeaderFragment.onActionButtonClick(owner, view);
                return;
            default:
                LastMonthLeaderFragment.onActionItemClick(owner, view);
                return;
        }
    }
}
