/*
 * Toggles a post's saved flag on tap and swaps the bookmark icon between plain and red, after
 * reporting the click to the optional listener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.content.Context
import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener

class SaveClickListener(
    private val mClickListener : OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2,
    private val wallPostList: ArrayList<FeedPost2>,
    private val feedPostViewHolder: FeedPostViewHolder,
    private val context: Context?
):View.OnClickListener {
    override fun onClick(view: View)
    {
        // The extra string carries the save state from before the toggle, or "null" if it is
        // unset, so the listener sees the old value.
        if (mClickListener != null) mClickListener.onBtnClick(
            position,
            item,
            view,
            wallPostList[position].getIsSave().toString()
        )

        // Only exactly 1 counts as saved; null is treated as unsaved and becomes 1.
        if (wallPostList[position].getIsSave() != null && wallPostList[position].getIsSave()==1) {
            wallPostList[position].setIsSave(0)
            feedPostViewHolder.savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark))
        } else {
            wallPostList[position].setIsSave(1)
            feedPostViewHolder.savePostImageView.setImageDrawable(context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
        }
    }

}
