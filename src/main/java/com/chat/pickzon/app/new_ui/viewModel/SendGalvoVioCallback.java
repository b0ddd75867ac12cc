/*
 * Passes the raw ResponseBody from ClipViewModel.sendclipcomment to the supplied LiveData. The
 * body is posted for any HTTP status; a transport failure posts nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for sendclipcomment API call.
 */
public final class SendGalvoVioCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> reportWallPost;

    public SendGalvoVioCallback(MutableLiveData<ResponseBody> reportWallPost) {
        this.reportWallPost = reportWallPost;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The ResponseBody can be read once; it is null for a non-2xx status.
        reportWallPost.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
    }
}
