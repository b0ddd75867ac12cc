/*
 * Forwards a click to a static CreateJob handler chosen by the fixed route number: 0 closes the
 * screen and any other value opens the salary dialog, each given the stored screen and the clicked
 * view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Job.activity;

import android.view.View;

// Shared click listener; routeId selects the CreateJob handler.
public final class CreateJobClickListener implements View.OnClickListener {
   public final CreateJob job;
   public final int routeId;

   public CreateJobClickListener(CreateJob job, int routeId) {
      this.routeId = routeId;
      this.job = job;
   }

   @Override
   public final void onClick(View view) {
      int id = this.routeId;
      CreateJob job = this.job;
      switch(id) {
      case 0:
         CreateJob.closeScreen(job, view);
         break;
      default:
         CreateJob.openSalaryDialog(job, view);
      }

   }
}
