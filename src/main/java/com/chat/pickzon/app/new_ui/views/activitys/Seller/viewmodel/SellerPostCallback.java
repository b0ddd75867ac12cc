/*
 * Publishes a page of a seller's wall posts, requested by getSellerPostData with a sold flag and
 * paging values, into the LiveData that method returned.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.SellerWallPostResponse;

public final class SellerPostCallback implements Callback<SellerWallPostResponse> {

    final MutableLiveData<SellerWallPostResponse> sellerPostResponse;

    public SellerPostCallback(MutableLiveData<SellerWallPostResponse> sellerPostResponse) {
        this.sellerPostResponse=sellerPostResponse;
    }

    @Override
    public void onResponse(Call<SellerWallPostResponse> call, Response<SellerWallPostResponse> response) {

        // A null response or body is skipped and onFailure is empty, so a failed page load leaves
        // observers with no value.
        if ((response!=null?response.body():null)!=null) {

            sellerPostResponse.setValue(response.body());

        }

    }

    @Override
    public void onFailure(Call<SellerWallPostResponse> call, Throwable t) {
    }
}
