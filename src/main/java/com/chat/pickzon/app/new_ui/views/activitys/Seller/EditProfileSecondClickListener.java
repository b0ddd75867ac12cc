/*
 * Sends a View click to one of two static handlers on EditSellerProfileActvity, picked by the
 * branch fixed at construction. The held activity and the clicked view are passed straight
 * through.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.view.View;

/**
 * Routes clicks by branch. 0 opens the category dialog, and any other value goes to the
 * submit handler.
 */
public final class EditProfileSecondClickListener implements View.OnClickListener {
    /**
     * Final and set once, so a given listener object always routes to the same handler for its
     * whole life.
     */
    public final int branch;
    public final EditSellerProfileActvity activity;

    public EditProfileSecondClickListener(EditSellerProfileActvity editSellerProfileActvity, int branch) {
        this.branch = branch;
        this.activity = editSellerProfileActvity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int branch = this.branch;
        EditSellerProfileActvity editSellerProfileActvity = this.activity;
        // Any branch value other than 0 reaches onSubmitClicked, so a wrong number submits instead
        // of being ignored.
        switch (branch) {
            case 0:
                EditSellerProfileActvity.onCategoryClicked(editSellerProfileActvity, view);
                return;
            default:
                EditSellerProfileActvity.onSubmitClicked(editSellerProfileActvity, view);
                return;
        }
    }
}
