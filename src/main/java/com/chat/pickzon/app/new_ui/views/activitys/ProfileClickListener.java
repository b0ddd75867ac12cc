/*
 * Sends a click on a view to one of four ProfileActivity profile handlers, picked by the stored
 * caseIndex, together with the activity and the view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ProfileActivity activity;

    public ProfileClickListener(ProfileActivity profileActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        ProfileActivity profileActivity = this.activity;
        switch (caseIndex) {
            case 0:
                ProfileActivity.onFirstProfileClick(profileActivity, view);
                return;
            case 1:
                ProfileActivity.onSecondProfileClick(profileActivity, view);
                return;
            case 2:
                ProfileActivity.onThirdProfileClick(profileActivity, view);
                return;
            // Any caseIndex outside 0 to 2, negative or larger, goes to onFourthProfileClick.
            default:
                ProfileActivity.onFourthProfileClick(profileActivity, view);
                return;
        }
    }
}
