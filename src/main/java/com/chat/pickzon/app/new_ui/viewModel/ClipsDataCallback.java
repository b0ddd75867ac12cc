/*
 * Posts the result of ClipViewModel.getClipsData into the LiveData given to the constructor.
 * onResponse writes the body for any status. onFailure only checks its arguments, so a transport
 * failure leaves the LiveData as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import app.model3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getClipsData API call.
 */
public final class ClipsDataCallback implements Callback<ApiResponse> {
    final MutableLiveData<ApiResponse> clipsResponse;

    public ClipsDataCallback(MutableLiveData<ApiResponse> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // body() is null for a non-2xx status, so that case reaches observers as null.
        clipsResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
