/*
 * One click listener for PlayLiveBroadcastActivity. Its kind picks whether a tap shares the live
 * stream from the sheet or sends the selected gift.
 */
package com.chat.pickzon.app.new_ui.views.activitys.golive.activities;

import android.view.View;

public final class LiveBroadcastClickListener implements View.OnClickListener {
    public final int kind;
    public final PlayLiveBroadcastActivity activity;

    public LiveBroadcastClickListener(PlayLiveBroadcastActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PlayLiveBroadcastActivity playLiveBroadcastActivity = this.activity;
        // Only 0 means share. Any other kind, not just 1, sends the gift, so a new action needs
        // its own case added before default.
        switch (this.kind) {
            case 0:
                PlayLiveBroadcastActivity.shareLiveFromSheet(playLiveBroadcastActivity, view);
                return;
            default:
                PlayLiveBroadcastActivity.sendSelectedGift(playLiveBroadcastActivity, view);
                return;
        }
    }
}
