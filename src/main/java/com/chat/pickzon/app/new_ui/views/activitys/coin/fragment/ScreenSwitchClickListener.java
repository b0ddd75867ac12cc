package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

/**
 * Click listener tied to one LeaderBoardFragment. Action 0 calls
 * LeaderBoardFragment.onCoinHistoryClick, and any other value calls onFirstLeaderProfileClick;
 * each handler receives the fragment and the clicked view.
 */
public final class ScreenSwitchClickListener implements View.OnClickListener {
    public final int action;
    public final LeaderBoardFragment fragment;

    public ScreenSwitchClickListener(LeaderBoardFragment leaderBoardFragment, int i) {
        this.action = i;
        this.fragment = leaderBoardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LeaderBoardFragment leaderBoardFragment = this.fragment;
        switch (i) {
            case 0:
                LeaderBoardFragment.onCoinHistoryClick(leaderBoardFragment, view);
                return;
            // Reached by every action except 0, negative values included.
            default:
                LeaderBoardFragment.onFirstLeaderProfileClick(leaderBoardFragment, view);
                return;
        }
    }
}
