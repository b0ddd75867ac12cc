/*
 * Bridges DialogInterface.OnClickListener to VerificationUserActivity. Mode 0 passes the dialog
 * and the chosen item index to onSocialProfileSelected, and every other mode passes them to
 * onDocTypeSelected. The activity is captured once, at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

public final class VerificationDialogClickListener implements DialogInterface.OnClickListener {

    public final int mode;
    public final VerificationUserActivity activity;

    public VerificationDialogClickListener(VerificationUserActivity verificationUserActivity, int mode) {
        this.mode = mode;
        this.activity = verificationUserActivity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0:
                VerificationUserActivity.onSocialProfileSelected(activity, dialog, which);
                return;
            default:
                VerificationUserActivity.onDocTypeSelected(activity, dialog, which);
                return;
        }
    }
}
