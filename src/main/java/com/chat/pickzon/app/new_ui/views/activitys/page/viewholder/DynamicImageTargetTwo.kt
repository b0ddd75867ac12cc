/*
 * Glide bitmap target for a DynamicImageView whose setResource override only delegates to the
 * parent, so images show as in BitmapImageViewTarget.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.graphics.Bitmap
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.app.new_ui.utils.DynamicImageView

class DynamicImageTargetTwo(view: DynamicImageView?) : BitmapImageViewTarget(view) {
    override fun setResource(resource: Bitmap?) {
        super.setResource(resource)
    }
}
