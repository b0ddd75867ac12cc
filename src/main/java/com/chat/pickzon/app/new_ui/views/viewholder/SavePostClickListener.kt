/*
 * Toggles a post's saved state and swaps the bookmark icon in the holder to match. The adapter's
 * listener is told first, and it gets the entry's isSave value from before the toggle as text.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.content.Context
import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class SavePostClickListener(
    private val mClickListener: WallPostAdapter.OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val wallPostList: ArrayList<FeedPost2>,
    private val holder: FeedPostViewHolder,
    private val context: Context?
) : View.OnClickListener {

    override fun onClick(v: View) {
        // The extra is the old state as text: "1" when unsaving, and "0" or "null" when saving.
        mClickListener?.onBtnClick(position, item, v, wallPostList[position].isSave.toString())
        // A null isSave counts as unsaved, so the first tap saves the post and shows the red
        // bookmark.
        if (wallPostList[position].isSave == null || wallPostList[position].isSave != 1) {
            wallPostList[position].isSave = 1
            // Throws if context is null.
            holder.savePostImageView.setImageDrawable(
                context!!.resources.getDrawable(R.drawable.ic_bookmark_red)
            )
        } else {
            wallPostList[position].isSave = 0
            holder.savePostImageView.setImageDrawable(
                context!!.resources.getDrawable(R.drawable.ic_bookmark)
            )
        }
    }
}
