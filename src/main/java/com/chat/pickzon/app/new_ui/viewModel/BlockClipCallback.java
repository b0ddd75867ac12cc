/*
 * Receives the result of the block request that ClipViewModel.blockUserClip enqueues and writes it
 * into the LiveData that method returned. That LiveData, passed in through the constructor, is the
 * only state; onResponse sets it and onFailure leaves it as it was.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for blockUserClip API call.
 */
public final class BlockClipCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> clipsBlockResponse;

    public BlockClipCallback(MutableLiveData<ErrorResponse> clipsBlockResponse) {
        this.clipsBlockResponse = clipsBlockResponse;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // A non-2xx status makes Retrofit's body() null, so an HTTP error reaches observers as
        // null.
        clipsBlockResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
