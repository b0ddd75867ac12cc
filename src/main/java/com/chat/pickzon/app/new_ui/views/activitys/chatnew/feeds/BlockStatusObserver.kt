/*
 * Applies the result of a block or unblock request to the chat detail screen's flags and views. A
 * null response does nothing, and a status other than 1 shows the response message in a snackbar.
 * On success the loader dialog is dismissed; keyBlock 1 takes the blocking path and any other
 * value takes the unblocking path. Both paths retitle the popup's item at index 3 to match the new
 * state and call callBlockUserSocket. The popup may be null, in which case only the detail screen
 * changes.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer
import com.chat.pickzon.app.Simpleclasses.LoaderUtils
import com.chat.pickzon.app.new_ui.model_class.ErrorResponse
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper

class BlockStatusObserver(
    private val keyBlock: Int,
    private val detail: FeedsUserChatListDetail,
    private val popup: PopupMenu?,
) : Observer<ErrorResponse?> {

    override fun onChanged(response: ErrorResponse?) {
        response?.let {
            if (it.status == 1) {
                LoaderUtils.cancel_dialog()
                // Blocking hides follow, input and status views and shows the two block-status
                // views.
                if (keyBlock == 1) {
                    detail.isblockedUser = true
                    popup?.menu?.getItem(3)?.title = "Unblock user"
                    detail.followTxt?.visibility = View.GONE
                    detail.bottomlayout?.visibility = View.GONE
                    detail.linearStatusShown?.visibility = View.GONE
                    detail.blockstatus?.visibility = View.VISIBLE
                    detail.linearblockstatus?.visibility = View.VISIBLE

                    // With requestedUser 0, an open bottom dialog fragment is closed so it cannot
                    // stay over the blocked layout.
                    if (detail.requestedUser == 0) {
                        detail.chatBottomDialogFragment?.closeFragment()
                    }
                    detail.callBlockUserSocket()
                } else {
                    // Follow is shown again only when requestedUser is 1; otherwise its visibility
                    // is left as it was.
                    if (detail.requestedUser == 1) {
                        detail.followTxt?.visibility = View.VISIBLE
                    }

                    // If the other user still blocks this one, the block-status views stay visible
                    // and isblockedUser is not changed, so the screen keeps looking blocked even
                    // though this side has unblocked.
                    if (detail.isblockedByUser) {
                        detail.bottomlayout?.visibility = View.GONE
                        detail.linearStatusShown?.visibility = View.GONE
                        detail.blockstatus?.visibility = View.VISIBLE
                        detail.linearblockstatus?.visibility = View.VISIBLE
                        popup?.menu?.getItem(3)?.title = "Block user"
                        detail.callBlockUserSocket()
                    } else {
                        detail.isblockedUser = false
                        detail.bottomlayout?.visibility = View.VISIBLE
                        detail.linearStatusShown?.visibility = View.VISIBLE
                        detail.blockstatus?.visibility = View.GONE
                        detail.linearblockstatus?.visibility = View.GONE
                        popup?.menu?.getItem(3)?.title = "Block user"
                        detail.callBlockUserSocket()
                    }

                    // With requestedUser 0, the bottom dialog comes back: an existing fragment is
                    // reopened and bottomlayout is hidden again, overriding the VISIBLE set above;
                    // with no fragment, openBottomDialog(false) builds one.
                    if (detail.requestedUser == 0) {
                        if (detail.chatBottomDialogFragment != null) {
                            detail.chatBottomDialogFragment?.openFragment()
                            detail.bottomlayout?.visibility = View.GONE
                        } else {
                            detail.openBottomDialog(false)
                        }
                    }
                }
            } else {
                // The snackbar is attached through SnackbarHelper.setView on the detail screen and
                // shows the server's message.
                SnackbarHelper.setMessage(SnackbarHelper.setView(detail), it.message)
            }
        }
    }

}
