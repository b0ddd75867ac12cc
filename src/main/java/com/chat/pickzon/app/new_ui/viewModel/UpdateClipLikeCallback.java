/*
 * Relays the like-update result of ClipViewModel.updateClipLike to the supplied LiveData. The body
 * is posted for any HTTP status; a transport failure is logged under VideoError and not posted.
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
 * Callback for updateClipLike API call.
 */
public final class UpdateClipLikeCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> clipsResponse;

    public UpdateClipLikeCallback(MutableLiveData<ErrorResponse> clipsResponse) {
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
        // Observers get no call for a transport failure; this log line is its only trace.
        Log.d("VideoError", "......" + t);
    }
}
