/*
 * Lets one click-listener class serve eight different dialog buttons across the app. The
 * constructor stores a dialog and an id, and each click calls the static handler that the id
 * selects, passing it the dialog and the clicked view. Nothing is cast here, so any Dialog works
 * with any id; the id alone decides which screen's handler runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedActionsDialogHost;
import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLivePreviewActivity;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;

public final class DialogActionClickListener implements View.OnClickListener {
    public final int classId;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 6 are listed explicitly; 7 and every unlisted value, negative or larger, reach
        // FeedsFragment, so a mistyped id silently lands there instead of failing.
        switch (this.classId) {
            case 0:
                ReferalRequestDemo.onDialogOkClick(this.dialog, view);
                return;
            case 1:
                SignUpUserProcess.onDialogClick(this.dialog, view);
                return;
            case 2:
                FeedActionsDialogHost.onDialogClick(this.dialog, view);
                return;
            case 3:
                GoLivePreviewActivity.onDialogClick(this.dialog, view);
                return;
            case 4:
                CreatePage.onDialogOkClick(this.dialog, view);
                return;
            case 5:
                PageListDashBoardFragment.onDialogOkClick(this.dialog, view);
                return;
            case 6:
                VerificationPagerActivity.onDialogOkClick(this.dialog, view);
                return;
            default:
                FeedsFragment.onDialogClick(this.dialog, view);
                return;
        }
    }

    public DialogActionClickListener(Dialog dialog, int i) {
        this.classId = i;
        this.dialog = dialog;
    }
}
