/*
 * Click listener for two upload-post options that, unlike its sibling listeners, calls instance
 * methods on the stored activity: id 0 runs onTagFriendClick and any other id onLocationClick. The
 * clicked view is not passed on.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class UploadPostOptionClickListener implements View.OnClickListener {
    public final int classId;
    public final UploadPostActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                this.activity.onTagFriendClick();
                return;
            default:
                this.activity.onLocationClick();
                return;
        }
    }

    public UploadPostOptionClickListener(UploadPostActivity uploadPostActivity, int classId) {
        this.classId = classId;
        this.activity = uploadPostActivity;
    }
}
