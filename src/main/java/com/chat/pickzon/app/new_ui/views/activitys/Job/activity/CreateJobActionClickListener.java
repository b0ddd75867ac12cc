/*
 * Forwards a click to a static CreateJob handler chosen by the route number fixed at construction,
 * passing along the stored screen and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.view.View;

// Shared click listener; routeId selects the CreateJob handler.
public final class CreateJobActionClickListener implements View.OnClickListener {
   public final CreateJob job;
   public final int routeId;

   public CreateJobActionClickListener(CreateJob job, int routeId) {
      this.routeId = routeId;
      this.job = job;
   }

   @Override
   public final void onClick(View view) {
      int id = this.routeId;
      CreateJob job = this.job;
      switch(id) {
      case 0:
         CreateJob.openIndustryDialog(job, view);
         break;
      // Every route other than 0, not just 1, runs validation and continue.
      default:
         CreateJob.validateAndContinue(job, view);
      }

   }
}
