/*
 * Turns a view click into one of two GoLivePreviewActivity calls, both given the activity and the
 * clicked view. Action 0 invokes the bottom sheet dialog handler, and any other action invokes the
 * block-user handler.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

public final class GoLivePreviewSecondClickListener implements View.OnClickListener {
   public final int action;
   public final GoLivePreviewActivity activity;

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.invokeBottomSheetDialog(this.activity, view);
         default -> GoLivePreviewActivity.relayBlockUserView(this.activity, view);
      }
   }

   public GoLivePreviewSecondClickListener(int action, GoLivePreviewActivity activity){
      this.activity = activity;
      this.action = action;
   }
}
