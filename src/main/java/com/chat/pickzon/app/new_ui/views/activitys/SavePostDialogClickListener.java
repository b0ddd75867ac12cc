/*
 * Forwards a dialog button or item choice to one of three static handlers on SavePostActivity,
 * chosen by kind, together with the stored activity, post and list position. The dialog and its
 * which value are passed through untouched.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost2;

public final class SavePostDialogClickListener
        implements DialogInterface.OnClickListener {
    public final int kind;
    public final SavePostActivity activity;
    public final FeedPost2 model;
    /**
     * Captured when the listener is built; it is not updated if the list changes while the dialog
     * is open.
     */
    public final int position;

    public SavePostDialogClickListener(SavePostActivity activity, FeedPost2 model, int position, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.model = model;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int kind = this.kind;
        SavePostActivity activity = this.activity;
        int position = this.position;
        FeedPost2 model = this.model;
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity$PostDialogHandler.lambda$null$8(activity, model, position, dialog, which);
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity$PostOptionsHandler$DialogHandler.lambda$null$11(activity, model, position, dialog, which);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity$ConfirmDialogHandler.lambda$null$13(activity, model, position, dialog, which);
                return;
        }
    }
}
