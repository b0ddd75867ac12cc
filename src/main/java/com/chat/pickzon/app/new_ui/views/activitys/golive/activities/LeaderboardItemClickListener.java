/*
 * Forwards a leaderboard row click to the activity's profile opener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import com.chat.pickzon.app.new_ui.views.activitys.golive.adapters.LeaderboardAdapter;

public final class LeaderboardItemClickListener implements LeaderboardAdapter.LeaderboardButtonListener {

    final GoLiveLeaderboardActivity owner;

    public LeaderboardItemClickListener(GoLiveLeaderboardActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onBtnClick(int position) {
        GoLiveLeaderboardActivity activity = this.owner;
        // position indexes listLeaderBoard after its first entry was removed for the banner, so
        // row 0 is the second entry of the response.
        activity.openProfileActivity(activity.listLeaderBoard.get(position).getUserId());
    }
}
