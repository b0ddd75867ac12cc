package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter
import android.util.Log
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2

// Summary: Click listener that delegates to adapter.mClickListener and logs the shared post's user name.
class UserNameLogClickListener(
    private val adapter: WallPostAdapter,
    private val position: Int,
    private val item: FeedPost2
) : View.OnClickListener {
    override fun onClick(view: View?) {

        if (adapter.mClickListener != null) {
            adapter.mClickListener?.onBtnClick(position, item, view, "")
        }
        // This logs after the callback. With no shared post, the safe calls log "null" instead of
        // throwing.
        Log.e("tag", "videopathhh==" + item.sharedWallData?.userInfo?.firstName)
    }
}
