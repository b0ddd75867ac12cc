/*
 * Handles the server reply to a block or unblock request on the chat details screen. Once a reply
 * arrives it closes the loading dialog. When errNum is "99", it shows or hides the chat input,
 * status strip and block notice, relabels the fourth popup menu item and calls
 * callBlockUserSocket. Any other errNum shows the reply's message in a snackbar.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.view.View
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper

class BlockStatusObserver(private val keyBloack: Int,private val activity: FeedChatDetailsActivity) : Observer<ErrorResponse> {
    override fun onChanged(error: ErrorResponse?) {
        // A null reply does nothing, so the loading dialog stays open.
        error?.let {
            LoaderUtils.cancel_dialog()
            if (it.errNum.equals("99")) {
                // A keyBloack of 1 takes the blocking path; any other value takes the unblocking
                // path.
                if (keyBloack == 1) {
                    activity.bottomlayout!!.visibility = View.GONE
                    activity.linearStatusShown!!.visibility = View.GONE
                    activity.blockstatus!!.visibility = View.VISIBLE
                    // Index 3 is the fourth menu item, so the popup menu must hold at least four
                    // items.
                    activity.popup!!.menu.getItem(3).title = "Unblock user"
                    activity.callBlockUserSocket()
                } else {
                    // Even on the unblock path, isblockByUser still being true keeps the input
                    // hidden and the block notice shown.
                    if (activity.isblockByUser) {
                        activity.bottomlayout!!.visibility = View.GONE
                        activity.linearStatusShown!!.visibility = View.GONE
                        activity.blockstatus!!.visibility = View.VISIBLE
                    } else {
                        activity.bottomlayout!!.visibility = View.VISIBLE
                        activity.linearStatusShown!!.visibility = View.VISIBLE
                        activity.blockstatus!!.visibility = View.GONE
                    }
                    activity.popup!!.menu.getItem(3).title = "Block user"
                    activity.callBlockUserSocket()
                }
            } else {
                SnackbarHelper.setMessage(SnackbarHelper.setView(activity), it.message)
            }
        }
    }
}
