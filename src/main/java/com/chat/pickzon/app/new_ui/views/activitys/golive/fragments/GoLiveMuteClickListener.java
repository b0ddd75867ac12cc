/*
 * Dispatches a view click to one of two static handlers on LiveLastMonthFragment, chosen by a
 * selector set once, passing along the owning fragment and clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.fragments;

import android.view.View;

public final class GoLiveMuteClickListener implements View.OnClickListener {
    public final int selector;
    public final LiveLastMonthFragment owner;

    public GoLiveMuteClickListener(LiveLastMonthFragment owner, int selector) {
        this.selector = selector;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Selector 0 opens coin history, and any other value, for example 1, opens the leaderboard
        // dialog.
        switch (this.selector) {
            case 0:
                LiveLastMonthFragment.openCoinHistory(owner, view);
                return;
            default:
                LiveLastMonthFragment.openLeaderBoardDialog(owner, view);
                return;
        }
    }
}
