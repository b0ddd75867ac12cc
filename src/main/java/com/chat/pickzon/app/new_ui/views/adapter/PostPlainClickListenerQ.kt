/*
 * Behaves like PostPlainClickListenerP: it forwards the tap, position, item and an empty string to
 * mClickListener, if one is set.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

class PostPlainClickListenerQ(private val wallPostAdapter: WallPostAdapter,private val position:Int,private val item:FeedPost2):View.OnClickListener {
    override fun onClick(view: View?) {
        if (wallPostAdapter.mClickListener != null) {
            wallPostAdapter.mClickListener?.onBtnClick(position, item, view, "")
        }
    }
}
