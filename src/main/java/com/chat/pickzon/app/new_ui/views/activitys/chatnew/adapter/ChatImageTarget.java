/*
 * Shows a loaded chat thumbnail in its TopCropImageView through Glide's bitmap target. When a
 * non-empty url is known and the device is online, it also saves the bitmap to
 * MediaHelpers.imageCache under a name built from that url and the message id, tagged "chatfrom".
 * SenderVideoViewHolder reads the same name and tag back when it binds offline.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chat.pickzon.app.new_ui.utils.MediaHelpers;
import com.chat.pickzon.app.widget.TopCropImageView;
import com.chat.pickzon.app.utils.NetworkUtils;

import app.chat.model2.FeedsUsersChatPayload;
import kotlin.jvm.internal.Ref;

public final class ChatImageTarget extends BitmapImageViewTarget {
    /**
     * A shared holder, not a copy of the string, so the url is read when the bitmap arrives.
     */
    final Ref.ObjectRef<String> setImageThum;
    final Context context;
    final FeedsUsersChatPayload feedsUsersChatPayload;

    public ChatImageTarget(Ref.ObjectRef<String> setImageThum, Context context,
            FeedsUsersChatPayload feedsUsersChatPayload, TopCropImageView view) {
        super(view);
        this.setImageThum = setImageThum;
        this.context = context;
        this.feedsUsersChatPayload = feedsUsersChatPayload;
    }

    @Override
    public void setResource(Bitmap resource) {
        super.setResource(resource);
        // A null bitmap is still handed to the view above but is never cached.
        if (resource != null) {
            CharSequence imageUrl = setImageThum.element;
            // Keep a local copy of the loaded image for offline use
            if (imageUrl != null && imageUrl.length() != 0 && NetworkUtils.isConnected(context)) {
                MediaHelpers.imageCache.saveToCacheAndGetUri(resource,
                        MediaHelpers.getFileNameFromUrlFeeds(setImageThum.element, feedsUsersChatPayload.get_id()),
                        "chatfrom");
            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
