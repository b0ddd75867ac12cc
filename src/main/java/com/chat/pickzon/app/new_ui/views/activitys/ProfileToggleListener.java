/*
 * Passes a view click and its ProfileActivity to one of three toggle handlers, selected by the
 * caseIndex held since construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class ProfileToggleListener implements View.OnClickListener {
    public final int caseIndex;
    public final ProfileActivity activity;

    public ProfileToggleListener(ProfileActivity profileActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = profileActivity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        switch (this.caseIndex) {
            case 0:
                ProfileActivity.onFirstToggleClick(profileActivity, view);
                return;
            case 1:
                ProfileActivity.onSecondToggleClick(profileActivity, view);
                return;
            // Every caseIndex other than 0 and 1, negative values included, runs
            // onThirdToggleClick.
            default:
                ProfileActivity.onThirdToggleClick(profileActivity, view);
                return;
        }
    }
}
