/*
 * Listener bound to one decor view that forwards each system UI visibility change, with the fixed
 * value 5894, to GallerySelectedVideoWithAudio.restoreSystemUiVisibility.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo;

import android.view.View;

public final class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    public final View decorView;

    public SystemUiVisibilityListener(View decorView) {
        this.decorView = decorView;
    }

    @Override
    public final void onSystemUiVisibilityChange(int visibility) {
        GallerySelectedVideoWithAudio.restoreSystemUiVisibility(decorView, 5894, visibility);
    }
}
