/*
 * Handles a tap on a post's like button. It first reports the click to the adapter's
 * mClickListener, then flips the like flag of the post at the same position in
 * adapter.wallPostList, moves its total like count by one, and redraws the holder's like text and
 * icon. The callback therefore sees the post as it was before the toggle.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View

import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.AppUtils

import unnamed.UiHelpers

class PostLikeClickListener(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val holder: WallPostAdapter.PostViewHolder
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(position,
                item,
                view,
                "")
        }
        val isLike = adapter.wallPostList[position]!!.getIsLike()
        // A null flag counts as not liked, so any value other than 1 leads to a like; for example
        // a total of 5 becomes 6 and the text reads "6 likes".
        if (isLike == null || isLike != 1) {
            adapter.wallPostList[position]!!.setIsLike(1)
            // getTotalLike must be non-null here because the !! throws otherwise; the also block
            // stores the incremented value back into toatalLike.
            var toatalLike = adapter.wallPostList[position]!!.getTotalLike()
            toatalLike!!.plus(1).also { toatalLike = it }
            adapter.wallPostList[position]!!.setTotalLike(toatalLike)

            if (toatalLike!! > 0) {
                holder.likeTextView.visibility = View.VISIBLE
            } else {
                holder.likeTextView.visibility = View.GONE
            }

            // Counts above 1000 are formatted by UiHelpers.setLikeCountText from the post itself,
            // so 1001 takes this branch while 1000 is written plainly.
            if (toatalLike!! > 1000) {
                unnamed.UiHelpers.setLikeCountText(
                    adapter.wallPostList[position]!!,
                    StringBuilder(),
                    " likes",
                    holder.likeTextView
                )
            } else {
                val newCount = toatalLike.toString() + " likes"
                holder.likeTextView.text = newCount
            }

            holder.likeImageView.isSelected = true

            AppUtils.likeButtonAnimation(holder.likeImageView)
        } else {
            adapter.wallPostList[position]!!.setIsLike(0)
            var toatalLike = adapter.wallPostList[position]!!.getTotalLike()
            // Unliking lowers the count, for example from 1 to 0, which hides the like text above
            // while still writing "0 likes" into it.
            toatalLike!!.minus(1).also { toatalLike = it }
            adapter.wallPostList[position]!!.setTotalLike(toatalLike)

            if (toatalLike!! > 0) {
                holder.likeTextView.visibility = View.VISIBLE
            } else {
                holder.likeTextView.visibility = View.GONE

            }

            if (toatalLike!! > 1000) {
                unnamed.UiHelpers.setLikeCountText(
                    adapter.wallPostList[position]!!,
                    StringBuilder(),
                    " likes",
                    holder.likeTextView
                )
            } else {
                val newCount = toatalLike.toString() + " likes"
                holder.likeTextView.text = newCount
            }
            if (holder.likeImageView.isSelected) {
                holder.likeImageView.isSelected = false

            }
        }
    }
}
