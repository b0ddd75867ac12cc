/*
 * Forwards a tab click to one of three static VerificationPagerActivity handlers chosen by id: 0
 * calls lambda$setupTabClicks$34, 1 lambda$setupTabClicks$37, and any other value
 * lambda$setupTabClicks$38. Each receives the stored activity and the clicked view, so one class
 * can serve all three tabs.
 */
package com.chat.pickzon.app.new_ui.views.activitys.page;

import android.view.View;

public final class VerificationPagerTabListener implements View.OnClickListener
{
    public final int id;
    public final VerificationPagerActivity activity;
    
    public VerificationPagerTabListener(final int id, final VerificationPagerActivity activity) {
        this.id = id;
        this.activity = activity;
    }
    
    public final void onClick(final View view) {
        // id selects the handler this listener forwards to
        switch (this.id) {
            case 0: {
                VerificationPagerActivity.lambda$setupTabClicks$34(this.activity, view);
                break;
            }
            case 1: {
                VerificationPagerActivity.lambda$setupTabClicks$37(this.activity, view);
                break;
            }
            default: {
                VerificationPagerActivity.lambda$setupTabClicks$38(this.activity, view);
                break;
            }
        }
    }
}
