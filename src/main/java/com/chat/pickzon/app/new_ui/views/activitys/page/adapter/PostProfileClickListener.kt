/*
 * Passes a tap on the attached view to the adapter's mClickListener with the bound position, the
 * post and the tapped view, using an empty string as the last argument; nothing happens without a
 * listener.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View

import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class PostProfileClickListener (
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2
) : View.OnClickListener {

    override fun onClick(view: View) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(
                position,
                item,
                view,
                ""
            )
        }
    }
}
