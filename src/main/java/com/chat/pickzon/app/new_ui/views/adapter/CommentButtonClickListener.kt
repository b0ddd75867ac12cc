/*
 * Lets the adapter's callback open commenting only when the post's commentType is exactly 0. If it
 * is null or any other value, a snackbar says comments are disabled.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper

class CommentButtonClickListener(
    private val item: FeedPost2,
    private val adapterActions: WallPostAdapter,
    private val position: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (item.commentType == null || item.commentType != 0) {
            SnackbarHelper.setMessage(SnackbarHelper.setView(adapterActions.context), "User has disable to add comment")
        } else {
            if (adapterActions.mClickListener != null) {
                // The callback receives the clicked view and an empty extra string.
                adapterActions.mClickListener?.onBtnClick(position, item, v, "")
            }
        }
    }
}
