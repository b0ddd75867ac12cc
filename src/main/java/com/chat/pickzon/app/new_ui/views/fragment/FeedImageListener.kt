/*
 * Glide listener that writes each loaded feed bitmap into the image cache under a file name built
 * from the story URL and story id. Neither callback consumes the event, so Glide's normal handling
 * of the target still runs.
 */
package com.chat.pickzon.app.new_ui.views.fragment

import android.graphics.Bitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.chat.pickzon.app.new_ui.model_class.FeedsCacheModel
import com.chat.pickzon.app.new_ui.utils.MediaHelpers

class FeedImageListener(private val feedCacModel: FeedsCacheModel) :
    RequestListener<Bitmap?> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Bitmap?>,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves the failure to Glide's usual handling of the target.
        return false
    }

    override fun onResourceReady(
        resource: Bitmap,
        model: Any,
        target: Target<Bitmap?>,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        if (resource != null) {
                MediaHelpers.imageCache.saveToCacheAndGetUri(
                    resource,
                    MediaHelpers.getFileNameFromUrlFeeds(feedCacModel.storyUrl,feedCacModel.storyId),
                    "feedsfrom"
                )
        }
        // False lets Glide still deliver the bitmap to its target after it has been cached.
        return false
    }
}
