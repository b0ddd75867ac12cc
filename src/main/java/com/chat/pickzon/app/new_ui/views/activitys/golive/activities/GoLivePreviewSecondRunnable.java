/*
 * Packages five GoLivePreviewActivity steps, several of them picture-in-picture transitions, as
 * one Runnable chosen by an integer code. Codes 0 to 3 select specific handlers. Every other value
 * falls through to the picture-in-picture exit handler, so an out-of-range code is not rejected.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

public final class GoLivePreviewSecondRunnable implements Runnable {
   public final int action;
   public final GoLivePreviewActivity activity;

   @Override
   public final void run() {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.invokePictureInPictureModeChanged(this.activity);
         case 1 -> GoLivePreviewActivity.relayBoxingGif(this.activity);
         case 2 -> GoLivePreviewActivity.relayPipExitFinished(this.activity);
         case 3 -> GoLivePreviewActivity.relayLiveStreamInit(this.activity);
         default -> GoLivePreviewActivity.relayPictureInPictureExit(this.activity);
      }
   }

   public GoLivePreviewSecondRunnable(int action, GoLivePreviewActivity activity){
      this.activity = activity;
      this.action = action;
   }
}
