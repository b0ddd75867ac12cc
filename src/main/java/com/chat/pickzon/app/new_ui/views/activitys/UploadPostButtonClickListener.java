/*
 * Click listener for the upload-post screen's main buttons: the id picks close (0), post (1),
 * media (2) or privacy (3 or any other value). Each is a static UploadPostActivity method given
 * the stored activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class UploadPostButtonClickListener implements View.OnClickListener {
    public final int classId;
    public final UploadPostActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Because the default covers every unlisted id, a value outside 0 to 3 runs the privacy
        // handler rather than doing nothing.
        switch (this.classId) {
            case 0:
                UploadPostActivity.onCloseClick(this.activity, view);
                return;
            case 1:
                UploadPostActivity.onPostClick(this.activity, view);
                return;
            case 2:
                UploadPostActivity.onMediaClick(this.activity, view);
                return;
            default:
                UploadPostActivity.onPrivacyClick(this.activity, view);
                return;
        }
    }

    public UploadPostButtonClickListener(UploadPostActivity uploadPostActivity, int i) {
        this.classId = i;
        this.activity = uploadPostActivity;
    }
}
