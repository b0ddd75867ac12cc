/*
 * Forwards a click, with only the clicked view, to a static handler chosen by the fixed route
 * number: 0 to the apply handler in SuggestedJobsAdapter, 1 to the edit option in
 * PostedJobAdapter, 2 to PlayLiveBroadcastActivity, 3 to WallPostViewHolder, and every other value
 * to FeedPostViewHolder.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.PlayLiveBroadcastActivity;
import com.chat.pickzon.app.new_ui.views.viewholder.FeedPostViewHolder;
import com.chat.pickzon.app.new_ui.views.viewholder.WallPostViewHolder;

// Shared click listener; routeId selects the target handler.
public final class JobAdapterClickListener implements View.OnClickListener {
   public final int routeId;

   public JobAdapterClickListener(int routeId) {
      this.routeId = routeId;
   }

   @Override
   public final void onClick(View view) {
      switch(this.routeId) {
      case 0:
         SuggestedJobsAdapter.onApplyJobClicked(view);
         break;
      case 1:
         PostedJobAdapter.onEditOptionClick(view);
         break;
      case 2:
         PlayLiveBroadcastActivity.ignoreKickOutClick(view);
         break;
      case 3:
         WallPostViewHolder.ignoreClick(view);
         break;
      default:
         FeedPostViewHolder.ignoreClick(view);
      }

   }
}
