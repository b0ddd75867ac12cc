/*
 * Runnable with no target object: its int selector picks which of five static runDeferredTask
 * methods, spread over several screens, is called when the task runs.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo;

import com.chat.pickzon.app.new_ui.views.activitys.StatusPreviewActivity.VideoProcessListener;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedasClipActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

public final class StaticCallRunnable implements Runnable {
    public final int kind;

    public StaticCallRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Values 0 to 3 map one-to-one to the first four cases. Any other value, including
        // out-of-range numbers, reaches ProfileFeedsFragmentNew, so every selector calls
        // something.
        switch (kind) {
            case 0:
                GallerySelectedVideoWithAudio.AudioPickerCallback.runDeferredTask();
                return;
            case 1:
                VideoProcessListener.runDeferredTask();
                return;
            case 2:
                FeedasClipActivity.runDeferredTask();
                return;
            case 3:
                PageListDashBoardFragment.runDeferredTask();
                return;
            default:
                ProfileFeedsFragmentNew.runDeferredTask();
                return;
        }
    }
}
