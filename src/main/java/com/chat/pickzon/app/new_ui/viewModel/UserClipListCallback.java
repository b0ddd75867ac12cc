/*
 * Posts the ApiResponse from ClipViewModel.getUsercliplist into the constructor's LiveData.
 * onResponse writes the body whatever the status; onFailure checks its arguments and posts
 * nothing, without logging.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import app.model3.ApiResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getUsercliplist API call.
 */
public final class UserClipListCallback implements Callback<ApiResponse> {
    final MutableLiveData<ApiResponse> reportWallPost;

    public UserClipListCallback(MutableLiveData<ApiResponse> reportWallPost) {
        this.reportWallPost = reportWallPost;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Observers see null when the status is not 2xx, because body() is null then.
        reportWallPost.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
