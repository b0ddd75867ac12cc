/*
 * Forwards a click, with only the clicked view, to a static handler chosen by the route number: 0
 * goes to JobDetails, 1 to the save handler in SuggestedJobsAdapter, and every other value to the
 * save handler in the separate SuggestedJobAdapter class.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.SuggestedJobAdapter;
import com.chat.pickzon.app.new_ui.views.activitys.Job.adapter.SuggestedJobsAdapter;

// Shared click listener; routeId selects the target handler.
public final class JobActionClickListener implements View.OnClickListener {
   public final int routeId;

   public JobActionClickListener(int routeId) {
      this.routeId = routeId;
   }

   @Override
   public final void onClick(View view) {
      switch(this.routeId) {
      case 0:
         JobDetails.onEmptyClick(view);
         break;
      case 1:
         SuggestedJobsAdapter.onSaveJobClicked(view);
         break;
      default:
         SuggestedJobAdapter.onSaveJobClick(view);
      }

   }
}
