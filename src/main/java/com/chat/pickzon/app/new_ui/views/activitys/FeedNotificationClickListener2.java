/*
 * Sends a click to one of two static handlers on FeedNotificationActivityNew, passing the stored
 * activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class FeedNotificationClickListener2
        implements View.OnClickListener {
    public final int kind;
    public final FeedNotificationActivityNew activity;

    public FeedNotificationClickListener2(FeedNotificationActivityNew activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int kind = this.kind;
        FeedNotificationActivityNew activity = this.activity;
        // Kind 0 picks the first handler; every other value, not just 1, picks the second.
        switch (kind) {
            case 0:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew.lambda$init$0(activity, v);
                return;
            default:
                com.chat.pickzon.app.new_ui.views.activitys.FeedNotificationActivityNew.lambda$init$1(activity, v);
                return;
        }
    }
}
