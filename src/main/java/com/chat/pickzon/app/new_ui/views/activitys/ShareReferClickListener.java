/*
 * The activity and the index are set once in the constructor. Index 0 hands the activity and the
 * clicked view to closeActivity.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

/**
 * Routes a click to one of two ShareReferActviity handlers. Any caseIndex other than 0 runs
 * copyReferCode.
 */
public final class ShareReferClickListener implements View.OnClickListener {
    /**
     * Read on every click, and never changed after the constructor sets it.
     */
    public final int caseIndex;

    public final ShareReferActviity activity;

    public ShareReferClickListener(ShareReferActviity shareReferActviity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = shareReferActviity;
    }

    @Override
    public final void onClick(View view) {
        ShareReferActviity shareReferActviity = this.activity;
        switch (this.caseIndex) {
            case 0:
                ShareReferActviity.closeActivity(shareReferActviity, view);
                return;
            default:
                ShareReferActviity.copyReferCode(shareReferActviity, view);
                return;
        }
    }
}
