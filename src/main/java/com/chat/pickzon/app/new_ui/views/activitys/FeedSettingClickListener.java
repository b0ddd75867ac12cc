/*
 * Sends a view click and its FeedSettingActivity to one of three setting handlers, picked by the
 * caseIndex held since construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class FeedSettingClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final FeedSettingActivity activity;

    public FeedSettingClickListener(FeedSettingActivity feedSettingActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = feedSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        FeedSettingActivity feedSettingActivity = this.activity;
        switch (caseIndex) {
            case 0:
                FeedSettingActivity.onFirstSettingClick(feedSettingActivity, view);
                return;
            case 1:
                FeedSettingActivity.onSecondSettingClick(feedSettingActivity, view);
                return;
            // Every caseIndex other than 0 and 1, including negatives, runs onThirdSettingClick.
            default:
                FeedSettingActivity.onThirdSettingClick(feedSettingActivity, view);
                return;
        }
    }
}
