/*
 * Dispatches clicks on dialog buttons to the static handler chosen by the id stored at
 * construction, handing over the dialog and the clicked view. One instance serves exactly one id,
 * so a screen with two buttons creates two instances, as ids 0 and 1 both target
 * MoreDetailActivityNew with separate cancel and confirm handlers. The handlers span activities,
 * fragments and AddMoneyFragment outside this package.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedOptionsDialogHost;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDetails;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupDialogFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.CreatePage;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

import addmoney.AddMoneyFragment;

public final class DialogClickDispatcher implements View.OnClickListener {
    /**
     * Fixed for the life of the instance; it is the only input that selects the handler in
     * onClick.
     */
    public final int classId;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 through 12 map one to one onto the listed cases; 13 and any other value fall to
        // ProfileFeedsFragmentNew. Renumbering a case changes the target for every caller built
        // with that id, and adding a case 13 would take those callers away from the default
        // branch.
        switch (this.classId) {
            case 0:
                MoreDetailActivityNew.onDialogCancelClick(this.dialog, view);
                return;
            case 1:
                MoreDetailActivityNew.onDialogConfirmClick(this.dialog, view);
                return;
            case 2:
                ProfileActivity.onDialogClick(this.dialog, view);
                return;
            case 3:
                ReferalRequestDemo.onDialogCloseClick(this.dialog, view);
                return;
            case 4:
                AddMoneyFragment.onCloseClick(this.dialog, view);
                return;
            case 5:
                CollageExpandActivity.onDialogClick(this.dialog, view);
                return;
            case 6:
                FeedOptionsDialogHost.onDialogClick(this.dialog, view);
                return;
            case 7:
                GroupDetails.onDialogClick(this.dialog, view);
                return;
            case 8:
                GroupDialogFragment.onDialogClick(this.dialog, view);
                return;
            case 9:
                CreatePage.onDialogCloseClick(this.dialog, view);
                return;
            case 10:
                PageDetail.onDialogClick(this.dialog, view);
                return;
            case 11:
                PageListDashBoardFragment.onDialogCloseClick(this.dialog, view);
                return;
            case 12:
                MoreFragment.onDialogCloseClick(this.dialog, view);
                return;
            default:
                ProfileFeedsFragmentNew.onDialogClick(this.dialog, view);
                return;
        }
    }

    public DialogClickDispatcher(Dialog dialog, int i) {
        this.classId = i;
        this.dialog = dialog;
    }
}
