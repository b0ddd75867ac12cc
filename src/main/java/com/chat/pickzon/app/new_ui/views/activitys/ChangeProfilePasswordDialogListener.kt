package com.chat.pickzon.app.new_ui.views.activitys

import com.chat.pickzon.app.dialog.ConfirmDialog2

class ChangeProfilePasswordDialogListener(private val dialog: ConfirmDialog2, private val password: ChangeProfilePassword):ConfirmDialog2.ConfirmDialogListener {


    /**
     * The dialog is dismissed before the request is sent, so the request runs after it closes.
     */
    override fun onPositiveButtonClick() {
        dialog.dismiss()

        password.sendingReq()
    }

    override fun onNegativeButtonClick() {
        dialog.dismiss()
    }

}
