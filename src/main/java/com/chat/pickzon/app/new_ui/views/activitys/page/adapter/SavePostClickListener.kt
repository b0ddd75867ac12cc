/*
 * Toggles a post's saved flag on tap. It first reports the click to mClickListener, passing the
 * flag's value before the toggle as text. It then flips the flag in wallPostList and swaps the
 * bookmark icon to match.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View
import com.chat.pickzon.R
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

// Summary: Save button listener that toggles saved state locally and notifies container.
class SavePostClickListener(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2,
    private val holder: WallPostAdapter.PostViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(
                position,
                item,
                view,
                adapter.wallPostList[position].getIsSave().toString()
            )
        }
        // A null flag, or any value other than 1, counts as unsaved. So null or 0 becomes 1 with
        // the red icon, and 1 becomes 0 with the plain icon. The listener above receives "null",
        // "0" or "1".
        if (adapter.wallPostList[position].getIsSave() == null || adapter.wallPostList[position].getIsSave() != 1) {
            adapter.wallPostList[position].setIsSave(1)

            holder.savePostImageView.setImageDrawable(
                adapter.context!!.resources
                    .getDrawable(R.drawable.ic_bookmark_red)
            )
        } else {
            adapter.wallPostList[position].setIsSave(0)
            holder.savePostImageView.setImageDrawable(
                adapter.context!!.resources
                    .getDrawable(R.drawable.ic_bookmark)
            )
        }
    }
}
