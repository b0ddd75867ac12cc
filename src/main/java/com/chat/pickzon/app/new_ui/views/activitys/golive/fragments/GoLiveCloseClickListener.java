/*
 * Routes a view click to one of two static close handlers on LastMonthLeaderFragment, chosen by a
 * selector set at construction and passed the owning fragment and clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

public final class GoLiveCloseClickListener implements View.OnClickListener {
    public final int selector;
    public final LastMonthLeaderFragment owner;

    public GoLiveCloseClickListener(LastMonthLeaderFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 selects the view handler; 1 or any other int takes the button handler.
        switch (this.selector) {
            case 0:
                LastMonthLeaderFragment.onCloseViewClick(owner, view);
                return;
            default:
                LastMonthLeaderFragment.onCloseButtonClick(owner, view);
                return;
        }
    }
}
