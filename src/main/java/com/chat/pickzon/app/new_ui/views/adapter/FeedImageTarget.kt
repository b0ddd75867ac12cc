/*
 * A Glide bitmap target that shows each loaded bitmap in its ImageView as usual and also saves it
 * to MediaHelpers.imageCache. The cache file name is built from the url and the adapter's current
 * post id. The url is held in a Ref.ObjectRef and read only when the bitmap arrives, so it
 * reflects whatever value the ref holds then.
 */
package com.chat.pickzon.app.new_ui.views.adapter

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.chat.pickzon.app.new_ui.utils.MediaHelpers
import kotlin.jvm.internal.Ref

class FeedImageTarget(
    private val urlString: Ref.ObjectRef<String>,
    private val adapter: PostSliderAdapter2,
    view: ImageView
) : BitmapImageViewTarget(view) {

    public override fun setResource(resource: Bitmap?) {
        super.setResource(resource)
        // A null resource, as when the target is cleared, skips the cache write.
        resource?.let { bitmap ->
            // Cache the loaded bitmap under a name built from the url and the post id
            MediaHelpers.imageCache.saveToCacheAndGetUri(
                bitmap,
                MediaHelpers.getFileNameFromUrlFeeds(
                    urlString.element.toString(),
                    adapter.item.id
                ), "feedsfrom"
            )
        }
    }
}
