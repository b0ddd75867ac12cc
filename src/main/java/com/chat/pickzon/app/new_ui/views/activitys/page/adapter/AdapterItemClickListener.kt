/*
 * Forwards a tap to the adapter's mClickListener with the bound position and post, the tapped view
 * and an empty extra string, and does nothing when no listener is set.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class AdapterItemClickListener(private val wallPostAdapter : WallPostAdapter, private val position: Int, private val item: FeedPost2): View.OnClickListener {
    override fun onClick(view: View)
    {
        if (wallPostAdapter.mClickListener != null) {
            wallPostAdapter.mClickListener?.onBtnClick(position, item, view, "")
        }
    }
}
