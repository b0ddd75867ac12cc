/*
 * Glide bitmap target that ResultAdapter uses when the sound has no usable name, showing the
 * uploader's profile picture in the row's sound image.
 */
package com.chat.pickzon.app.new_ui.views.adapter;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SoundProfileBitmapTarget extends SimpleTarget<Bitmap> {
    final ResultAdapter.ResultViewHolder holder;

    public SoundProfileBitmapTarget(ResultAdapter.ResultViewHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // Called once the bitmap is ready; it writes into the view held by the holder passed at
        // bind time.
        holder.getSound_image().setImageBitmap(resource);
    }
}
