/*
 * Selector-based Runnable with three branches: two call a static runDeferredFollowUp method, and
 * the third only reads Singleton.INSTANCE.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo;

import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;

import common.Singleton;

public final class StaticCallRunnableTwo implements Runnable {
    public final int kind;

    public StaticCallRunnableTwo(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any value other than 0 or 1 takes the default branch, where reading Singleton.INSTANCE
        // can trigger that class's static initialization on first use.
        switch (kind) {
            case 0:
                GallerySelectedVideoWithAudio.AudioPickerCallback.runDeferredFollowUp();
                return;
            case 1:
                FeedasClipActivity.runDeferredFollowUp();
                return;
            default:
                Singleton instance = Singleton.INSTANCE;
                return;
        }
    }
}
