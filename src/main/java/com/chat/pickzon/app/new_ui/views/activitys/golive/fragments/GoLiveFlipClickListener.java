/*
 * Dispatches a view click to one of two static handlers on LiveLastMonthFragment, chosen by a
 * selector set when the listener is built, passing the owning fragment and the view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

public final class GoLiveFlipClickListener implements View.OnClickListener {
    public final int selector;
    public final LiveLastMonthFragment owner;

    public GoLiveFlipClickListener(LiveLastMonthFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 runs the withdraw handler, and every other value opens the third leader's
        // profile.
        switch (this.selector) {
            case 0:
                LiveLastMonthFragment.onWithdrawClick(owner, view);
                return;
            default:
                LiveLastMonthFragment.openThirdLeaderProfile(owner, view);
                return;
        }
    }
}
