/*
 * Dispatches a click to one of two static VerificationPagerActivity handlers by id: 0 calls
 * lambda$bindListeners$4, and any other value calls lambda$bindListeners$2. Both receive the
 * stored activity and the view that was clicked.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class VerificationPagerNavListener implements View.OnClickListener
{
    public final int id;
    public final VerificationPagerActivity activity;
    
    public VerificationPagerNavListener(final int id, final VerificationPagerActivity activity) {
        this.id = id;
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                VerificationPagerActivity.lambda$bindListeners$4(this.activity, view);
                break;
            }
            default: {
                VerificationPagerActivity.lambda$bindListeners$2(this.activity, view);
                break;
            }
        }
    }
}
