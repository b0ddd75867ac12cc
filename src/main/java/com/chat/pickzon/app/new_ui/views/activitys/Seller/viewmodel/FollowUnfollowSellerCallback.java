/*
 * Delivers the server's reply to a follow or unfollow request, issued by followUnfollowSeller with
 * a seller id and an action, into that request's LiveData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.SellerMessage;

public final class FollowUnfollowSellerCallback implements Callback<SellerMessage> {


    final MutableLiveData<SellerMessage> followUnfollowResp;

    public FollowUnfollowSellerCallback(MutableLiveData<SellerMessage> followUnfollowResp) {
        this.followUnfollowResp=followUnfollowResp;
    }

    @Override
    public void onResponse(Call<SellerMessage> call, Response<SellerMessage> response) {

        // Only non-null bodies reach observers; error responses and failures leave the LiveData
        // unset.
        if ((response!=null?response.body():null)!=null) {

            followUnfollowResp.setValue(response.body());

        }

    }

    @Override
    public void onFailure(Call<SellerMessage> call, Throwable t) {

    }
}
