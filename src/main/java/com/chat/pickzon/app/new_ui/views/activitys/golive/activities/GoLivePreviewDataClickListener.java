/*
 * Carries a LiveUserDetail alongside the activity, so a click acts on that particular user. Code 0
 * forwards to the block-from-comment handler, and any other code to the user-detail handler. Each
 * handler receives the activity, the item and the view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

import app.live.model.LiveUserDetail;

public final class GoLivePreviewDataClickListener implements View.OnClickListener {
   public final int action;
   public final GoLivePreviewActivity activity;
   public final LiveUserDetail item;

   @Override
   public final void onClick(View view) {
      switch (this.action) {
         case 0 -> GoLivePreviewActivity.relayBlockUserFromCommentAlt(this.activity, this.item, view);
         default -> GoLivePreviewActivity.relayUserDetailFromComment(this.activity, this.item, view);
      }
   }

   public GoLivePreviewDataClickListener(GoLivePreviewActivity activity, LiveUserDetail item, int action){
      this.item = item;
      this.activity = activity;
      this.action = action;
   }
}
