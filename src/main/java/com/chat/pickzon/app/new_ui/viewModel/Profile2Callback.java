/*
 * Posts the FeedResponse from ClipViewModel.getProfileData2 into the constructor's LiveData.
 * onResponse writes the body whatever the status. onFailure checks its arguments and leaves the
 * LiveData as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.FeedResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getProfileData2 API call.
 */
public final class Profile2Callback implements Callback<FeedResponse> {
    final MutableLiveData<FeedResponse> profileResponse;

    public Profile2Callback(MutableLiveData<FeedResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // For a non-2xx status body() is null, which is what observers then receive.
        profileResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<FeedResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
