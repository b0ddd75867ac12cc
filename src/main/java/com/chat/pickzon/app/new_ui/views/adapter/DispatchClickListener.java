/*
 * Forwards a view click to one of two static handlers on a comment view holder, choosing by the
 * action id fixed at construction and passing the stored holder and the clicked view through
 * unchanged.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

public final class DispatchClickListener implements View.OnClickListener {
   public final int actionId;
   public final AdapterActions.CommentViewHolder target;

   public DispatchClickListener(AdapterActions.CommentViewHolder target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Id 0 goes to the follow handler, every other id to the header handler
      switch (this.actionId) {
        case 0:  AdapterActions.CommentViewHolder.onFollowClick(this.target, view);
                 break;
        default: AdapterActions.CommentViewHolder.onHeaderClick(this.target, view);
                 break;

      }

   }
}
