/*
 * Sends a click to one of two static handlers on FeedNotificationActivityNew, with the stored
 * activity and the clicked view as arguments.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class FeedNotificationActionClickListener
        implements View.OnClickListener {
    public final int kind;
    public final FeedNotificationActivityNew activity;

    public FeedNotificationActionClickListener(FeedNotificationActivityNew activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        FeedNotificationActivityNew activity = this.activity;
        // Only 0 is matched; 1 or any other value, negatives included, takes the second handler.
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew.lambda$init$2(activity, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew.lambda$init$3(activity, v);
                return;
        }
    }
}
