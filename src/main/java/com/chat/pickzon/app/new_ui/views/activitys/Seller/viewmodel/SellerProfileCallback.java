/*
 * Hands the seller profile fetched by getSellerProfile for a user id to the LiveData that method
 * returned.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.model.SellerProfileModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SellerProfileCallback implements Callback<SellerProfileModel> {

    final MutableLiveData<SellerProfileModel> profileResponse;

    public SellerProfileCallback(MutableLiveData<SellerProfileModel> profileResponse) {

        this.profileResponse=profileResponse;
    }
    public void onResponse(Call<SellerProfileModel> call, Response<SellerProfileModel> response) {

        // Nothing is published when the body is null or the request fails, so observers only ever
        // receive a loaded profile.
        if ((response!=null?response.body():null)!=null) {

            profileResponse.setValue(response.body());
        }

    }

    public void onFailure(Call<SellerProfileModel> call, Throwable t) {
    }
}
