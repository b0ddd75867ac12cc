/*
 * Passes a click on its view to the adapter's button callback with the post, its position and an
 * empty string.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class PostFooterClickListener(
    private val adapterActions: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (adapterActions.mClickListener != null) {
            adapterActions.mClickListener?.onBtnClick(position, item, v, "")
        }
    }
}
