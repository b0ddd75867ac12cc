/*
 * Handles the confirmation dialog's buttons. Both buttons dismiss the dialog, and only the
 * positive button deletes the page, and only when from equals "delete".
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import com.chat.pickzon.app.dialog.ConfirmDialog2

class DeletePageDialogListener(dialog : ConfirmDialog2, from: String, pageDetail: PageDetail )  : ConfirmDialog2.ConfirmDialogListener {

    private  val dialog : ConfirmDialog2 = dialog
    private   val from:String = from

    private val  pageDetail : PageDetail = pageDetail


    override fun onPositiveButtonClick() {
        this.dialog.dismiss()
        // Other from values just close the dialog.
        if (this.from == "delete") {
            this.pageDetail.deletepage()
        }
    }

    override fun onNegativeButtonClick() {
        this.dialog.dismiss()
    }


}
