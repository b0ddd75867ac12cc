/*
 * Turns one View click into a call to one of two static handlers on CreateSellerOfferActivity. The
 * branch number passed to the constructor picks the handler, so one listener class can serve two
 * buttons.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import android.view.View;

public final class CreateOfferClickListener implements View.OnClickListener {
    public final int branch;
    public final CreateSellerOfferActivity activity;

    public CreateOfferClickListener(CreateSellerOfferActivity createSellerOfferActivity, int branch) {
        this.branch = branch;
        this.activity = createSellerOfferActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int branch = this.branch;
        CreateSellerOfferActivity createSellerOfferActivity = this.activity;
        // Branch 0 calls onBackClick. Every other value, not just 1, falls to onProductNameClick,
        // so an unexpected branch number still runs the product-name handler rather than doing
        // nothing.
        switch (branch) {
            case 0:
                CreateSellerOfferActivity.onBackClick(createSellerOfferActivity, view);
                return;
            default:
                CreateSellerOfferActivity.onProductNameClick(createSellerOfferActivity, view);
                return;
        }
    }
}
