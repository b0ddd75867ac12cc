/*
 * Sends clicks on VerificationUserActivity views to one of four static handlers on that activity,
 * passing the stored activity and the clicked view. Modes 0 to 2 pick onFirstDocClick,
 * onVerifyMobileClick and onDobClick, and any other mode runs onCameraClick.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class VerificationUserClickListener implements View.OnClickListener {

    public final int mode;
    public final VerificationUserActivity activity;

    public VerificationUserClickListener(VerificationUserActivity verificationUserActivity, int mode) {
        this.mode = mode;
        this.activity = verificationUserActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                VerificationUserActivity.onFirstDocClick(activity, v);
                return;
            case 1:
                VerificationUserActivity.onVerifyMobileClick(activity, v);
                return;
            case 2:
                VerificationUserActivity.onDobClick(activity, v);
                return;
            default:
                VerificationUserActivity.onCameraClick(activity, v);
                return;
        }
    }
}
