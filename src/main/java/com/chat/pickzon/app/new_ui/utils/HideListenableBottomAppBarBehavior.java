package com.chat.pickzon.app.new_ui.utils;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;

/** The bottom bar's hide-on-scroll behaviour that also tells when the bar slid down or up. */
public abstract class HideListenableBottomAppBarBehavior extends BottomAppBar.Behavior {

    @Override
    public void slideDown(@NonNull BottomAppBar child) {
        super.slideDown(child);
        onSlideDown();
    }

    @Override
    public void slideUp(@NonNull BottomAppBar child) {
        super.slideUp(child);
        onSlideUp();
    }

    public abstract void onSlideDown();

    public abstract void onSlideUp();
}
