/*
 * Publishes the server's reply to an offer creation request into the LiveData returned by
 * createProductOffer; one instance serves one request.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.CreateOfferModel;

public final class CreateProductOfferCallback implements Callback<CreateOfferModel> {

    final MutableLiveData<CreateOfferModel> productResponse;

    public CreateProductOfferCallback(MutableLiveData<CreateOfferModel> productResponse) {
        this.productResponse=productResponse;
    }

    @Override
    public void onResponse(Call<CreateOfferModel> call, Response<CreateOfferModel> response) {

        // Only a non-null body is published; on an error response or a network failure, observers
        // receive nothing.
        if ((response!=null?response.body():null)!=null) {

            productResponse.setValue(response.body());

        }

    }

    @Override
    public void onFailure(Call<CreateOfferModel> call, Throwable t) {

    }
}
