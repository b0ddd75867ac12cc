/*
 * Routes a compound button's checked change to an activity: selector 0 hands the button and its
 * new state to the referral bank screen's handler, and any other selector stores the state on the
 * picture selector activity.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatActivity;

import com.luck.picture.lib.PictureSelectorActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int selector;
    public final AppCompatActivity host;

    public CheckedChangeListener(AppCompatActivity host, int selector) {
        this.selector = selector;
        this.host = host;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        switch (selector) {
            case 0: {
                AddReferalBank.onBankSwitchChanged((AddReferalBank) host, button, isChecked);
                break;
            }
            default:
                // The host must really be a PictureSelectorActivity on this path, or the cast
                // throws.
                PictureSelectorActivity pictureBase = (PictureSelectorActivity) host;
                pictureBase.a.I0 = isChecked;
        }

    }
}
