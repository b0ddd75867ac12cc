package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.OutlinedExpressions;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for deleteClipFromProfile API call.
 */
public final class DeleteClipCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> profileResponse;

    public DeleteClipCallback(MutableLiveData<ErrorResponse> profileResponse) {
        this.profileResponse = profileResponse;
    }

    /**
     * Only onResponse posts to the LiveData. A transport failure goes to OutlinedExpressions.logCallFailure and leaves the
     * LiveData's current value in place.
     */
    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        OutlinedExpressions.logCallFailure(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        profileResponse.setValue(response.body());
    }
}
