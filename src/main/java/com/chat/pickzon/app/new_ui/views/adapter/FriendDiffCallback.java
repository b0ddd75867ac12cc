/*
 * Lets DiffUtil compare FeedPost2 entries: two entries are the same item when their ids match, and
 * two null ids also count as a match; their contents are the same when equals says so.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import androidx.recyclerview.widget.DiffUtil;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

import java.util.Objects;

public final class FriendDiffCallback extends DiffUtil.ItemCallback<FeedPost2> {
   @Override
   public boolean areContentsTheSame(FeedPost2 oldItem, FeedPost2 newItem) {
      return oldItem.equals(newItem);
   }

   @Override
   public boolean areItemsTheSame(FeedPost2 oldItem, FeedPost2 newItem) {
      return Objects.equals(oldItem.getId(), newItem.getId());
   }
}
