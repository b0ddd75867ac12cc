/*
 * Forwards a click to one of two static VerificationPagerActivity handlers by id: 0 calls
 * lambda$bindListeners$5, and any other id calls lambda$bindListeners$6. Each call receives the
 * stored activity and the clicked view, and the listener holds the activity while it is attached.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class VerificationPagerButtonListener implements View.OnClickListener
{
    public final int id;
    public final VerificationPagerActivity activity;
    
    public VerificationPagerButtonListener(final int id, final VerificationPagerActivity activity) {
        this.id = id;
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                VerificationPagerActivity.lambda$bindListeners$5(this.activity, view);
                break;
            }
            default: {
                VerificationPagerActivity.lambda$bindListeners$6(this.activity, view);
                break;
            }
        }
    }
}
