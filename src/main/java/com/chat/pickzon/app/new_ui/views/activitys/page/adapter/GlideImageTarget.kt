/*
 * Glide bitmap target that shows loaded bitmaps in the given ImageView through the base class,
 * with setResource made public.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget

class GlideImageTarget(image: ImageView) : BitmapImageViewTarget(image) {
    public override fun setResource(resource: Bitmap?) {
        super.setResource(resource)
    }
}
