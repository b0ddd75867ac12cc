/*
 * Toggles a post's saved state on tap. The adapter's callback gets the state before the toggle as
 * text; then the list entry flips and the bookmark switches between red and plain drawables.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class SaveClickListener(
    private val adapterActions: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val commentViewHolder: WallPostAdapter.PostViewHolder2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapterActions.mClickListener != null) {
            // String concatenation sends, for example, "1" when already saved and "null" when
            // isSave is null.
            adapterActions.mClickListener?.onBtnClick(position, item, v, "" + adapterActions.wallPostList[position].isSave)
        }
        if (adapterActions.wallPostList[position].isSave == null || adapterActions.wallPostList[position].isSave != 1) {
            adapterActions.wallPostList[position].isSave = 1
            // context!! throws if the adapter has no context.
            commentViewHolder.savePostImageView.setImageDrawable(adapterActions.context!!.resources.getDrawable(R.drawable.ic_bookmark_red))
        } else {
            adapterActions.wallPostList[position].isSave = 0
            commentViewHolder.savePostImageView.setImageDrawable(adapterActions.context!!.resources.getDrawable(R.drawable.ic_bookmark))
        }
    }
}
