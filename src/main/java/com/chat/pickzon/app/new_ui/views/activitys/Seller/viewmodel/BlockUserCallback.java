/*
 * Delivers the reply to a block or unblock request, started by blockUnblockSellerUser, to the
 * MutableLiveData that method returned; each request gets its own instance.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.SellerMessage;

public final class BlockUserCallback implements Callback<SellerMessage> {


    final MutableLiveData<SellerMessage> blockUserResponse;

    public BlockUserCallback(MutableLiveData<SellerMessage> blockUserResponse) {
        this.blockUserResponse=blockUserResponse;
    }

    @Override
    public void onResponse(Call<SellerMessage> call, Response<SellerMessage> response) {

        // Only a non-null body is published; an error response with no body leaves the LiveData
        // without a value.
        if ((response!=null?response.body():null)!=null) {

            blockUserResponse.setValue(response.body());
        }

    }

    @Override
    public void onFailure(Call<SellerMessage> call, Throwable t) {

    }
}
