/*
 * Handles a like tap. It first notifies the adapter's button callback, then flips the like state
 * of the adapter's list entry at the captured position. It also updates the count text, its
 * visibility and the heart icon locally.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.utils.AppLogger
import unnamed.UiHelpers

class LikeClickListener(
    private val adapterActions: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val listingActions: WallPostAdapter.PostViewHolder
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapterActions.mClickListener != null) {
            adapterActions.mClickListener?.onBtnClick(position, item, v, "")
        }

        AppLogger.e("checkClick", "Like...." + adapterActions.wallPostList[position].isLike)
        // A null or any value other than 1 counts as not liked, so the tap likes the post: isLike
        // 0 with 4 likes becomes 1 with 5.
        if (adapterActions.wallPostList[position].isLike == null || adapterActions.wallPostList[position].isLike != 1) {
            adapterActions.wallPostList[position].isLike = 1
            // getTotalLike() must be non-null here, or the !! throws.
            val likeCount = adapterActions.wallPostList[position].getTotalLike()!! + 1
            adapterActions.wallPostList[position].setTotalLike(likeCount)
            if (likeCount > 0) {
                listingActions.likeTextView.visibility = View.VISIBLE
            } else {
                listingActions.likeTextView.visibility = View.GONE
            }
            // Counts up to 1000 are written directly, as in "1000 likes". Above that, the text
            // comes from UiHelpers.setLikeCountText, reading the entry that already holds the new
            // total.
            if (likeCount > 1000) {
                UiHelpers.setLikeCountText(
                    adapterActions.wallPostList[position],
                    StringBuilder(),
                    " likes",
                    listingActions.likeTextView
                )
            } else {
                listingActions.likeTextView.text = "$likeCount likes"
            }
            listingActions.likeImageView.isSelected = true
            PickzonAppUtils.likeButtonAnimation(listingActions.likeImageView)

        } else {
            adapterActions.wallPostList[position].isLike = 0
            val likeCount = adapterActions.wallPostList[position].getTotalLike()!! - 1
            adapterActions.wallPostList[position].setTotalLike(likeCount)
            // Unliking the only like gives 0, which hides the count text.
            if (likeCount > 0) {
                listingActions.likeTextView.visibility = View.VISIBLE
            } else {
                listingActions.likeTextView.visibility = View.GONE
            }
            if (likeCount > 1000) {
                UiHelpers.setLikeCountText(
                    adapterActions.wallPostList[position],
                    StringBuilder(),
                    " likes",
                    listingActions.likeTextView
                )
            } else {
                listingActions.likeTextView.text = "$likeCount likes"
            }

            // Only the like branch plays the animation; unliking just clears the selection.
            if (listingActions.likeImageView.isSelected) {
                listingActions.likeImageView.isSelected = false
            }
        }
    }
}
