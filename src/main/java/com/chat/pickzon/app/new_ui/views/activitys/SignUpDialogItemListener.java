/*
 * Forwards the index of the item picked in an ImagePickerDialog to one of two SignUpUserProcess
 * handlers, chosen by a code fixed at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import com.chat.pickzon.app.dialog.ImagePickerDialog;

public final class SignUpDialogItemListener implements ImagePickerDialog.DialogItemClickListener {
    public final SignUpUserProcess process;
    public final int type;

    public SignUpDialogItemListener(SignUpUserProcess signUpUserProcess, int i) {
        this.type = i;
        this.process = signUpUserProcess;
    }

    @Override // com.chat.pickzon.app.dialog.ImagePickerDialog.DialogItemClickListener
    public final void onDialogItemClick(int i) {
        int i2 = this.type;
        SignUpUserProcess signUpUserProcess = this.process;
        switch (i2) {
            case 0:
                // Code 0 treats the picked index as a referral choice; every other code treats it
                // as an image option, with the same index unchanged.
                SignUpUserProcess.onReferralSelected(signUpUserProcess, i);
                break;
            default:
                SignUpUserProcess.onImageDialogOption(signUpUserProcess, i);
                break;
        }
    }
}
