package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener
import unnamed.UiHelpers

/**
 * Toggles the like state of the row at position in the shared list and updates the holder's views
 * at once.
 */
class LikeClickListener(
    private val mClickListener : OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val wallPostList: ArrayList<FeedPost2>,
    private val feedPostViewHolder: FeedPostViewHolder
):View.OnClickListener {
    override fun onClick(view: View)
    {

        // The listener is called before the list entry changes.
        if (mClickListener != null) mClickListener?.onBtnClick(
            position,
            item,
            view,
            ""
        )

        // A null isLike, or any value other than 1, counts as not liked.
        if (wallPostList[position].isLike == null || wallPostList[position].isLike != 1) {

            wallPostList[position].isLike = 1
            // totalLike must be non-null here, or this throws.
            wallPostList[position].totalLike = wallPostList[position].totalLike!!.plus(1)

            if (wallPostList[position].totalLike!! > 0) {
                feedPostViewHolder.likeTextView.visibility= View.VISIBLE
            } else {
                feedPostViewHolder.likeTextView.visibility= View.GONE
            }
            // Counts above 1000 go through the shared formatter. Smaller counts show raw, e.g. 999
            // gives "999 likes".
            if (wallPostList[position].totalLike!! > 1000) {
                UiHelpers.setLikeCountText(wallPostList[position],StringBuilder(),
                    " likes", feedPostViewHolder.likeTextView)
            } else {
                feedPostViewHolder.likeTextView.text =
                    wallPostList[position].totalLike.toString() + " likes"
            }

            feedPostViewHolder.likeImageView.isSelected = true
            PickzonAppUtils.likeButtonAnimation(feedPostViewHolder.likeImageView)
        } else {
            wallPostList[position].isLike = 0
            wallPostList[position].totalLike = wallPostList[position].totalLike!!.minus(1)

            // Unliking down to a count of 0 hides the text.
            if (wallPostList[position].totalLike!! > 0) {
                feedPostViewHolder.likeTextView.visibility= View.VISIBLE
            } else {
                feedPostViewHolder.likeTextView.visibility= View.GONE
            }
            if (wallPostList[position].totalLike!! > 1000) {
                UiHelpers.setLikeCountText( wallPostList[position],StringBuilder(),
                    " likes", feedPostViewHolder.likeTextView)
            } else {
                feedPostViewHolder.likeTextView.text =
                    wallPostList[position].totalLike.toString() + " likes"
            }

            if (feedPostViewHolder.likeImageView.isSelected) {
                feedPostViewHolder.likeImageView.isSelected = false
            }
        }
    }
}
