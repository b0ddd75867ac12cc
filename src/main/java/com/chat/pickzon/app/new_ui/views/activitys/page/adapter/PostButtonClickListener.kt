package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

// Summary: Simple listener used by post action buttons to notify container of clicks.
class PostButtonClickListener(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2
) : View.OnClickListener {
    /**
     * Forwards the click with an empty action string; nothing happens when no listener is set.
     */
    override fun onClick(view: View?) {
        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(position, item, view, "")
        }
    }
}
