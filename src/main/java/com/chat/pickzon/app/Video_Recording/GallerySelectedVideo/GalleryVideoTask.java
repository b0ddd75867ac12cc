/*
 * Same shape as GalleryVideoSwitchTask, but the held activity goes to runUiTask or runCleanupTask,
 * so one class can be posted for either job.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo;

public final class GalleryVideoTask implements Runnable {
    public final int kind;
    public final GallerySelectedVideoWithAudio activity;

    public GalleryVideoTask(GallerySelectedVideoWithAudio activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = kind;
        GallerySelectedVideoWithAudio activity = this.activity;
        // Selector 0 picks runUiTask; any other value picks runCleanupTask.
        switch (i) {
            case 0:
                GallerySelectedVideoWithAudio.runUiTask(activity);
                return;
            default:
                GallerySelectedVideoWithAudio.runCleanupTask(activity);
                return;
        }
    }
}
