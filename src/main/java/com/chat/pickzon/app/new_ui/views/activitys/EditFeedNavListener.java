/*
 * Sends a click on a view to one of three EditFeedActivity nav handlers, chosen by the fixed
 * caseIndex, along with the activity and the view.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class EditFeedNavListener implements View.OnClickListener {
    public final int caseIndex;
    public final EditFeedActivity activity;

    public EditFeedNavListener(EditFeedActivity editFeedActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = editFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        EditFeedActivity editFeedActivity = this.activity;
        switch (caseIndex) {
            case 0:
                EditFeedActivity.onFirstNavClick(editFeedActivity, view);
                return;
            case 1:
                EditFeedActivity.onSecondNavClick(editFeedActivity, view);
                return;
            // Every caseIndex other than 0 and 1, including negatives, runs onThirdNavClick.
            default:
                EditFeedActivity.onThirdNavClick(editFeedActivity, view);
                return;
        }
    }
}
