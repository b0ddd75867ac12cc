/*
 * A palette callback that stores the activity, image view, bitmap and view it is built with. Once
 * Palette has been generated, it hands them, with the palette, to
 * PickzonAppUtils.applyPaletteToViews.
 */
package com.chat.pickzon.app.new_ui.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.palette.graphics.Palette;

public final class GeneratedImageListener implements Palette.PaletteAsyncListener {
    public final Activity activity;
    public final ImageView imageView;
    public final Bitmap bitmap;
    public final View view;

    public GeneratedImageListener(Bitmap bitmap, Activity activity, ImageView imageView, View view) {
        this.activity=activity;
        this.imageView=imageView;
        this.bitmap= bitmap;
        this.view = view;
    }

    @Override
    public final void onGenerated(Palette palette) {
        PickzonAppUtils.applyPaletteToViews(activity, imageView, bitmap, view, palette);
    }
}
