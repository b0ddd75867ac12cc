/*
 * Reacts to the buttons of the delete-message dialog for one chat entry. Every button first
 * dismisses the dialog. Both delete buttons do the same thing when online: they drop the entry at
 * pos from the activity's list, refresh the adapter and emit the delete request. The
 * isDeleteforEvery flag they send is the one fixed at construction, whichever button was pressed.
 * When offline, nothing is removed and a snackbar asks the user to check the connection.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.R
import com.chat.pickzon.app.dialog.DeleteMessageDialog
import com.chat.pickzon.app.new_ui.utils.SnackbarHelper
import com.chat.pickzon.app.utils.NetworkUtils

class DeleteChatOptionListener(
    private val dialog: DeleteMessageDialog,
    private val activity: FeedChatDetailsActivity,pos:Int,chatId:String,
    isDeleteforEvery:Boolean
) : DeleteMessageDialog.DeleteOptionListener {

    /**
     * Constructor arguments are kept as private fields so the button callbacks can use them later.
     */
    private val pos = pos
    private val chatId = chatId
    private val isDeleteforEvery = isDeleteforEvery
    override fun onEveryOneButtonClick() {
        dialog.dismiss()
        val isConnected = NetworkUtils.isInternetConnected(activity)
        if (isConnected) {
            // The entry is removed locally before the request is emitted. pos must still index the
            // same entry in mChatData, or a different entry is dropped, or the call throws if pos
            // is out of range.
            activity.mChatData!!.removeAt(pos)
            // notifyDataSetChanged redraws the whole list rather than animating a single removal.
            activity.madapter!!.notifyDataSetChanged()
            activity.deletesingleMallChatemit(
                chatId,
                isDeleteforEvery
            )
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(activity),
                activity.getString(R.string.check_internet)
            )
        }

    }

    override fun onForMeButtonClick() {
        dialog.dismiss()

        // The connectivity check is done at click time, so nothing is removed locally while
        // offline.
        val isConnected = NetworkUtils.isInternetConnected(activity)
        if (isConnected) {

            activity.mChatData!!.removeAt(pos)
            activity.madapter!!.notifyDataSetChanged()
            activity.deletesingleMallChatemit(
                chatId,
                isDeleteforEvery
            )
        } else {
            SnackbarHelper.setMessage(
                SnackbarHelper.setView(activity),
                activity.getString(R.string.check_internet)
            )

        }

    }

    /**
     * Cancel only closes the dialog and leaves the list untouched.
     */
    override fun onCancelButtonClick() {
        dialog.dismiss()
    }

}
