/*
 * Another Runnable dispatcher, this one over five parameterless GoLivePreviewActivity steps. The
 * action code picks the step when run executes: 0 to 3 each map to one handler, and any other
 * value runs the audience PK stream handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

public final class GoLivePreviewThirdRunnable implements Runnable {
   public final int action;
   public final GoLivePreviewActivity activity;

   @Override
   public final void run() {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.relayPipExitDelayed(this.activity);
         case 1 -> GoLivePreviewActivity.invokeLiveSetUp(this.activity);
         case 2 -> GoLivePreviewActivity.invokePlayStarted(this.activity);
         case 3 -> GoLivePreviewActivity.invokePkLiveStream(this.activity);
         default -> GoLivePreviewActivity.relayAudiencePkStream(this.activity);
      }
   }

   public GoLivePreviewThirdRunnable(int action, GoLivePreviewActivity activity){
      this.activity = activity;
      this.action = action;
   }
}
