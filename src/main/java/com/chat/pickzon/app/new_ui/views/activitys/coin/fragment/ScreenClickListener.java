package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

/**
 * Click listener bound to a LeaderBoardFragment. Action 0 calls
 * LeaderBoardFragment.onExchangeClick, and any other value calls onSecondLeaderProfileClick; both
 * receive the stored fragment and the clicked view.
 */
public final class ScreenClickListener implements View.OnClickListener {
    public final int action;
    public final LeaderBoardFragment fragment;

    public ScreenClickListener(LeaderBoardFragment leaderBoardFragment, int i) {
        this.action = i;
        this.fragment = leaderBoardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LeaderBoardFragment leaderBoardFragment = this.fragment;
        switch (i) {
            case 0:
                LeaderBoardFragment.onExchangeClick(leaderBoardFragment, view);
                return;
            // All non-zero actions take this branch.
            default:
                LeaderBoardFragment.onSecondLeaderProfileClick(leaderBoardFragment, view);
                return;
        }
    }
}
