/*
 * Lets one DialogInterface.OnClickListener class serve four screens. onClick casts target to the
 * screen type that caseIndex selects and passes it the dialog and the pressed button index.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.golive.activities.GoLiveLeaderboardForm;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int caseIndex;

    public final Object target;

    /**
     * The target comes first and caseIndex second. The target must have the type that its case
     * casts to, or onClick throws ClassCastException.
     */
    public DialogClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int caseIndex = this.caseIndex;
        Object target = this.target;
        switch (caseIndex) {
            case 0:
                SellerProfileActivity.onDialogClick((SellerProfileActivity) target, dialogInterface, which);
                return;
            case 1:
                SignUpUserProcess.onDialogClick((SignUpUserProcess) target, dialogInterface, which);
                return;
            case 2:
                GoLiveLeaderboardForm.onDialogClick((GoLiveLeaderboardForm) target, dialogInterface, which);
                return;
            // Every caseIndex other than 0, 1 and 2 lands here.
            default:
                ProfileFeedsFragmentNew.onDialogClick((ProfileFeedsFragmentNew) target, dialogInterface, which);
                return;
        }
    }
}
