/*
 * Routes a view click to one of three FeedSettingActivity action handlers, using the caseIndex
 * fixed at construction, and passes the activity and the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class FeedSettingActionListener implements View.OnClickListener {
    public final int caseIndex;
    public final FeedSettingActivity activity;

    public FeedSettingActionListener(FeedSettingActivity feedSettingActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = feedSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        FeedSettingActivity feedSettingActivity = this.activity;
        switch (caseIndex) {
            case 0:
                FeedSettingActivity.onFirstActionClick(feedSettingActivity, view);
                return;
            case 1:
                FeedSettingActivity.onSecondActionClick(feedSettingActivity, view);
                return;
            // Every caseIndex other than 0 and 1, negative values included, falls to
            // onThirdActionClick.
            default:
                FeedSettingActivity.onThirdActionClick(feedSettingActivity, view);
                return;
        }
    }
}
