/*
 * Routes a compound button's checked-state change to one of three screens, chosen by the integer
 * fixed at construction. Ids 0 and 1 pass the button and new state to a static handler on the
 * bank-account screens. Any other id writes the new state straight into a field reached from the
 * preview activity, with no handler call.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.AddCoinsBankAccount;
import com.luck.picture.lib.PicturePreviewActivity;

public final class ActivityCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int classId;
    public final AppCompatActivity activity;

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The id must match the activity's runtime type, or the cast in the chosen branch throws
        // ClassCastException; for example, id 1 with an AddReferalBank instance fails on the first
        // toggle.
        switch (this.classId) {
            case 0:
                AddReferalBank.onDefaultCheckedChanged((AddReferalBank) this.activity, compoundButton, z);
                return;
            case 1:
                AddCoinsBankAccount.onDefaultCheckedChanged((AddCoinsBankAccount) this.activity, compoundButton, z);
                return;
            default:
                PicturePreviewActivity picturePreviewActivity = (PicturePreviewActivity) this.activity;
                int i = PicturePreviewActivity.d0;
                picturePreviewActivity.a.I0 = z;
                return;
        }
    }

    public ActivityCheckedChangeListener(AppCompatActivity appCompatActivity, int i) {
        this.classId = i;
        this.activity = appCompatActivity;
    }
}
