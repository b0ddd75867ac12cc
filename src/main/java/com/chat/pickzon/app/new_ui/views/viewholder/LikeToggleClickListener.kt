/*
 * Toggles the like state of one feed post and updates the holder's count text and like icon at
 * once. The adapter's listener is told first. The list entry at the bound position is then flipped
 * and its total raised or lowered by one.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import unnamed.UiHelpers

class LikeToggleClickListener(
    private val mClickListener: WallPostAdapter.OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val wallPostList: ArrayList<FeedPost2>,
    private val holder: FeedPostViewHolder
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The listener runs before the flag changes, so it sees the entry's state from before this
        // click.
        mClickListener?.onBtnClick(position, item, v, "")
        // A null isLike counts as not liked, so the first tap on a fresh post always likes it.
        if (wallPostList[position].isLike == null || wallPostList[position].isLike != 1) {
            wallPostList[position].isLike = 1
            // Throws if the total is null.
            var likeCount = wallPostList[position].getTotalLike()!!
            likeCount ++
            wallPostList[position].setTotalLike(likeCount)
            if (likeCount > 0) {
                holder.likeTextView.visibility = View.VISIBLE
            } else {
                holder.likeTextView.visibility = View.GONE
            }
            // Only counts above 1000 go through the helper: 999 becomes 1000 and still reads "1000
            // likes", while 1000 becomes 1001 and goes to the helper.
            if (likeCount > 1000) {
                UiHelpers.setLikeCountText(
                    wallPostList[position],
                    StringBuilder(),
                    " likes",
                    holder.likeTextView
                )
            } else {
                holder.likeTextView.text = "$likeCount likes"
            }
            holder.likeImageView.isSelected = true
            // The animation plays only when liking, not when unliking.
            PickzonAppUtils.likeButtonAnimation(holder.likeImageView)
        } else {
            wallPostList[position].isLike = 0
            var likeCount = wallPostList[position].getTotalLike()!!
            likeCount --
            wallPostList[position].setTotalLike(likeCount)
            // When an unlike drops the total from 1 to 0, the count text is hidden.
            if (likeCount > 0) holder.likeTextView.visibility = View.VISIBLE
            else holder.likeTextView.visibility = View.GONE
            if (likeCount > 1000) {
                UiHelpers.setLikeCountText(
                    wallPostList[position],
                    StringBuilder(),
                    " likes",
                    holder.likeTextView
                )
            } else {
                holder.likeTextView.text = "$likeCount likes"
            }
            if (holder.likeImageView.isSelected) {
                holder.likeImageView.isSelected = false
            }
        }
    }
}
