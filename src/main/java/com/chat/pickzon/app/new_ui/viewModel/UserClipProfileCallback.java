/*
 * Delivers the ApiResponse from ClipViewModel.getUserClipProfile to the supplied LiveData.
 * onResponse writes the body for any HTTP status; onFailure hands the throwable to
 * OutlinedExpressions.logCallFailure instead of posting.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import app.model3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getUserClipProfile API call.
 */
public final class UserClipProfileCallback implements Callback<ApiResponse> {
    final MutableLiveData<ApiResponse> profileResponse;

    public UserClipProfileCallback(MutableLiveData<ApiResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    /**
     * A transport failure goes to OutlinedExpressions.logCallFailure and posts nothing. Observers see only values set in
     * onResponse.
     */
    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-2xx status posts null here, since body() is null; the error body is not read.
        profileResponse.setValue(response.body());
    }
}
