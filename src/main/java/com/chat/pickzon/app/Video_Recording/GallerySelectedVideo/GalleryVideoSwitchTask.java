/*
 * Runnable that holds one GallerySelectedVideoWithAudio instance and an int selector, and when run
 * passes that instance to one of two static entry points on the activity's class.
 */
package com.chat.pickzon.app.Video_Recording.GallerySelectedVideo;

public final class GalleryVideoSwitchTask implements Runnable {
    public final int kind;
    public final GallerySelectedVideoWithAudio activity;

    public GalleryVideoSwitchTask(GallerySelectedVideoWithAudio activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = kind;
        GallerySelectedVideoWithAudio activity = this.activity;
        // Only 0 is matched explicitly; every other value, negatives included, falls to
        // AudioPickerCallback.runForActivity.
        switch (i) {
            case 0:
                GallerySelectedVideoWithAudio.runPrepareTask(activity);
                return;
            default:
                GallerySelectedVideoWithAudio.AudioPickerCallback.runForActivity(activity);
                return;
        }
    }
}
