/*
 * Glide target that shows the loaded bitmap in a TopCropImageView. When a bitmap arrives while
 * online and the URL is non-empty, it also saves the bitmap to the chat image cache under a name
 * built from that URL and the message id. The URL is read from a Ref.ObjectRef shared with the
 * binding code at the moment the bitmap arrives.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.chat.pickzon.app.utils.NetworkUtils;

import app.chat.model2.FeedsUsersChatPayload;
import kotlin.jvm.internal.Ref;

public final class ThumbnailTarget extends BitmapImageViewTarget {
    /**
     * Read when the resource arrives, not at construction, so it holds whatever the binder stored
     * last.
     */
    final Ref.ObjectRef<String> thumbRef;
    final Context context;
    final FeedsUsersChatPayload payload;

    public ThumbnailTarget(final Ref.ObjectRef<String> thumbRef, final Context context, final FeedsUsersChatPayload payload,
                           final TopCropImageView imageView) {
        super(imageView);
        this.thumbRef = thumbRef;
        this.context = context;
        this.payload = payload;
    }

    @Override
    public void setResource(@Nullable Bitmap resource) {
        super.setResource(resource);
        // A null resource, as when nothing has loaded yet, is shown but not cached.
        if (resource != null) {
            CharSequence thumb = this.thumbRef.element;
            // only loaded-from-network bitmaps are written to the chat image cache
            if (!(thumb == null || thumb.length() == 0) && NetworkUtils.isConnected(this.context)) {
                // The name comes from the URL and message id under "chatfrom", matching the lookup
                // offline binds make through loadCacheImage.
                MediaHelpers.imageCache.saveToCacheAndGetUri(resource,
                        MediaHelpers.getFileNameFromUrlFeeds(this.thumbRef.element, this.payload.get_id()), "chatfrom");
            }
        }

    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        // Only the base behaviour runs on failure, and nothing is written to the cache.
        super.onLoadFailed(errorDrawable);
    }
}
