/*
 * Maps a click on the leaderboard screen to one of two static GoLiveLeaderboardActivity handlers,
 * each given the activity and the view. Action 0 calls the top gifter 1 handler, and any other
 * value calls the info handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

public final class LeaderboardClickListener implements View.OnClickListener {
   public final int action;
   public final GoLiveLeaderboardActivity activity;

   public LeaderboardClickListener(GoLiveLeaderboardActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> GoLiveLeaderboardActivity.onTopGifter1Click(this.activity, view);
         default -> GoLiveLeaderboardActivity.onInfoClick(this.activity, view);
      }
   }
}
