/*
 * Defers one call until run: the constructor stores a selector and three arguments, and run casts
 * them to the types that selector expects before forwarding them to ImageSelectCallback.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.graphics.Bitmap;

/**
 * Carries three untyped arguments whose meaning depends on kind; kind 0 hands a cropped picture
 * to CreatePage.
 */
public final class BackgroundTask implements Runnable {

    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public BackgroundTask(Object first, int kind, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        // Only kind 0 has a branch, so any other value makes run do nothing.
        switch (kind) {
            case 0: {
                // These casts throw ClassCastException if the arguments were built for a different
                // kind.
                CreatePage page = (CreatePage) first;
                Bitmap bm = (Bitmap) second;
                String path = (String) third;

                ImageSelectCallback.Companion.runEventCallback(page, bm, path);
                break;
            }
        }
    }
}
