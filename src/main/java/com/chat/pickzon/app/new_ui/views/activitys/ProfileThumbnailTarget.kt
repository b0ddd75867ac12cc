/*
 * Glide bitmap target for a thumbnail ImageView, exposing setResource publicly and deferring
 * entirely to the base class.
 */
package com.chat.pickzon.app.new_ui.views.activitys

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

class ProfileThumbnailTarget(view: ImageView) : BitmapImageViewTarget(view) {
    public override fun setResource(bitmap: Bitmap?) {
        super.setResource(bitmap)
    }
}
