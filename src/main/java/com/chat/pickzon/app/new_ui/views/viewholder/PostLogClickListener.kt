/*
 * Forwards a click on a post to the adapter's listener, then logs the first name of the shared
 * post's author; the safe-call chain logs "null" when any part is missing.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.util.Log
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class PostLogClickListener(
    private val mClickListener: WallPostAdapter.OnPostButtonClickListener?,
    private val position: Int,
    private val item: FeedPost2
) : View.OnClickListener {

    override fun onClick(v: View) {
        mClickListener?.onBtnClick(position, item, v, "")
        Log.e("tag", "videopathhh==${item.sharedWallData?.userInfo?.firstName}")
    }
}
