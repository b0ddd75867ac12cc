/*
 * Passes a view click and its EditFeedActivity to one of three toggle handlers, selected by the
 * caseIndex stored at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class EditFeedToggleListener implements View.OnClickListener {
    public final int caseIndex;
    public final EditFeedActivity activity;

    public EditFeedToggleListener(EditFeedActivity editFeedActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = editFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        EditFeedActivity editFeedActivity = this.activity;
        switch (caseIndex) {
            case 0:
                EditFeedActivity.onFirstToggleClick(editFeedActivity, view);
                return;
            case 1:
                EditFeedActivity.onSecondToggleClick(editFeedActivity, view);
                return;
            // Every caseIndex other than 0 and 1, negative or larger, runs onThirdToggleClick.
            default:
                EditFeedActivity.onThirdToggleClick(editFeedActivity, view);
                return;
        }
    }
}
