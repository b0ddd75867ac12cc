/*
 * Writes the result of ClipViewModel.seenClips into the supplied LiveData. onResponse posts the
 * body for any HTTP status; onFailure checks its arguments and posts nothing, leaving the current
 * value in place.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for seenClips API call.
 */
public final class SeenClipsCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveVideoStatus;

    public SeenClipsCallback(MutableLiveData<ErrorResponse> liveVideoStatus) {
        this.liveVideoStatus = liveVideoStatus;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-2xx status makes body() null, so observers receive null in that case.
        liveVideoStatus.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
