/*
 * Runs one of four static actions that take no arguments, chosen by the kind given at
 * construction, so a single Runnable type can be posted for several unrelated tasks.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

public final class DispatchRunnable
        implements Runnable {
    public final int kind;

    public DispatchRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Kinds 0, 1 and 2 map to their own call; every other value, negatives included, runs the
        // default call.
        switch (this.kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.ChangeProfilePassword.openOrCreateExistingChatRoom();
                return;
            case 1:
                com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity$UploadPostProcessCallback.notifyPostStatusLambda();
                return;
            case 2:
                com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment.ResumePlayerByPosition();
                return;
            default:
                com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver.a();
                return;
        }
    }
}
