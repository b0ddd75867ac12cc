/*
 * Posts the hashtag result of ClipViewModel.getHashTagList into the supplied LiveData as a plain
 * Object. The body is written for any HTTP status; a transport failure is logged under VideoError
 * and not posted.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getHashTagList API call.
 */
public final class HashTagCallback implements Callback<Object> {
    final MutableLiveData<Object> tagResponse;

    public HashTagCallback(MutableLiveData<Object> tagResponse) {
        this.tagResponse = tagResponse;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The value is whatever Retrofit's converter produced, or null for a non-2xx status.
        tagResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.d("VideoError", "......" + t);
    }
}
