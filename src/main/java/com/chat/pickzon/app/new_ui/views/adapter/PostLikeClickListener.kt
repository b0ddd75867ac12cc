/*
 * Toggles a post's like on tap and redraws the like row in place without an adapter refresh. It
 * first notifies the adapter's mClickListener. It then reads and writes the FeedPost2 held in
 * wallPostList at the captured position, not the item parameter. On each tap it flips isLike,
 * moves the total by exactly one, and updates likeTextView and likeImageView on the given holder.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import unnamed.UiHelpers
import com.chat.pickzon.app.utils.AppLogger

class PostLikeClickListener(private val wallPostAdapter:WallPostAdapter,private val position:Int,private val item: FeedPost2,private val viewHolder:WallPostAdapter.PostViewHolder2):View.OnClickListener {
    override fun onClick(view: View?) {
        // The listener receives the position, item, tapped view and an empty string before any
        // local state changes.
        if (wallPostAdapter.mClickListener != null) {
            wallPostAdapter.mClickListener?.onBtnClick(position, item, view, "")
        }
        AppLogger.e(
            "checkClick",
            "Like...." + (wallPostAdapter.wallPostList[position] as FeedPost2).isLike
        )
        // A null isLike, or any value other than 1, counts as not liked, so this tap likes the
        // post. For example, isLike 0 and total 5 become isLike 1 and total 6, shown as "6 likes".
        if ((wallPostAdapter.wallPostList[position] as FeedPost2).isLike == null || (wallPostAdapter.wallPostList[position] as FeedPost2).isLike != 1) {
            (wallPostAdapter.wallPostList[position] as FeedPost2).isLike = 1
            (wallPostAdapter.wallPostList[position] as FeedPost2).setTotalLike(
                (wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike()!! + 1)
            if ((wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike()!! > 0) {
                viewHolder.likeTextView.visibility = View.VISIBLE
            } else {
                viewHolder.likeTextView.visibility = View.GONE
            }
            // Totals above 1000 are formatted by UiHelpers.setLikeCountText with a fresh
            // StringBuilder. Totals up to 1000 are shown raw, for example "1000 likes".
            if ((wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike()!! > 1000) {
                UiHelpers.setLikeCountText(wallPostAdapter.wallPostList[position] as FeedPost2, StringBuilder(), " likes", viewHolder.likeTextView)
            } else {
                viewHolder.likeTextView.text = (wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike().toString() + " likes"
            }
            viewHolder.likeImageView.isSelected = true
            // The animation runs only when liking, not when unliking.
            PickzonAppUtils.likeButtonAnimation(viewHolder.likeImageView)
        } else {
            (wallPostAdapter.wallPostList[position] as FeedPost2).isLike = 0
            (wallPostAdapter.wallPostList[position] as FeedPost2).setTotalLike(
                (wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike()!! - 1)
            // Unliking from a total of 1 leaves 0, so the label is hidden.
            if ((wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike()!! > 0) {
                viewHolder.likeTextView.visibility = View.VISIBLE
            } else {
                viewHolder.likeTextView.visibility = View.GONE
            }
             if ((wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike()!! > 1000) {
                     UiHelpers.setLikeCountText(wallPostAdapter.wallPostList[position] as FeedPost2, StringBuilder(), " likes", viewHolder.likeTextView)
                } else {
                     viewHolder.likeTextView.text = (wallPostAdapter.wallPostList[position] as FeedPost2).getTotalLike().toString() + " likes"
                 }
         // The icon is deselected with no animation.
         if (viewHolder.likeImageView.isSelected) {
              viewHolder.likeImageView.isSelected = false
          }
        }
    }
}
