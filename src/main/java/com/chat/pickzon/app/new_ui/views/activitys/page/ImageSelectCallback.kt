/*
 * Reacts to a button-click result from PickzonAppUtils. When the reported outcome is not a
 * success, it shows the aligned bitmap in one of the page's image views and uploads it with the
 * selected file path.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page

import android.graphics.Bitmap
import com.chat.pickzon.app.new_ui.utils.PickzonAppUtils

class ImageSelectCallback(
    private val page: CreatePage,
    private val alignedBitmap: Bitmap?,
    private val selectedFilePath: String
): PickzonAppUtils.ButtonClickListener {
    override fun eventCallback(success: Boolean) {
        if (!success) {
            // runOnUiThread is used because runEventCallback sets image views, which has to happen
            // on the UI thread.
            page.runOnUiThread { runEventCallback(page, alignedBitmap, selectedFilePath) }
        }
    }

    companion object {
        // Type "1" sets the profile image, anything else the cover image.
        fun runEventCallback(page: CreatePage, bitmap: Bitmap?, s: String) {
            if (page.type == "1") {
                page.page_profile!!.setImageBitmap(bitmap)
                // The bitmap must be non-null or the !! throws. The third argument is false here
                // and true in the cover branch.
                page.upload_media(bitmap!!, s, false)
            } else {
                page.cover_image!!.setImageBitmap(bitmap)
                page.upload_media(bitmap!!, s, true)
            }
        }
    }
}
