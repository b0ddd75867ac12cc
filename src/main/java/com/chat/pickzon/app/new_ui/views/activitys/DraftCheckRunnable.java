/*
 * Runs one of four static draft operations on UploadPostActivity, chosen by the type fixed at
 * construction: 0 checks, 1 restores, 2 saves, and any other value, for example 3, clears. Each
 * run passes the same stored activity.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

// Runnable for the upload screen; {@code type} selects the task.
public final class DraftCheckRunnable implements Runnable {
    public final int type;
    public final UploadPostActivity activity;

    /**
     * The activity comes before the type here, and the type is not checked against a range.
     */
    public DraftCheckRunnable(UploadPostActivity uploadPostActivity, int i6) {
        this.type = i6;
        this.activity = uploadPostActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                UploadPostActivity.checkDraft(this.activity);
                return;
            case 1:
                UploadPostActivity.restoreDraft(this.activity);
                return;
            case 2:
                UploadPostActivity.saveDraft(this.activity);
                return;
            default:
                UploadPostActivity.clearDraft(this.activity);
                return;
        }
    }
}
