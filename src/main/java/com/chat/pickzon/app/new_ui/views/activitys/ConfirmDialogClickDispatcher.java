/*
 * Routes a dialog button press to one of seven static handlers, chosen by an integer code fixed at
 * construction. The stored target, the dialog and the pressed button index are passed along.
 * onClick casts the target without a check, so each code must be paired with a target of the
 * matching class, or the click throws ClassCastException.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.Seller.EditSellerProfileActvity;
import com.chat.pickzon.app.new_ui.views.activitys.chatnew.feeds.FeedsUserChatListDetail;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;

public final class ConfirmDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int type;
    /**
     * Typed as Object so one listener class can serve six activities and fragments; the switch
     * below decides the real type.
     */
    public final Object target;

    public ConfirmDialogClickDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Codes 0 to 5 each pick one handler, and any other value, such as 6 or -1, reaches the
        // FeedsFragment handler. For example, type 3 casts the target to UploadPostActivity and
        // forwards the button index unchanged.
        switch (this.type) {
            case 0:
                ContactUsActivity.handleSuccessDialogClick((ContactUsActivity) this.target, dialogInterface, i);
                break;
            case 1:
                EditSellerProfileActvity.onDialogButtonClick((EditSellerProfileActvity) this.target, dialogInterface, i);
                break;
            case 2:
                SignUpUserProcess.onJobTypeChosen((SignUpUserProcess) this.target, dialogInterface, i);
                break;
            case 3:
                UploadPostActivity.onDialogButtonClick((UploadPostActivity) this.target, dialogInterface, i);
                break;
            case 4:
                VerificationUserActivity.onProfileCategorySelected((VerificationUserActivity) this.target, dialogInterface, i);
                break;
            case 5:
                FeedsUserChatListDetail.runDeleteChatAlert((FeedsUserChatListDetail) this.target, dialogInterface, i);
                break;
            default:
                FeedsFragment.permissionDeniedOk((FeedsFragment) this.target, dialogInterface, i);
                break;
        }
    }
}
