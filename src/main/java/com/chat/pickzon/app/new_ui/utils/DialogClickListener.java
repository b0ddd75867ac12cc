package com.chat.pickzon.app.new_ui.utils;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.SavePostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.SignUpUserProcess;
import com.chat.pickzon.app.new_ui.views.activitys.group.fragment.GroupPostsFragment;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageDetail;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileFeedsFragmentNew;

/**
 * Maps an integer code to a static dialog handler, so one listener class serves many dialogs.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;

    // action selects which dialog handler receives the click
    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // Codes 0 to 12 each reach a fixed handler. Renumbering a case silently sends existing
        // callers to a different handler.
        switch (action) {
            case 0:
                PickzonAppUtils.onOkayClicked(dialogInterface, position);
                return;
            case 1:
                SavePostActivity.SavePostClickHandler.dismissDialog(dialogInterface, position);
                return;
            case 2:
                SavePostActivity.SavePostPageClickHandler.cancelDialog(dialogInterface, position);
                return;
            case 3:
                SavePostActivity.PostOptionsHandler.PostActionListener.cancelDialog(dialogInterface, position);
                return;
            case 4:
                SavePostActivity.PostActionListener.onDismissClick(dialogInterface, position);
                return;
            case 5:
                SignUpUserProcess.dismissConnectionFailureDialog(dialogInterface, position);
                return;
            case 6:
                GroupPostsFragment.PostActionListener.dismissDialogOnly(dialogInterface, position);
                return;
            case 7:
                GroupPostsFragment.PostMenuHandler.GroupPostActionListener.dismissDialogOnly(dialogInterface, position);
                return;
            case 8:
                PageDetail.PostClickListener.onDismissDialog(dialogInterface, position);
                return;
            case 9:
                PageDetail.PostMenuHandler.PostMenuClickListener.onDismissDialog(dialogInterface, position);
                return;
            case 10:
                PageListDashBoardFragment.PostActionListener.dismissDialog(dialogInterface, position);
                return;
            case 11:
                PageListDashBoardFragment.PostListHandler.PostMenuHandler.VideoPostActionListener.dismissDialog(dialogInterface, position);
                return;
            case 12:
                ProfileFeedsFragmentNew.PostOptionsHandler.PostActionListener.dismissDialog(dialogInterface, position);
                return;
            // Covers 13 and every other unlisted value, negatives included.
            default:
                ProfileFeedsFragmentNew.PostListHandler.PostMenuHandler.PostMenuListener.cancelDialog(dialogInterface, position);
                return;
        }
    }
}
