/*
 * Hands the result of ClipViewModel.stopLiveVideo to the LiveData that method created empty.
 * onResponse posts the body for any HTTP status; onFailure posts nothing, so that LiveData may
 * never get a value.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for stopLiveVideo API call.
 */
public final class StopLiveVideoCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveVideoStatus;

    public StopLiveVideoCallback(MutableLiveData<ErrorResponse> liveVideoStatus) {
        this.liveVideoStatus = liveVideoStatus;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // Null is posted for a non-2xx status, since body() is null then.
        liveVideoStatus.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
