/*
 * Gates coin sending for one feed post on its isCoinUp flag: only a value of exactly 1 forwards
 * the click to the adapter's listener, and any other value, null included, shows a snackbar
 * instead.
 */
package com.chat.pickzon.app.new_ui.views.viewholder

import android.content.Context
import android.view.View
import com.chat.pickzon.app.new_ui.model_class.FeedPost2
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.new_ui.views.adapter.WallPostAdapter

class CoinSendClickListener(
    private val item: FeedPost2,
    private val mClickListener: WallPostAdapter.OnPostButtonClickListener?,
    private val position: Int,
    private val context: Context
) : View.OnClickListener {

    override fun onClick(v: View) {
        if (item.isCoinUp == 1) {
            // The empty final argument means the listener gets no extra text with this click.
            mClickListener?.onBtnClick(position, item, v, "")
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(context),
                "You haven't permission to send coins"
            )
        }
    }
}
