/*
 * Glide request listener that never intercepts a load, because both callbacks return false, so
 * Glide itself sets the image or handles the error.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page.viewholder

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideLoadListener() : RequestListener<Drawable> {
    /**
     * Returning false lets Glide go on to its own failure handling, such as showing an error
     * drawable.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        return false
    }
    /**
     * Returning false lets Glide set the image on the target as usual.
     */
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        return false
    }
}
