/*
 * Runs one of three static StatusPreviewActivity steps on the stored activity: type 0 starts the
 * preview, 1 shows the next status, and every other value finishes the preview. The activity stays
 * referenced for as long as the runnable does.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

// Runnable for the status preview screen; {@code type} selects the task.
public final class StatusPreviewRunnable implements Runnable {
    public final int type;
    public final StatusPreviewActivity activity;

    public StatusPreviewRunnable(StatusPreviewActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // The default branch takes every value other than 0 and 1, so for example 2 or -1 ends the
        // preview.
        switch (this.type) {
            case 0:
                StatusPreviewActivity.startPreview(this.activity);
                return;
            case 1:
                StatusPreviewActivity.showNextStatus(this.activity);
                return;
            default:
                StatusPreviewActivity.finishPreview(this.activity);
                return;
        }
    }
}
