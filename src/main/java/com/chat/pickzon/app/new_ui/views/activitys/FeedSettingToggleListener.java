/*
 * Passes a view click to one of two FeedSettingActivity toggle handlers. Index 0 selects the first
 * handler, and any other index selects the second.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class FeedSettingToggleListener implements View.OnClickListener {
    public final int caseIndex;
    /**
     * The activity is fixed at construction and is handed as the first argument to whichever
     * handler runs.
     */
    public final FeedSettingActivity activity;

    public FeedSettingToggleListener(FeedSettingActivity feedSettingActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = feedSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        FeedSettingActivity feedSettingActivity = this.activity;
        switch (caseIndex) {
            case 0:
                FeedSettingActivity.onFirstToggleClick(feedSettingActivity, view);
                return;
            default:
                FeedSettingActivity.onSecondToggleClick(feedSettingActivity, view);
                return;
        }
    }
}
