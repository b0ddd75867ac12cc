/*
 * Calls ShareReferActviity.shareApp for type 0 and shareOnMessenger for every other type, passing
 * the stored activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

// Click listener for the share screen; {@code type} selects the handler.
public final class ReferMessengerListener implements View.OnClickListener {
    public final int type;
    public final ShareReferActviity activity;

    /**
     * The activity reference is held for as long as the listener exists, and the type is stored
     * without validation.
     */
    public ReferMessengerListener(ShareReferActviity shareReferActviity, int type) {
        this.type = type;
        this.activity = shareReferActviity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ShareReferActviity.shareApp(this.activity, view);
                return;
            default:
                ShareReferActviity.shareOnMessenger(this.activity, view);
                return;
        }
    }
}
