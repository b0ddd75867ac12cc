package com.chat.pickzon.app.new_ui.utils;

import android.content.DialogInterface;

/**
 * The dismissing button of the post and page dialogs; the code says which dialog it serves.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    // action names the dialog the button belongs to
    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // Code 0 went to PickzonAppUtils.onOkayClicked, which does nothing (the dialog closes by
        // itself); the handlers of every other code only dismiss the dialog.
        if (action != 0) {
            dialogInterface.dismiss();
        }
    }
}
