/*
 * Handles the three buttons of a delete dialog for the messages whose ids are in selectedId. Every
 * button first dismisses the dialog. The two delete buttons then check connectivity; when online
 * they set isBackRefresh and pass selectedId to deleteFeedChatemit with true or false, and when
 * offline they show the check-internet snackbar and send nothing. Cancel only dismisses.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds

import com.chat.pickzon.R
import com.chat.pickzon.app.dialog.DeleteMessageDialog
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.utils.NetworkUtils

class DeleteChatOptionListener(
    private val dialog: DeleteMessageDialog,
    private val detail: FeedsUserChatListDetail,
    private var isDeleteForEvery: Boolean,
    private val selectedId: ArrayList<String>,
) : DeleteMessageDialog.DeleteOptionListener {
    override fun onEveryOneButtonClick() {
        dialog.dismiss()
        if (NetworkUtils.isInternetConnected(
                detail
            )
        ) {
            // isBackRefresh is set only when a delete request is actually sent.
            detail.isBackRefresh = true
            // True asks deleteFeedChatemit to remove the messages for everyone.
            isDeleteForEvery = true
            detail.deleteFeedChatemit(selectedId, isDeleteForEvery)
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(detail),
                detail.getString(R.string.check_internet)
            )
        }
    }

    override fun onForMeButtonClick() {
        dialog.dismiss()
        if (NetworkUtils.isInternetConnected(
                detail
            )
        ) {
            detail.isBackRefresh = true
            // False asks for removal only on this user's side.
            isDeleteForEvery = false
            detail.deleteFeedChatemit(selectedId, isDeleteForEvery)
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(detail),
                detail.getString(R.string.check_internet)
            )
        }
    }

    override fun onCancelButtonClick() {
        dialog.dismiss()
    }
}
