/*
 * Passes a LiveData value to one of the two result handlers in CreateSellerOfferActivity, chosen
 * by the type fixed at construction. Type 0 casts the value to OfferResponse for the combo offer
 * popup. Any other type casts it to ProductListModel for the product popup, so the type must match
 * the LiveData being observed or the cast throws.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller;

import androidx.lifecycle.Observer;

import com.chat.pickzon.app.new_ui.model_class.OfferResponse;

import app.model4.ProductListModel;

public final class ResultObserver implements Observer {

    // 0: seller offer list, anything else: product list
    public final int type;
   public final CreateSellerOfferActivity activity;
   
    public ResultObserver(CreateSellerOfferActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }
    @Override
    public final void onChanged(Object it) {
        int type = this.type;
        CreateSellerOfferActivity activity = this.activity;
        switch (type) {
            case 0:
                CreateSellerOfferActivity.onSellerOffersResult(activity, (OfferResponse)it);
                break;
            default:
                CreateSellerOfferActivity.onProductListResult(activity, (ProductListModel)it);
                break;
        }
    }

}
