/*
 * Publishes the offer products found by the filtered search in getUserListingOffer into the
 * LiveData returned for that search.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.CreateOfferModel;

public final class UserListingOfferCallback implements Callback<CreateOfferModel> {

    final MutableLiveData<CreateOfferModel> productResponse;

    public UserListingOfferCallback(MutableLiveData<CreateOfferModel> productResponse) {
        this.productResponse=productResponse;

    }

    @Override
    public void onResponse(Call<CreateOfferModel> call, Response<CreateOfferModel> response) {

        // Only a non-null body is published; empty error responses and network failures publish
        // nothing, leaving the LiveData without a value.
        if ((response!=null?response.body():null)!=null) {

            productResponse.setValue(response.body());

        }
    }

    @Override
    public void onFailure(Call<CreateOfferModel> call, Throwable t) {

    }
}
