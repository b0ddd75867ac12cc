/*
 * Lets Glide deliver bitmaps into a PorterShapeImageView through the standard bitmap target. Both
 * overrides only call the superclass.
 */
package com.chat.pickzon.app.new_ui.views.activitys.chatnew.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;

public final class PorterImageTarget extends BitmapImageViewTarget {
    @Override
    public void setResource(Bitmap resource) {
        super.setResource(resource);
    }

    @Override
    public void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
    }

    /**
     * The view is typed as PorterShapeImageView so that only masked image views can be handed to
     * this target.
     */
    public PorterImageTarget(PorterShapeImageView view) {
        super(view);

    }


}
