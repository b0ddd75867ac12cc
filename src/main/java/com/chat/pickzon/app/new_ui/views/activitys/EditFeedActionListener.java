/*
 * Routes a view click to one of three EditFeedActivity action handlers, passing the activity and
 * the clicked view. The handler is picked by the caseIndex given at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class EditFeedActionListener implements View.OnClickListener {
    public final int caseIndex;
    public final EditFeedActivity activity;

    public EditFeedActionListener(EditFeedActivity editFeedActivity, int caseIndex) {
        this.caseIndex = caseIndex;
        this.activity = editFeedActivity;
    }

    @Override
    public final void onClick(View view) {
        int caseIndex = this.caseIndex;
        EditFeedActivity editFeedActivity = this.activity;
        // Index 0 and index 1 pick the first two handlers, and any other value, negative included,
        // runs onThirdActionClick.
        switch (caseIndex) {
            case 0:
                EditFeedActivity.onFirstActionClick(editFeedActivity, view);
                return;
            case 1:
                EditFeedActivity.onSecondActionClick(editFeedActivity, view);
                return;
            default:
                EditFeedActivity.onThirdActionClick(editFeedActivity, view);
                return;
        }
    }
}
