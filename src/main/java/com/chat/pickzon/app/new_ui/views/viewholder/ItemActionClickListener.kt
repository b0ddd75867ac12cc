/*
 * Forwards a click on a post's view to the adapter's listener, with the position and post fixed
 * when this listener was built and an empty extra string.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class ItemActionClickListener(
    private val mClickListener: WallPostAdapter.OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2
) : View.OnClickListener {

    override fun onClick(v: View) {
        mClickListener?.onBtnClick(position, item, v, "")
    }
}
