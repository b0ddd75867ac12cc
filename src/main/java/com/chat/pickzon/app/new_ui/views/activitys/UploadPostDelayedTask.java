/*
 * Runnable posted for an upload-post screen: id 0 runs the pending upload step and any other id
 * the pending focus step, both through static methods that receive the activity.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class UploadPostDelayedTask implements Runnable {
    public final int classId;
    public final UploadPostActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                UploadPostActivity.runPendingUpload(this.activity);
                return;
            default:
                UploadPostActivity.runPendingFocus(this.activity);
                return;
        }
    }

    public UploadPostDelayedTask(UploadPostActivity uploadPostActivity, int i) {
        this.classId = i;
        this.activity = uploadPostActivity;
    }
}
