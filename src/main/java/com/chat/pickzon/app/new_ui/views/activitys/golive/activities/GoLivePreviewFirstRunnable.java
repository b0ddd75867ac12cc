/*
 * Wraps four parameterless GoLivePreviewActivity steps as one Runnable type, chosen by a code
 * fixed at construction. Codes 0, 1 and 2 map to the winner-image and play-started steps. Any
 * other value runs the back-from-PK handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

public final class GoLivePreviewFirstRunnable implements Runnable {
   public final int action;
   public final GoLivePreviewActivity activity;

   @Override
   public final void run() {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.relayWinnerImageNested(this.activity);
         case 1 -> GoLivePreviewActivity.relayPlayStarted(this.activity);
         case 2 -> GoLivePreviewActivity.relayWinnerImageLoad(this.activity);
         default -> GoLivePreviewActivity.invokeBackFromPk(this.activity);
      }
   }

   public GoLivePreviewFirstRunnable(int action, GoLivePreviewActivity activity){
      this.activity = activity;
      this.action = action;
   }
}
