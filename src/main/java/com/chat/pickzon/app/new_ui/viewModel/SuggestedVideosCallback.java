/*
 * Writes the LegacyFeedResponse from ClipViewModel.getsuggestedVideos into the supplied LiveData,
 * which starts with no value. onResponse posts the body whatever the status; a transport failure
 * posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.LegacyFeedResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getsuggestedVideos API call.
 */
public final class SuggestedVideosCallback implements Callback<LegacyFeedResponse> {
    final MutableLiveData<LegacyFeedResponse> clipsResponse;

    public SuggestedVideosCallback(MutableLiveData<LegacyFeedResponse> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(Call<LegacyFeedResponse> call, Response<LegacyFeedResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // For a non-2xx status observers get null here, and for a transport failure they get no
        // call at all.
        clipsResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<LegacyFeedResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
