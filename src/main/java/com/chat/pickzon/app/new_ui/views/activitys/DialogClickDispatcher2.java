/*
 * Carries a target screen, an extra value and a list position into a dialog click. It then calls
 * one of five static confirm handlers chosen by a code. Every handler also receives the dialog and
 * the button index, so it can tell which button was pressed and which list entry the dialog refers
 * to.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.content.DialogInterface;

import com.chat.pickzon.app.new_ui.model_class.FeedPost;
import com.chat.pickzon.app.new_ui.views.activitys.Seller.fragment.SellerOfferFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedNotificationDashFragment;
import com.chat.pickzon.app.new_ui.views.fragment.FeedsFragment;
import com.chat.pickzon.app.new_ui.views.fragment.ProfileClipsFragment;

import app.model3.FeedItem;

public final class DialogClickDispatcher2 implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;
    public final Object extra;
    public final int position;

    /**
     * The position is the third argument and the code the fourth. The extra must be a String for
     * codes 0 to 2 and a FeedPost for code 3, or the cast in onClick fails.
     */
    public DialogClickDispatcher2(Object obj, Object obj2, int i, int i2) {
        this.type = i2;
        this.target = obj;
        this.extra = obj2;
        this.position = i;
    }

    /**
     * Fixed at code 4, which onClick reaches through its default branch, with the FeedItem stored
     * as extra.
     */
    public DialogClickDispatcher2(ProfileClipsFragment profileClipsFragment, int i, FeedItem feedItem) {
        this.type = 4;
        this.target = profileClipsFragment;
        this.position = i;
        this.extra = feedItem;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Codes 0 to 3 are matched explicitly, and 4 or any other value reaches the
        // ProfileClipsFragment handler, which casts extra to FeedItem.
        switch (this.type) {
            case 0:
                FeedNotificationActivityNew.onConfirmDeleteClick((FeedNotificationActivityNew) this.target, (String) this.extra, this.position, dialogInterface, i);
                break;
            case 1:
                SellerOfferFragment.onDeleteDialogConfirm((SellerOfferFragment) this.target, (String) this.extra, this.position, dialogInterface, i);
                break;
            case 2:
                FeedNotificationDashFragment.confirmDeleteSingle((FeedNotificationDashFragment) this.target, (String) this.extra, this.position, dialogInterface, i);
                break;
            case 3:
                // The handler sits on the nested PostActions class, but the target is the outer
                // FeedsFragment.
                FeedsFragment.PostActions.confirmDeletePost((FeedsFragment) this.target, (FeedPost) this.extra, this.position, dialogInterface, i);
                break;
            default:
                ProfileClipsFragment.onPopupDeleteConfirmed((ProfileClipsFragment) this.target, this.position, (FeedItem) this.extra, dialogInterface, i);
                break;
        }
    }
}
