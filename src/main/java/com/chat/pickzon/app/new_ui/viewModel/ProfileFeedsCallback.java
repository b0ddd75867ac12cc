/*
 * Posts the LegacyFeedResponse from ClipViewModel.getUserProfileFeeds into the LiveData held in
 * the field. A response of any status is written as its body; onFailure only checks its arguments
 * and posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getUserProfileFeeds API call.
 */
public final class ProfileFeedsCallback implements Callback<LegacyFeedResponse> {
    final MutableLiveData<LegacyFeedResponse> profileResponse;

    public ProfileFeedsCallback(MutableLiveData<LegacyFeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Retrofit leaves body() null for a non-2xx status, so observers see null for an HTTP
        // error.
        profileResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<LegacyFeedResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
