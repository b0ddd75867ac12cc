/*
 * Click listener for the sign-in screen's buttons, chosen by id: 0 runs login, 1 forgot password,
 * and any other value sign-up.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class SignInUserClickListener implements View.OnClickListener {
    public final int classId;
    public final SignInUser activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // All three branches call static SignInUser methods with the same activity, so no cast is
        // needed and a wrong id only picks a different handler.
        switch (this.classId) {
            case 0:
                SignInUser.onLoginClick(this.activity, view);
                return;
            case 1:
                SignInUser.onForgotPasswordClick(this.activity, view);
                return;
            default:
                SignInUser.onSignUpClick(this.activity, view);
                return;
        }
    }

    public SignInUserClickListener(SignInUser signInUser, int i) {
        this.classId = i;
        this.activity = signInUser;
    }
}
