/*
 * Listener whose event, when isPause is false, shows the given bitmap on the cover or profile
 * image view. It then stores the URI as userPic and passes it to updateProfileImageNew.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.graphics.Bitmap
import android.net.Uri
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class SignUpUserProcessCallback(
    private val process: SignUpUserProcess,
    private val uri: Uri,
    private val alignedBitmap: Bitmap?
) : PickzonAppUtils.ButtonClickListener {

    override fun eventCallback(isPause: Boolean) {
        // isPause true does nothing. The bitmap is posted to the UI thread while userPic and the
        // update run on the calling thread, so the update can start before the image is shown.
        if (!isPause) {
            process.runOnUiThread {
                applyCallbackBitmap(process, alignedBitmap)
            }
            process.userPic = uri
            process.updateProfileImageNew(process.userPic)
        }
    }

    companion object {
        fun applyCallbackBitmap(process: SignUpUserProcess, bitmap: Bitmap?) {
            // isCoverImageNow picks the target view. The !! throws if that view is null.
            if (process.isCoverImageNow) {
                process.cover_image!!.setImageBitmap(bitmap)
            } else {
                process.choose_photo!!.setImageBitmap(bitmap)
            }
        }
    }
}
