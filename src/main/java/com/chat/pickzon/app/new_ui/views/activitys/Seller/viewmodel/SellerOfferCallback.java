/*
 * Delivers the offer data fetched by getSellerOffer, a request with no arguments, to the LiveData
 * that method returned to its caller.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.OfferResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SellerOfferCallback implements Callback<OfferResponse> {
    final MutableLiveData<OfferResponse> offerProductResponse;

    public SellerOfferCallback(MutableLiveData<OfferResponse> offerProductResponse) {
        this.offerProductResponse=offerProductResponse;
    }

    @Override
    public void onResponse(Call<OfferResponse> call, Response<OfferResponse> response) {

        // Only a non-null body is set; error responses and network failures leave the LiveData
        // with no value, so observers are not called.
        if ((response!=null?response.body():null)!=null) {

            offerProductResponse.setValue(response.body());
        }

    }

    @Override
    public void onFailure(Call<OfferResponse> call, Throwable t) {

    }
}
