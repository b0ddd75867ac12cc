/*
 * Forwards a click to one of two ChangeProfilePassword methods: mode 0 calls
 * onConfirmPasswordToggleClick, and every other mode value, not just 1, calls onCountryPickClick.
 * The clicked view is passed on unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class ChangePasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final ChangeProfilePassword password;

    public ChangePasswordClickListener(ChangeProfilePassword changeProfilePassword, int mode) {
        this.mode = mode;
        this.password = changeProfilePassword;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                password.onConfirmPasswordToggleClick(v);
                return;
            default:
                password.onCountryPickClick(v);
                return;
        }
    }
}
