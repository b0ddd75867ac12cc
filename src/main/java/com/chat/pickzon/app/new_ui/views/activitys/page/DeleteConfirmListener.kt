/*
 * Handles the buttons of a ConfirmDialog2 for deleting a page: both buttons close the dialog, and
 * only the positive one asks the fragment to delete the page with this id at this list position.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import com.chat.pickzon.app.dialog.ConfirmDialog2
import com.chat.pickzon.app.new_ui.views.adapter.UserPagesAdapter

class DeleteConfirmListener(private val dialog: ConfirmDialog2, private val fragment: PageListDashBoardFragment, private val pageId: String, private val position: Int, private val userpageadapter: UserPagesAdapter) : ConfirmDialog2.ConfirmDialogListener {
    override fun onPositiveButtonClick() {
        dialog.dismiss()
        fragment.deletepage(pageId,position,userpageadapter)
    }

    override fun onNegativeButtonClick() {
        dialog.dismiss()
    }

}
