/*
 * Glide bitmap target for a PorterShapeImageView. Both overrides only forward to
 * BitmapImageViewTarget, so a loaded bitmap or a failure drawable is placed on the view exactly as
 * the base target would place it.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public final class MapImageTarget extends BitmapImageViewTarget {
    @Override
    public void onLoadFailed(Drawable drawable) {
        super.onLoadFailed(drawable);
    }

    @Override
    public void setResource(Bitmap bitmap) {
        super.setResource(bitmap);
    }

    public MapImageTarget(PorterShapeImageView view) {
        super(view);
    }
}
