/*
 * Routes a dialog button press to a static handler on one of four activities, chosen by the branch
 * given at construction, and passes along the dialog and the pressed button index. The host is
 * stored as a plain AppCompatActivity and cast per branch, so each branch must be paired with the
 * matching activity type.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.chat.pickzon.app.new_ui.views.activitys.UploadPostActivity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;

public final class SellerDialogClickListener implements DialogInterface.OnClickListener {
    public final int branch;
    public final AppCompatActivity host;

    public SellerDialogClickListener(AppCompatActivity activity, int branch) {
        this.branch = branch;
        this.host = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        int branch = this.branch;
        AppCompatActivity activity = this.host;
        // Branch 0 expects EditSellerProfileActvity, 1 expects UploadPostActivity, 2 expects
        // FeedsUserChatListDetail, and any other value expects GroupDashboard. A host of the wrong
        // type throws ClassCastException when the button is pressed, not when the listener is
        // built.
        switch (branch) {
            case 0:
                EditSellerProfileActvity.onProfileDialogClick((EditSellerProfileActvity) activity, dialogInterface, which);
                return;
            case 1:
                UploadPostActivity.onUploadDialogClick((UploadPostActivity) activity, dialogInterface, which);
                return;
            case 2:
                FeedsUserChatListDetail.runClearChatAlert((FeedsUserChatListDetail) activity, dialogInterface, which);
                return;
            default:
                GroupDashboard.showPermissionDeniedCallback29((GroupDashboard) activity, dialogInterface, which);
                return;
        }
    }
}
