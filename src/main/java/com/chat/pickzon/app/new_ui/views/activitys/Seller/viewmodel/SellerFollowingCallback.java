/*
 * Publishes one page of a seller's following list, requested by getSellerFollowwing with a user
 * id, a page and a page size, into that request's LiveData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.FollowerResponse;

public final class SellerFollowingCallback implements Callback<FollowerResponse> {


    final MutableLiveData<FollowerResponse> followUnfollowResp;

    public SellerFollowingCallback(MutableLiveData<FollowerResponse> followUnfollowResp) {
        this.followUnfollowResp=followUnfollowResp;
    }

    @Override
    public void onResponse(Call<FollowerResponse> call, Response<FollowerResponse> response) {

        // An error response with no body posts nothing, but a network failure posts null, so
        // observers must treat null as a failed load.
        if ((response!=null?response.body():null)!=null) {

            followUnfollowResp.setValue(response.body());

        }

    }

    /**
     * Failures post null, so observers stop waiting.
     */
    @Override
    public void onFailure(Call<FollowerResponse> call, Throwable t) {

        followUnfollowResp.setValue(null);

    }
}
