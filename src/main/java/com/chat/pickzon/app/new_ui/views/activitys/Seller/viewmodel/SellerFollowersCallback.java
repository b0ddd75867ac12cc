/*
 * Publishes one page of a seller's followers, requested by getSellerFollower with a user id, a
 * page and a page size, into that request's LiveData.
 */
package com.chat.pickzon.app.new_ui.views.activitys.Seller.viewmodel;

import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.model4.FollowerResponse;

public final class SellerFollowersCallback implements Callback<FollowerResponse> {


    final MutableLiveData<FollowerResponse> followUnfollowResp;

    public SellerFollowersCallback(MutableLiveData<FollowerResponse> followUnfollowResp) {
        this.followUnfollowResp=followUnfollowResp;
    }

    @Override
    public void onResponse(Call<FollowerResponse> call, Response<FollowerResponse> response) {

        // A null body publishes nothing here, while onFailure publishes null, so observers see
        // null only when the call itself fails.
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
