/*
 * Routes dialog button clicks to one of nine static handlers, chosen by the id given at
 * construction, passing along the dialog and the clicked view. The same class can appear under
 * several ids: GroupDashboard has separate ok and close handlers under 3 and 4. So the id, not the
 * dialog, decides which action runs.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.app.Dialog;
import android.view.View;

import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.mainsearch.fragment.SearchDialogFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDialogHost;
import com.chat.pickzon.app.new_ui.views.activitys.page.VerificationPagerActivity;
import com.chat.pickzon.app.new_ui.views.fragment.MoreFragment;

import addmoney.AddMoneyFragment;

public final class DialogOptionClickListener implements View.OnClickListener {
    public final int classId;
    public final Dialog dialog;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Ids 0 to 7 are matched exactly; 8 and any other value reach MoreFragment's ok handler.
        // No cast happens, so a wrong id runs another screen's handler rather than throwing.
        switch (this.classId) {
            case 0:
                MoreDetailActivityNew.onDialogDismissClick(this.dialog, view);
                return;
            case 1:
                SavePostActivity.onDialogClick(this.dialog, view);
                return;
            case 2:
                AddMoneyFragment.onDoneClick(this.dialog, view);
                return;
            case 3:
                GroupDashboard.onDialogOkClick(this.dialog, view);
                return;
            case 4:
                GroupDashboard.onDialogCloseClick(this.dialog, view);
                return;
            case 5:
                SearchDialogFragment.onDialogClick(this.dialog, view);
                return;
            case 6:
                PageDialogHost.onDialogClick(this.dialog, view);
                return;
            case 7:
                VerificationPagerActivity.onDialogCloseClick(this.dialog, view);
                return;
            default:
                MoreFragment.onDialogOkClick(this.dialog, view);
                return;
        }
    }

    public DialogOptionClickListener(Dialog dialog, int i) {
        this.classId = i;
        this.dialog = dialog;
    }
}
