/*
 * Handles a status dialog: No, or Yes with status 0, closes the page after backIntent. Yes with
 * status 1 calls blockPostVideo with true and keeps the page open. Other statuses just dismiss.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import com.chat.pickzon.app.dialog.ConfirmDialog2

class StatusDialogListener(private val dialog: ConfirmDialog2, private val status: Int, private val pageDetail: PageDetail) : ConfirmDialog2.ConfirmDialogListener {
    override fun onNegativeButtonClick() {
        dialog.dismiss()
        pageDetail.backIntent()
        pageDetail.finish()
    }

    override fun onPositiveButtonClick() {
        dialog.dismiss()
        when (status) {
            0 -> {
                pageDetail.backIntent()
                pageDetail.finish()
            }
            1 -> {
                pageDetail.blockPostVideo( pageDetail.pageid!!,true)
            }
        }
    }
}
