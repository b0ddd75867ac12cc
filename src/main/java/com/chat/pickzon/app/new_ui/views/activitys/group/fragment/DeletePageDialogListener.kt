/*
 * Confirmation listener for deleting a group page: the positive button closes the dialog and then
 * calls the fragment's deletepage, while the negative button only closes it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.group.fragment

import com.chat.pickzon.app.dialog.ConfirmDialog2

class DeletePageDialogListener(
    private val dialog: ConfirmDialog2,
    private val fragment: GroupPageFragment
) : ConfirmDialog2.ConfirmDialogListener {
    override fun onPositiveButtonClick() {
        dialog.dismiss()
        fragment.deletepage()
    }

    override fun onNegativeButtonClick() {
        dialog.dismiss()
    }
}
