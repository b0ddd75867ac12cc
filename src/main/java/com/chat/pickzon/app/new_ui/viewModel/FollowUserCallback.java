/*
 * Relays the result of ClipViewModel.followUser to the supplied LiveData. The body is posted for
 * any HTTP status, and is null when the status is not 2xx. A transport failure is logged and not
 * posted.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for followUser API call.
 */
public final class FollowUserCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> clipsResponse;

    public FollowUserCallback(MutableLiveData<ErrorResponse> clipsResponse) {
        this.clipsResponse = clipsResponse;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        clipsResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        // This log line is the only trace of a transport failure; observers are not called.
        Log.d("VideoError", "......" + t);
    }
}
