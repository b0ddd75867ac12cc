/*
 * Toggles a post's saved state when its bookmark view is tapped. The adapter's mClickListener is
 * told first, then the flag in adapter.wallPostList at that position flips and the holder's save
 * icon is swapped to match.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View

import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class PostSaveToggleClickListener(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val holder: WallPostAdapter.PostViewHolder2
) : View.OnClickListener {

    override fun onClick(view: View) {
        // The last argument is the flag before the toggle as text, so a saved post sends "1" and
        // an unset flag sends "null".
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(position,
                item,
                view,
                adapter.wallPostList[position]!!.getIsSave().toString()
            )
        }
        val isSave = adapter.wallPostList[position]!!.getIsSave()
        if (isSave == null || isSave != 1) {
            adapter.wallPostList[position]!!.setIsSave(1)
            holder.savePostImageView.setImageDrawable(
                adapter.context!!.getResources()
                    .getDrawable(R.drawable.ic_bookmark_red)
            )
        } else {
            adapter.wallPostList[position]!!.setIsSave(0)
            holder.savePostImageView.setImageDrawable(
                adapter.context!!.getResources()
                    .getDrawable(R.drawable.ic_bookmark)
            )
        }
    }
}
