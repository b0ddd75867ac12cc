/*
 * Runnable for a profile clips screen: id 0 runs its pending load, and any other id calls the
 * nested loader's invokeLoadCallToApi with the activity. Both are static calls.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class ProfileClipsRunnable implements Runnable {
    public final int classId;
    public final ProfileClipsNewActivity activity;

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.classId) {
            case 0:
                ProfileClipsNewActivity.runPendingLoad(this.activity);
                return;
            default:
                ProfileClipsNewActivity.ProfileClipsLoader.invokeLoadCallToApi(this.activity);
                return;
        }
    }

    public ProfileClipsRunnable(ProfileClipsNewActivity profileClipsNewActivity, int i) {
        this.classId = i;
        this.activity = profileClipsNewActivity;
    }
}
