package com.chat.pickzon.app.new_ui.viewModel;

import androidx.appcompat.widget.n_2;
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
     * Only onResponse posts to the LiveData. A transport failure goes to n_2.v and leaves the
     * LiveData's current value in place.
     */
    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        n_2.v(call, "call", t, "t", "......", t, "VideoError");
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        profileResponse.setValue(response.body());
    }
}
