/*
 * Dispatches a click to one of two static GoLiveLeaderboardActivity handlers, each given the
 * activity and the view. Action 0 runs the back handler, and any other value runs the banner image
 * handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

public final class LeaderboardThirdClickListener implements View.OnClickListener {
   public final int action;
   public final GoLiveLeaderboardActivity activity;

   public LeaderboardThirdClickListener(GoLiveLeaderboardActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> GoLiveLeaderboardActivity.onBackClick(this.activity, view);
         default -> GoLiveLeaderboardActivity.onBannerImageClick(this.activity, view);
      }
   }
}
