/*
 * Handles the buttons of the confirm dialog for deleting a group. Both buttons dismiss the dialog;
 * only the positive one asks the dashboard to delete the group at the given position through the
 * user pages adapter.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.actvities

import app.pages.UserPagesAdapter
import com.chat.pickzon.app.dialog.ConfirmDialog2

class GroupDeleteDialogListener(private val dialog: ConfirmDialog2, private val dashboard: GroupDashboard, private val groupId: String, private val position: Int,
                                private val userpageadapter: UserPagesAdapter) : ConfirmDialog2.ConfirmDialogListener {
    override fun onPositiveButtonClick() {
        dialog.dismiss()
        dashboard.deletegroup(groupId, position, userpageadapter)
    }

    override fun onNegativeButtonClick() {
        dialog.dismiss()
    }
}
