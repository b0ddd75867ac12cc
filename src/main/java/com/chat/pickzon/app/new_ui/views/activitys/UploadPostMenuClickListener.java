/*
 * Click listener for the upload-post screen's attachment menu; the id chooses the feeling (0),
 * camera (1) or gallery (any other value) handler. Each is a static UploadPostActivity method
 * given the activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class UploadPostMenuClickListener implements View.OnClickListener {
    public final int classId;
    public final UploadPostActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                UploadPostActivity.onFeelingClick(this.activity, view);
                return;
            case 1:
                UploadPostActivity.onCameraClick(this.activity, view);
                return;
            default:
                UploadPostActivity.onGalleryClick(this.activity, view);
                return;
        }
    }

    public UploadPostMenuClickListener(UploadPostActivity uploadPostActivity, int i) {
        this.classId = i;
        this.activity = uploadPostActivity;
    }
}
