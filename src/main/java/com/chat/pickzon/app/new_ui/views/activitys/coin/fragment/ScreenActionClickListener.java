package com.chat.pickzon.app.new_ui.views.activitys.coin.fragment;

import android.view.View;

/**
 * Click listener bound to one LeaderBoardFragment. Action 0 calls
 * LeaderBoardFragment.onWithdrawClick, and any other value calls onShowLeaderDialogClick; each
 * call receives the fragment and the clicked view.
 */
public final class ScreenActionClickListener implements View.OnClickListener {
    public final int action;
    public final LeaderBoardFragment fragment;

    public ScreenActionClickListener(LeaderBoardFragment leaderBoardFragment, int i) {
        this.action = i;
        this.fragment = leaderBoardFragment;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        LeaderBoardFragment leaderBoardFragment = this.fragment;
        switch (i) {
            case 0:
                LeaderBoardFragment.onWithdrawClick(leaderBoardFragment, view);
                return;
            // Every non-zero action, negative ones included, lands here.
            default:
                LeaderBoardFragment.onShowLeaderDialogClick(leaderBoardFragment, view);
                return;
        }
    }
}
