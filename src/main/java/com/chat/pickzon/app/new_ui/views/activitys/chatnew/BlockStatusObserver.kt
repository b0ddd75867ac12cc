/*
 * Reacts to the result of a block or unblock request from the MallAllUsersChatDetail chat screen.
 * When errNum is "99", it dismisses the loader, sets isblockedUser, and swaps the input bar and
 * status row against the blocked banner. It also retitles popup menu item 3 and calls
 * callBlockUserSocket. Any other errNum dismisses the loader and shows the response message in a
 * snackbar.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper

/**
 * A keyBloack of 1 means the request was a block, and any other value is handled as an unblock.
 * When the request succeeds, popup must be non-null and have at least four items, or the !! and
 * getItem calls throw.
 */
class BlockStatusObserver(
    private val keyBloack: Int,
    private val detail: MallAllUsersChatDetail,
    private val popup: PopupMenu?
) : Observer<ErrorResponse> {

    override fun onChanged(errorResponse: ErrorResponse?) {
        // A null response is ignored, so the loader dialog stays open.
        errorResponse?.let {
            if (it.errNum.equals("99", ignoreCase = false)) {
                LoaderUtils.cancel_dialog()
                if (keyBloack == 1) {
                    detail.isblockedUser = true
                    detail.bottomlayout!!.visibility = View.GONE
                    detail.linearStatusShown!!.visibility = View.GONE
                    detail.blockstatus!!.visibility = View.VISIBLE
                    popup!!.menu.getItem(3).title="Unblock user"
                    detail.callBlockUserSocket()
                } else {
                    // If the other user has blocked this one, input stays hidden after unblocking.
                    // isblockedUser is still cleared here.
                    if (detail.isblockedByUser) {
                        detail.isblockedUser = false
                        detail.bottomlayout!!.visibility = View.GONE
                        detail.linearStatusShown!!.visibility = View.GONE
                        detail.blockstatus!!.visibility = View.VISIBLE
                        popup!!.menu.getItem(3).title="Block user"
                        detail.callBlockUserSocket()
                    } else {
                        detail.isblockedUser = false
                        detail.bottomlayout!!.visibility = View.VISIBLE
                        detail.linearStatusShown!!.visibility = View.VISIBLE
                        detail.blockstatus!!.visibility = View.GONE
                        popup!!.menu.getItem(3).title="Block user"
                        detail.callBlockUserSocket()
                    }
                }
            } else {
                // On failure, every flag and view stays as it was.
                LoaderUtils.cancel_dialog()
                SnackbarHelper.setMessage(
                    SnackbarHelper.setView(detail),
                    errorResponse.message
                )
            }
        }
    }
}
