/*
 * Second click listener for the sign-in screen: id 0 runs onPasswordToggleClick and every other id
 * runs the back handler. Each branch passes the stored activity and the clicked view to a static
 * SignInUser method.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class SignInUserSecondaryClickListener implements View.OnClickListener {
    public final int classId;
    public final SignInUser activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                SignInUser.onPasswordToggleClick(this.activity, view);
                return;
            default:
                SignInUser.onBackClick(this.activity, view);
                return;
        }
    }

    public SignInUserSecondaryClickListener(SignInUser signInUser, int i) {
        this.classId = i;
        this.activity = signInUser;
    }
}
