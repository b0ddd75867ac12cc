/*
 * A Glide bitmap target that shows the loaded image in a TopCropImageView. While the device is
 * online, it also saves the bitmap to the shared image cache. The cache name is built from the
 * first media URL and the message id, in the "chatfrom" folder. ReceivedImageViewHolder reads that
 * copy when it binds offline.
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

public final  class ReceivedImageTarget
        extends BitmapImageViewTarget {

    Context context;
    FeedsUsersChatPayload feedsUsersChatPayload;


    public ReceivedImageTarget(Context context, FeedsUsersChatPayload feedsUsersChatPayload, TopCropImageView target) {
        super(target);
        this.context=context;
        this.feedsUsersChatPayload=feedsUsersChatPayload;
    }

    @Override
    public void setResource(Bitmap resource) {
        super.setResource(resource);
        // A null resource skips saving and only goes to the superclass.
        if (resource != null) {
            boolean isConnected = NetworkUtils.isConnected(context);
            // The copy is written only while online, so a bitmap loaded offline from the cache is
            // not saved again.
            if (isConnected) {
                // This needs getMedia() to hold at least one entry. The saved copy's name must
                // match the lookup in ReceivedImageViewHolder.
                MediaHelpers.imageCache.saveToCacheAndGetUri(resource, MediaHelpers.getFileNameFromUrlFeeds(feedsUsersChatPayload.getMedia().get(0).getUrl(),feedsUsersChatPayload.get_id()), "chatfrom");

            }
        }
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }
}
