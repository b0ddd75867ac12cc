/*
 * Forwards a click to one of three ChangeProfilePassword methods chosen by mode. Modes 0 and 1
 * call onPasswordToggleClick and onPasswordVisibilityClick. Any other value falls through to
 * onSelectCountryClick, and the clicked view is passed on unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class ChangeProfilePasswordClickListener implements View.OnClickListener {

    public final int mode;
    public final ChangeProfilePassword password;

    public ChangeProfilePasswordClickListener(ChangeProfilePassword changeProfilePassword, int mode) {
        this.mode = mode;
        this.password = changeProfilePassword;
    }

    @Override
    public final void onClick(View v) {
        switch (this.mode) {
            case 0:
                password.onPasswordToggleClick(v);
                return;
            case 1:
                password.onPasswordVisibilityClick(v);
                return;
            default:
                password.onSelectCountryClick(v);
                return;
        }
    }
}
