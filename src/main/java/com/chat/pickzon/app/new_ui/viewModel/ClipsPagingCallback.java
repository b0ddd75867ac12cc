/*
 * Carries the page fetched by ClipViewModel.getClipsDataPaging into the supplied LiveData. A
 * response of any status is posted as its body; a transport failure posts nothing and keeps the
 * previous value.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import app.model3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getClipsDataPaging API call.
 */
public final class ClipsPagingCallback implements Callback<ApiResponse> {
    final MutableLiveData<ApiResponse> clipsResponse;

    public ClipsPagingCallback(MutableLiveData<ApiResponse> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // setValue must run on the main thread, which holds when Retrofit delivers callbacks
        // there, as it does by default on Android.
        clipsResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
