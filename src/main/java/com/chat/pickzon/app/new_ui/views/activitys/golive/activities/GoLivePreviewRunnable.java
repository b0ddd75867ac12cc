/*
 * Wraps eight GoLivePreviewActivity steps as a single Runnable type, selected by action code, so
 * each deferred task needs only the activity and an integer. Codes 0 to 6 each select one step.
 * Any other value, including 7 or a negative number, runs the PK audience data handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

public final class GoLivePreviewRunnable implements Runnable {
   public final int action;
   public final GoLivePreviewActivity activity;

   @Override
   public final void run() {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.relayBottomSheetDialogShow(this.activity);
         case 1 -> GoLivePreviewActivity.relayAfterPkAttach(this.activity);
         case 2 -> GoLivePreviewActivity.relayScrollComments(this.activity);
         case 3 -> GoLivePreviewActivity.invokeRestartStream(this.activity);
         case 4 -> GoLivePreviewActivity.relayBottomPaddingZero(this.activity);
         case 5 -> GoLivePreviewActivity.relaySvgaLoad(this.activity);
         case 6 -> GoLivePreviewActivity.relayPkLiveStream(this.activity);
         default -> GoLivePreviewActivity.relayPkAudienceData(this.activity);
      }
   }

   public GoLivePreviewRunnable(int action, GoLivePreviewActivity activity){
      this.activity = activity;
      this.action = action;
   }
}
