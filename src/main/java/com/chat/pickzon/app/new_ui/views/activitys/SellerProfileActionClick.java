/*
 * Forwards clicks on a SellerProfileActivity to one of two static handlers, chosen by a code fixed
 * at construction.
 */
package com.chat.pickzon.app.new_ui.views.activitys;

import android.view.View;

public final class SellerProfileActionClick implements View.OnClickListener {
    public final SellerProfileActivity activity;
    public final int type;

    public SellerProfileActionClick(SellerProfileActivity sellerProfileActivity, int i) {
        this.type = i;
        this.activity = sellerProfileActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        SellerProfileActivity sellerProfileActivity = this.activity;
        // Code 0 calls onBackClick, and every other value opens the following list, passing the
        // clicked view in both cases.
        switch (i) {
            case 0:
                SellerProfileActivity.onBackClick(sellerProfileActivity, view);
                break;
            default:
                SellerProfileActivity.openFollowingList(sellerProfileActivity, view);
                break;
        }
    }
}
