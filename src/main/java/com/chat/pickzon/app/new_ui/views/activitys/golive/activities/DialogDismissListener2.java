/*
 * One dismiss listener shared by two live screens. It forwards the closed dialog to a static
 * handler chosen by kind.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.content.DialogInterface;

import com.chat.pickzon.core.BaseActivity;

public final class DialogDismissListener2 implements DialogInterface.OnDismissListener {
    public final int kind;
    public final BaseActivity target;

    public DialogDismissListener2(BaseActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        BaseActivity baseActivity = this.target;
        // Kind 0 casts target to PKGameActivity. Every other value casts it to
        // PlayLiveBroadcastActivity. A caller must pass a target of the matching type, or the cast
        // throws ClassCastException when the dialog closes.
        switch (this.kind) {
            case 0:
                PKGameActivity.onDialogDismissed((PKGameActivity) baseActivity, dialogInterface);
                return;
            default:
                PlayLiveBroadcastActivity.onGiftSheetDismissed((PlayLiveBroadcastActivity) baseActivity, dialogInterface);
                return;
        }
    }
}
