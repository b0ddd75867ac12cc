/*
 * Maps a click to one of two static GoLiveLeaderboardActivity handlers, each receiving the
 * activity and the clicked view. Action 0 runs the top gifter 3 handler, and any other value runs
 * the banner profile handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

public final class LeaderboardSecondClickListener implements View.OnClickListener {
   public final int action;
   public final GoLiveLeaderboardActivity activity;

   public LeaderboardSecondClickListener(GoLiveLeaderboardActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> GoLiveLeaderboardActivity.onTopGifter3Click(this.activity, view);
         default -> GoLiveLeaderboardActivity.onBannerProfileClick(this.activity, view);
      }
   }
}
