/*
 * Publishes one page of a user's offer listing, fetched by getOfferListing, into the LiveData
 * returned for that page request.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.SellerOfferResponse;

public final class OfferListingCallback implements Callback<SellerOfferResponse> {

    final MutableLiveData<SellerOfferResponse> productResponse;

    public OfferListingCallback(MutableLiveData<SellerOfferResponse> productResponse) {

        this.productResponse=productResponse;
    }
    public void onResponse(Call<SellerOfferResponse> call, Response<SellerOfferResponse> response) {

        // Each page request has its own LiveData, so this value replaces nothing older; a null
        // body or a failure publishes nothing.
        if ((response!=null?response.body():null)!=null) {

            productResponse.setValue(response.body());
        }

    }

    public void onFailure(Call<SellerOfferResponse> call, Throwable t) {
    }
}
