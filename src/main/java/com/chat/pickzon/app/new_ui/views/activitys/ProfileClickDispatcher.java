/*
 * Sends clicks on views of a ProfileActivity to its static handlers. The handler is chosen by a
 * code given at construction, and the clicked view is passed along.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

/**
 * Five click handlers on one activity share this class.
 */
public final class ProfileClickDispatcher implements View.OnClickListener {
    public final ProfileActivity activity;
    public final int type;

    /**
     * Each view needs its own instance with the right code, because one instance always calls the
     * same handler.
     */
    public ProfileClickDispatcher(ProfileActivity profileActivity, int type) {
        this.type = type;
        this.activity = profileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ProfileActivity profileActivity = this.activity;
        // Codes 0 to 3 each map to one handler and are checked in the order given.
        switch (this.type) {
            case 0:
                ProfileActivity.onVerifyImageClick(profileActivity, view);
                break;
            case 1:
                ProfileActivity.onFollowingLayoutClick(profileActivity, view);
                break;
            case 2:
                ProfileActivity.onBackMainViewClick(profileActivity, view);
                break;
            case 3:
                ProfileActivity.onFollowToolClick(profileActivity, view);
                break;
            // Code 4 and any other unmatched value reach onUserProfileImageClick.
            default:
                ProfileActivity.onUserProfileImageClick(profileActivity, view);
                break;
        }
    }
}
