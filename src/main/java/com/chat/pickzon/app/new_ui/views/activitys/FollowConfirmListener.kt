/*
 * Confirm dialog listener for ProfileActivity. Cancel dismisses the dialog and closes the screen.
 * Confirm sets isFollowedChanged to true before calling the activity's backIntent.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.dialog.ConfirmDialog2

class FollowConfirmListener(
    private val dialog: ConfirmDialog2,
    private val activity: ProfileActivity
) : ConfirmDialog2.ConfirmDialogListener {

    override fun onNegativeButtonClick() {
        dialog.dismiss()
        activity.finish()
    }

    override fun onPositiveButtonClick() {
        dialog.dismiss()
        activity.isFollowedChanged = true
        activity.backIntent()
    }
}
