/*
 * Dispatches a view click to one of two static handlers on LiveLastMonthFragment, picked by a
 * selector fixed at construction, with the owning fragment and view as arguments.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

public final class GoLiveStopClickListener implements View.OnClickListener {
    public final int selector;
    public final LiveLastMonthFragment owner;

    public GoLiveStopClickListener(LiveLastMonthFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 runs the exchange handler, and any other value opens the top leader's
        // profile.
        switch (this.selector) {
            case 0:
                LiveLastMonthFragment.onExchangeClick(owner, view);
                return;
            default:
                LiveLastMonthFragment.openTopLeaderProfile(owner, view);
                return;
        }
    }
}
