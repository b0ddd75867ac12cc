/*
 * Routes a dialog button press to one of six static handlers, each on a different screen class,
 * chosen by the integer type fixed at construction. The target is cast to that screen's class and
 * passed on with the dialog and the button index. If the type and target do not match, a
 * ClassCastException is thrown when the button is pressed, not when the listener is built.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.views.activitys.coin.activity.CoinWallet;
import com.chat.pickzon.app.new_ui.views.activitys.page.PageListDashBoardFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;

// Dialog button listener; {@code type} selects the handler for {@code target}.
public final class AlertPositiveListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The target comes before the type here, the reverse of the three-argument constructor in
     * BackgroundClickListener.
     */
    public AlertPositiveListener(Object obj, int i6) {
        this.type = i6;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only 0 to 4 are matched explicitly, so any other type, for example 5 or -1, reaches
        // FeedNotificationDashFragment.confirmDeleteSelected.
        switch (this.type) {
            case 0:
                EditFeedActivity.openProfileUpdate((EditFeedActivity) this.target, dialogInterface, which);
                return;
            case 1:
                FeedNotificationActivityNew.onDeleteConfirm((FeedNotificationActivityNew) this.target, dialogInterface, which);
                return;
            case 2:
                SellerProfileActivity.onBlockConfirmClick((SellerProfileActivity) this.target, dialogInterface, which);
                return;
            case 3:
                CoinWallet.dismissDialogAndFinish((CoinWallet) this.target, dialogInterface, which);
                return;
            case 4:
                PageListDashBoardFragment.permissionDeniedClick32((PageListDashBoardFragment) this.target, dialogInterface, which);
                return;
            default:
                FeedNotificationDashFragment.confirmDeleteSelected((FeedNotificationDashFragment) this.target, dialogInterface, which);
                return;
        }
    }
}
