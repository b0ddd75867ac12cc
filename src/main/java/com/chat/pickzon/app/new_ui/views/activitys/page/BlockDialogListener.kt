/*
 * Handles the buttons of a confirmation dialog on the page detail screen. No returns the page's
 * cover, profile, block, like and user values as an OK result and closes the screen. Yes closes
 * via backIntent when finished is true; otherwise it marks the page blocked and starts
 * blockPostVideo.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.app.Activity
import android.content.Intent
import com.chat.pickzon.app.dialog.ConfirmDialog2

class BlockDialogListener(private val dialog: ConfirmDialog2, private val finished: Boolean,private val pageDetail: PageDetail) : ConfirmDialog2.ConfirmDialogListener {
    override fun onNegativeButtonClick() {
        dialog.dismiss()
        val intent = Intent()
        intent.putExtra("coverurl", pageDetail.cover_image_value)
        intent.putExtra("profileurl", pageDetail.profile_image_value)
        // Numbers go out as strings, so the receiver must read them with getStringExtra.
        intent.putExtra("isBlock", pageDetail.isBlock.toString())
        intent.putExtra("isLike", pageDetail.isLike.toString())
        intent.putExtra("userId", pageDetail.userId_2.toString())
        pageDetail.setResult(Activity.RESULT_OK, intent)
        pageDetail.finish()
    }

    override fun onPositiveButtonClick() {
        dialog.dismiss()
        if (!finished) {
            pageDetail.isBlock = 1
            pageDetail.blockPostVideo(pageDetail.pageid!!, false)

        } else {
            pageDetail.backIntent()
            pageDetail.finish()
        }
    }
}
