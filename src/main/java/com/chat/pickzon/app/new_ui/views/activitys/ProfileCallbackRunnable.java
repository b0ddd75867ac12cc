/*
 * Runs one of two static ProfileActivity callbacks on the stored activity: type 0 calls
 * showAllMyVideosCallback and any other value calls refreshProfileChanges.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

// Runnable for the profile screen; {@code type} selects the task.
public final class ProfileCallbackRunnable implements Runnable {
    public final int type;
    public final ProfileActivity activity;

    /**
     * The type is not range-checked, so 1 and 7 both lead to refreshProfileChanges.
     */
    public ProfileCallbackRunnable(ProfileActivity profileActivity, int i6) {
        this.type = i6;
        this.activity = profileActivity;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ProfileActivity.showAllMyVideosCallback(this.activity);
                return;
            default:
                ProfileActivity.refreshProfileChanges(this.activity);
                return;
        }
    }
}
