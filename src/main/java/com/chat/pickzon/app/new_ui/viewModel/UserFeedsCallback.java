/*
 * Passes the LegacyFeedResponse from ClipViewModel.getUserFeedsVideoLisitng into the LiveData
 * given at construction. onResponse posts the parsed body whatever the status, and onFailure
 * routes the throwable to OutlinedExpressions.logCallFailure.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getUserFeedsVideoLisitng API call.
 */
public final class UserFeedsCallback implements Callback<LegacyFeedResponse> {
    final MutableLiveData<LegacyFeedResponse> profileResponse;

    public UserFeedsCallback(MutableLiveData<LegacyFeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    /**
     * Failures go to OutlinedExpressions.logCallFailure and post nothing to the LiveData.
     */
    @Override
    public void onFailure(Call<LegacyFeedResponse> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // An HTTP error arrives as null, because Retrofit leaves body() null for a non-2xx status;
        // a transport failure posts no value.
        profileResponse.setValue(response.body());
    }
}
