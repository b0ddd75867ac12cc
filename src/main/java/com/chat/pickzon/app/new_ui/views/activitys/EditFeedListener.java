/*
 * Sends a click on the edit feed screen to one of three static EditFeedActivity handlers, each
 * given the stored activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

// Click listener for the edit feed screen; {@code type} selects the handler.
public final class EditFeedListener implements View.OnClickListener {
    public final int type;
    public final EditFeedActivity activity;

    public EditFeedListener(EditFeedActivity editFeedActivity, int i6) {
        this.type = i6;
        this.activity = editFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 and 1 are matched explicitly, so every other value, for example 2 or 9, reaches
        // showPrivacySheet.
        switch (this.type) {
            case 0:
                EditFeedActivity.resetAndGoBack(this.activity, view);
                return;
            case 1:
                EditFeedActivity.openMediaPicker(this.activity, view);
                return;
            default:
                EditFeedActivity.showPrivacySheet(this.activity, view);
                return;
        }
    }
}
