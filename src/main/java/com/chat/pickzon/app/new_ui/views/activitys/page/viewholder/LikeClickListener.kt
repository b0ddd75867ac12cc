/*
 * Toggles a post's like on tap. It first reports the click to the optional listener, then flips
 * isLike in the shared list entry at the bound position and moves totalLike by one. It then
 * updates the holder's like count text, the text's visibility and the like icon's selected state.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener
import unnamed.UiHelpers

class LikeClickListener(
    private val mClickListener : OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val wallPostList: ArrayList<FeedPost2>,
    private val feedPostViewHolder: FeedPostViewHolder
):View.OnClickListener {
    override fun onClick(view: View)
    {

        if (mClickListener != null) mClickListener?.onBtnClick(
            position,
            item,
            view,
            ""
        )

        // A null isLike or any value other than 1 counts as not liked, so this branch likes the
        // post.
        if (wallPostList[position].getIsLike() == null || wallPostList[position].getIsLike() != 1) {

            wallPostList[position].setIsLike(1)
            // A null totalLike throws here, and the same holds in the unlike branch.
            wallPostList[position].setTotalLike(wallPostList[position].getTotalLike()!!.plus(1))

            if (wallPostList[position].getTotalLike()!! > 0) {
                feedPostViewHolder.likeTextView.visibility= View.VISIBLE
            } else {
                feedPostViewHolder.likeTextView.visibility= View.GONE
            }
            // Counts above 1000 go to UiHelpers for formatting; for example, 1000 becomes 1001 and
            // takes that path, while 998 becomes 999 and shows "999 likes".
            if (wallPostList[position].getTotalLike()!! > 1000) {
                UiHelpers.setLikeCountText(wallPostList[position],StringBuilder(),
                    " likes", feedPostViewHolder.likeTextView)
            } else {
                feedPostViewHolder.likeTextView.text =
                    wallPostList[position].getTotalLike().toString() + " likes"
            }

            feedPostViewHolder.likeImageView.isSelected = true
            // The animation runs only when liking, never when unliking.
            PickzonAppUtils.likeButtonAnimation(feedPostViewHolder.likeImageView)
        } else {
            wallPostList[position].setIsLike(0)
            wallPostList[position].setTotalLike(wallPostList[position].getTotalLike()!!.minus(1))

            // Unliking a post that has one like takes the count from 1 to 0 and hides the count
            // text.
            if (wallPostList[position].getTotalLike()!! > 0) {
                feedPostViewHolder.likeTextView.visibility= View.VISIBLE
            } else {
                feedPostViewHolder.likeTextView.visibility= View.GONE
            }
            if (wallPostList[position].getTotalLike()!! > 1000) {
                UiHelpers.setLikeCountText( wallPostList[position],StringBuilder(),
                    " likes", feedPostViewHolder.likeTextView)
            } else {
                feedPostViewHolder.likeTextView.text =
                    wallPostList[position].getTotalLike().toString() + " likes"
            }

            // When unliking, only the selected flag is cleared and no animation runs.
            if (feedPostViewHolder.likeImageView.isSelected) {
                feedPostViewHolder.likeImageView.isSelected = false
            }
        }
    }
}
