/*
 * Handles the two buttons of a block or unblock confirmation dialog shown over ProfileActivity,
 * reading and writing that activity's searchKey, follow_s and isBlock. Each button first dismisses
 * the dialog. The status and button label passed in at construction decide which Blockuser
 * argument is used.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.app.Activity
import android.content.Intent
import com.chat.pickzon.app.dialog.ConfirmDialog2

class BlockConfirmListener(
    private val dialog: ConfirmDialog2,
    private val status: Int,
    private val activity: ProfileActivity,
    private val msgbtnnn: String
) : ConfirmDialog2.ConfirmDialogListener {

    override fun onNegativeButtonClick() {
        dialog.dismiss()
        // Only a profile opened from search returns a result. The caller gets follow_s and the
        // block state as it stands, since cancelling changes nothing.
        if (activity.searchKey.equals("search", false)) {
            val intent = Intent()
            intent.putExtra("follow_s", activity.follow_s.toString())
            intent.putExtra("isBlock", activity.isBlock.toString())
            activity.setResult(Activity.RESULT_OK, intent)
        }
        activity.finish()
    }

    override fun onPositiveButtonClick() {
        dialog.dismiss()
        // Status 0 always calls Blockuser(0) and leaves the activity open, status 1 chooses by
        // label, and any other status only dismisses the dialog.
        if (status == 0) {
            activity.Blockuser(0)
        } else if (status == 1) {
            // Only the exact, case-sensitive label "UnBlock" unblocks.
            if (msgbtnnn == "UnBlock") {
                activity.Blockuser(0)
                if (activity.searchKey.equals("search", false)) {
                    val intent = Intent()
                    intent.putExtra("follow_s", activity.follow_s.toString())
                    intent.putExtra("isBlock", "0")
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            } else {
                // Any other label blocks with 1. In both branches the result carries the new
                // isBlock value, and the screen closes only when opened from search; otherwise the
                // user stays on the profile.
                activity.Blockuser(1)
                if (activity.searchKey.equals("search", false)) {
                    val intent = Intent()
                    intent.putExtra("follow_s", activity.follow_s.toString())
                    intent.putExtra("isBlock", "1")
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        }
    }
}
