/*
 * Forwards clicks on a SellerProfileActivity to one of two static handlers, chosen by a code fixed
 * at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class SellerProfileHeaderClick implements View.OnClickListener {
    public final SellerProfileActivity activity;
    public final int type;

    public SellerProfileHeaderClick(SellerProfileActivity sellerProfileActivity, int i) {
        this.type = i;
        this.activity = sellerProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        SellerProfileActivity sellerProfileActivity = this.activity;
        // Code 0 calls onFollowClick, and every other value calls onMenuClick, passing the clicked
        // view in both cases.
        switch (i) {
            case 0:
                SellerProfileActivity.onFollowClick(sellerProfileActivity, view);
                break;
            default:
                SellerProfileActivity.onMenuClick(sellerProfileActivity, view);
                break;
        }
    }
}
