/*
 * Sends a click to one of two static VerificationPagerActivity handlers selected by id: 0 calls
 * lambda$bindListeners$8, and any other value calls lambda$bindListeners$3. The stored activity
 * and the clicked view are passed through unchanged.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class VerificationPagerClickListener implements View.OnClickListener
{
    public final int id;
    public final VerificationPagerActivity activity;
    
    public VerificationPagerClickListener(final int id, final VerificationPagerActivity activity) {
        this.id = id;
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                VerificationPagerActivity.lambda$bindListeners$8(this.activity, view);
                break;
            }
            default: {
                VerificationPagerActivity.lambda$bindListeners$3(this.activity, view);
                break;
            }
        }
    }
}
