/*
 * A single click listener that serves two screens, picked by which constructor built it. Kind 0
 * passes the click, its flag and the stored user detail to PKGameActivity.onUserDetailClick. Any
 * other kind closes the stored SelectorDialog and, when the flag is false, also calls e() on the
 * PictureSelectorActivity.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.app.Dialog;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelectorActivity;

import dialog.SelectorDialog;
import app.live.model.LiveUserDetail;

public final class DialogClickListener2 implements View.OnClickListener {
    /**
     * Kind is 0 from the PKGameActivity constructor and 1 from the picture selector one. onClick
     * treats every non-zero value as the picture selector path.
     */
    public final int kind;
    public final AppCompatActivity activity;
    public final boolean flag;
    public final Object extra;

    public DialogClickListener2(PKGameActivity activity, boolean flag, LiveUserDetail extra) {
        this.kind = 0;
        this.activity = activity;
        this.flag = flag;
        this.extra = extra;
    }

    public DialogClickListener2(PictureSelectorActivity activity, SelectorDialog extra, boolean flag) {
        this.kind = 1;
        this.activity = activity;
        this.extra = extra;
        this.flag = flag;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AppCompatActivity host = this.activity;
        int i = this.kind;
        boolean flag = this.flag;
        Object obj = this.extra;
        switch (i) {
            case 0:
                PKGameActivity.onUserDetailClick((PKGameActivity) host, flag, (LiveUserDetail) obj, view);
                return;
            default:
                PictureSelectorActivity pictureSelectorActivity = (PictureSelectorActivity) host;
                // This cast holds only because the second constructor stores a SelectorDialog in
                // extra. The first constructor stores a LiveUserDetail there instead.
                Dialog dialog = (SelectorDialog) obj;
                int ignored = PictureSelectorActivity.l0;
                // The dialog is dismissed only while the activity is not finishing.
                if (!pictureSelectorActivity.isFinishing()) {
                    dialog.dismiss();
                }
                // When flag is true the click only closes the dialog. When it is false, e() runs
                // after the dismiss.
                if (!flag) {
                    pictureSelectorActivity.e();
                    return;
                }
                return;
        }
    }
}
