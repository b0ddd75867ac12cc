/*
 * Forwards clicks on sign-up screen views to one of four static handlers on SignUpUserProcess,
 * chosen by a code fixed at construction. The clicked view is passed along.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class SignUpClickDispatcher implements View.OnClickListener {
    public final SignUpUserProcess process;
    public final int type;

    public SignUpClickDispatcher(SignUpUserProcess signUpUserProcess, int i) {
        this.type = i;
        this.process = signUpUserProcess;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        SignUpUserProcess signUpUserProcess = this.process;
        // Codes 0 to 2 are matched explicitly, and 3 or any other value reaches onFourthViewClick.
        switch (i) {
            case 0:
                SignUpUserProcess.onBackClick(signUpUserProcess, view);
                break;
            case 1:
                SignUpUserProcess.onImageClick(signUpUserProcess, view);
                break;
            case 2:
                SignUpUserProcess.onSecondaryViewClick(signUpUserProcess, view);
                break;
            default:
                SignUpUserProcess.onFourthViewClick(signUpUserProcess, view);
                break;
        }
    }
}
