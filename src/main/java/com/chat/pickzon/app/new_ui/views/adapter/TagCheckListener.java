/*
 * Checkbox click handler that reports the row position and Friend it captured at bind time to the
 * OnBtnClickListener held in TagFriendAdapter's static field. It does nothing when no listener is
 * set.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.view.View;

import com.chat.pickzon.app.new_ui.model_class.Friend;

public final class TagCheckListener implements View.OnClickListener {
   final int $position;
   final Friend $item;

   public TagCheckListener(int position, Friend item) {
      this.$position = position;
      this.$item = item;
   }

   @Override
   public void onClick(View it) {
      TagFriendAdapter.Companion companion = TagFriendAdapter.Companion;
      // The listener is read when the click happens, not when this object is built, so it is
      // whichever listener the most recent bind stored.
      if (companion.getMClickListener() != null) {
         TagFriendAdapter.OnBtnClickListener listener = companion.getMClickListener();
         if (listener != null) {
            listener.onBtnClick(this.$position, this.$item);
         }
      }
   }
}
