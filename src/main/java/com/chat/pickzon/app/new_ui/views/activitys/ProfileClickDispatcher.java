package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

/**
 * Five click handlers on one activity share this class. The numbers in the handler names do not
 * match the type codes.
 */
public final class ProfileClickDispatcher implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int type;

    public ProfileClickDispatcher(ProfileActivity profileActivity, int type) {
        this.type = type;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        switch (this.type) {
            case 0:
                ProfileActivity.onCreateClick0(profileActivity, view);
                break;
            case 1:
                ProfileActivity.onCreateClick13(profileActivity, view);
                break;
            case 2:
                ProfileActivity.onCreateClick17(profileActivity, view);
                break;
            case 3:
                ProfileActivity.onCreateClick4(profileActivity, view);
                break;
            // Code 4 and any other unmatched value reach onCreateClick8.
            default:
                ProfileActivity.onCreateClick8(profileActivity, view);
                break;
        }
    }
}
