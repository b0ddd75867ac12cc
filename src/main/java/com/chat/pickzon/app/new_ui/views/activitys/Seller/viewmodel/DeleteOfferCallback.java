/*
 * Carries the reply to an offer deletion, started by deletOffer, into the LiveData that method
 * returned; the field followUnfollowResp holds that LiveData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.SellerOfferResponse;

public final class DeleteOfferCallback implements Callback<SellerOfferResponse> {


    final MutableLiveData<SellerOfferResponse> followUnfollowResp;

    public DeleteOfferCallback(MutableLiveData<SellerOfferResponse> followUnfollowResp) {
        this.followUnfollowResp=followUnfollowResp;
    }

    @Override
    public void onResponse(Call<SellerOfferResponse> call, Response<SellerOfferResponse> response) {

        // A null response or body publishes nothing, and a network failure also publishes nothing,
        // so observers get no update.
        if ((response!=null?response.body():null)!=null) {

            followUnfollowResp.setValue(response.body());

        }
    }

    @Override
    public void onFailure(Call<SellerOfferResponse> call, Throwable t) {

    }
}
