/*
 * Sends a View click to one of two static handlers on EditSellerProfileActvity, picked by the
 * branch fixed at construction. The listener holds the activity and passes it to the handler
 * together with the clicked view.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.view.View;

/**
 * Routes clicks by branch. 0 opens the location picker, and any other value goes to the
 * make-mobile-private handler.
 */
public final class EditProfileClickListener implements View.OnClickListener {
    /**
     * Final and set once, so a given listener object always routes to the same handler for its
     * whole life.
     */
    public final int branch;
    public final EditSellerProfileActvity activity;

    public EditProfileClickListener(EditSellerProfileActvity editSellerProfileActvity, int branch) {
        this.branch = branch;
        this.activity = editSellerProfileActvity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int branch = this.branch;
        EditSellerProfileActvity editSellerProfileActvity = this.activity;
        // The activity and the tapped view are forwarded unchanged, so the handler can tell which
        // view fired.
        switch (branch) {
            case 0:
                EditSellerProfileActvity.onLocationClicked(editSellerProfileActvity, view);
                return;
            default:
                EditSellerProfileActvity.onMakePrivateClicked(editSellerProfileActvity, view);
                return;
        }
    }
}
