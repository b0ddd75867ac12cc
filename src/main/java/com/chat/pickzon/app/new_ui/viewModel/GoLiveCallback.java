/*
 * Posts the FeedResponse from ClipViewModel.getGoLiveData into the LiveData held in the field. A
 * response of any status is written as its body, null for a non-2xx status. onFailure posts
 * nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.FeedResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getGoLiveData API call.
 */
public final class GoLiveCallback implements Callback<FeedResponse> {
    final MutableLiveData<FeedResponse> profileResponse;

    public GoLiveCallback(MutableLiveData<FeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Observers therefore see null for an HTTP error and no call at all for a transport
        // failure.
        profileResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<FeedResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
