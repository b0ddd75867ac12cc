/*
 * Holds only a code, with no screen reference, and calls one of thirteen static dialog handlers
 * that need nothing but the dialog and the button index. The dialog-closing buttons of many
 * screens can therefore share this one class.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.feed.CollageExpandActivity;
import com.chat.pickzon.app.new_ui.views.activitys.feed.FeedVideoFragment;
import com.chat.pickzon.app.new_ui.views.activitys.group.actvities.GroupDashboard;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageFeedScreen;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerOfferFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;

public final class StaticDialogClickDispatcher implements DialogInterface.OnClickListener {
    public final int type;

    /**
     * Codes 0 to 11 are matched explicitly, and 12 or any other value reaches the
     * ProfileClipsFragment cancel handler.
     */
    public StaticDialogClickDispatcher(int i) {
        this.type = i;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // No target is cast, so a wrong code calls another screen's handler with this dialog
        // instead of throwing.
        switch (this.type) {
            case 0:
                FeedNotificationActivityNew.onDeleteCancel(dialogInterface, i);
                break;
            case 1:
                SellerOfferFragment.onNoButtonClick(dialogInterface, i);
                break;
            case 2:
                UploadPostActivity.onDialogDismissClick(dialogInterface, i);
                break;
            case 3:
                CollageExpandActivity.sharePostCancelClick(dialogInterface, i);
                break;
            case 4:
                FeedVideoFragment.onDialogDismiss(dialogInterface, i);
                break;
            case 5:
                // Static methods on nested listener classes are called directly, without an
                // instance of those listeners.
                GroupDashboard.PostActionListener.dismissDialog(dialogInterface, i);
                break;
            case 6:
                GroupDashboard.VideoPostActionListener.cancelDialog(dialogInterface, i);
                break;
            case 7:
                PageFeedScreen.PostActionClickListener.dismissDialog(dialogInterface, i);
                break;
            case 8:
                PageFeedScreen.SharedPostActionClickListener.dismissOtherDialog(dialogInterface, i);
                break;
            case 9:
                FeedNotificationDashFragment.dismissDialog(dialogInterface, i);
                break;
            case 10:
                FeedsFragment.PostActions.cancelDialog(dialogInterface, i);
                break;
            case 11:
                FeedsFragment.PostItemActionListener.closeDialog(dialogInterface, i);
                break;
            default:
                ProfileClipsFragment.onPopupDeleteCancel(dialogInterface, i);
                break;
        }
    }
}
