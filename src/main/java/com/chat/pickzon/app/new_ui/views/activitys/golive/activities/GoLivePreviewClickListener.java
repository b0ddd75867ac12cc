/*
 * Binds a view click to one of two static GoLivePreviewActivity handlers, each given the activity
 * and the clicked view. Action 0 goes to the bottom dialog handler, and any other value goes to
 * random search.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

public final class GoLivePreviewClickListener implements View.OnClickListener {
   public final int action;
   public final GoLivePreviewActivity activity;

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.relayBottomDialog(this.activity, view);
         default -> GoLivePreviewActivity.relayRandomSearch(this.activity, view);
      }
   }

   public GoLivePreviewClickListener(int action, GoLivePreviewActivity activity){
      this.activity = activity;
      this.action = action;
   }
}
