/*
 * Passes the reply to a seller profile creation request into the LiveData that createSellerProfile
 * returned to its caller.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.SellerMessage;

public final class CreateSellerProfileCallback implements Callback<SellerMessage> {

    final MutableLiveData<SellerMessage> sellerProfileResponse;

    public CreateSellerProfileCallback(MutableLiveData<SellerMessage> sellerProfileResponse) {
        this.sellerProfileResponse=sellerProfileResponse;
    }

    @Override
    public void onResponse(Call<SellerMessage> call, Response<SellerMessage> response) {

        // setValue must run on the Android main thread, which is where Retrofit delivers callbacks
        // by default on Android; null bodies are dropped.
        if ((response!=null?response.body():null)!=null) {

            sellerProfileResponse.setValue(response.body());

        }
    }

    @Override
    public void onFailure(Call<SellerMessage> call, Throwable t) {

    }
}
