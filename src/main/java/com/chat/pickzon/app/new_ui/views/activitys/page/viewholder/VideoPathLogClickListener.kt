/*
 * On tap, forwards the position, post, tapped view and an empty extra string to the optional
 * listener, then logs the shared post's author first name.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.util.Log
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter.OnPostButtonClickListener

class VideoPathLogClickListener(
    private val mClickListener : OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2
):View.OnClickListener {
    override fun onClick(view: View) {
        if (mClickListener != null) mClickListener.onBtnClick(
            position,
            item,
            view,
            ""
        )
        // If any link in this chain is null, the log shows "null".
        Log.e("tag", "videopathhh==" + item.sharedWallData?.userInfo?.firstName)
    }
}
