/*
 * Routes a view click to one of four ProfileActivity action handlers, chosen by the caseIndex
 * fixed at construction. The activity and the clicked view are passed along.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class ProfileActionListener implements View.OnClickListener {
    public final int caseIndex;
    public final ProfileActivity activity;

    public ProfileActionListener(ProfileActivity profileActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                ProfileActivity.onFirstActionClick(profileActivity, view);
                return;
            case 1:
                ProfileActivity.onSecondActionClick(profileActivity, view);
                return;
            case 2:
                ProfileActivity.onThirdActionClick(profileActivity, view);
                return;
            // Every caseIndex other than 0, 1 and 2, including negatives, runs
            // onFourthActionClick.
            default:
                ProfileActivity.onFourthActionClick(profileActivity, view);
                return;
        }
    }
}
