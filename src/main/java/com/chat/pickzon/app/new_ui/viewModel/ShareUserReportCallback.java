/*
 * Posts the raw ResponseBody of ClipViewModel.shareUserReport into the LiveData given at
 * construction. onResponse writes it for any status; onFailure only checks its arguments.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for shareUserReport API call.
 */
public final class ShareUserReportCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> reportWallPost;

    public ShareUserReportCallback(MutableLiveData<ResponseBody> reportWallPost) {
        this.reportWallPost = reportWallPost;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The posted body is a one-shot stream and is null for a non-2xx status; the error text
        // stays in errorBody and is not passed on.
        reportWallPost.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
