/*
 * Sends clicks on VerificationUserActivity views to one of four static handlers on that activity,
 * each receiving the stored activity and the clicked view. Modes 0 to 2 each name a handler, and
 * any other mode, not only 3, runs onFirstTimeTapClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class VerificationClickListener implements View.OnClickListener {

    public final int mode;
    public final VerificationUserActivity activity;

    public VerificationClickListener(VerificationUserActivity verificationUserActivity, int mode) {
        this.mode = mode;
        this.activity = verificationUserActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                VerificationUserActivity.onDocTypeClick(activity, v);
                return;
            case 1:
                VerificationUserActivity.onEmailVerifyClick(activity, v);
                return;
            case 2:
                VerificationUserActivity.onNameEditClick(activity, v);
                return;
            default:
                VerificationUserActivity.onFirstTimeTapClick(activity, v);
                return;
        }
    }
}
