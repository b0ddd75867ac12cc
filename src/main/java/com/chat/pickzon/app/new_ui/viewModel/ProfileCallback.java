/*
 * Delivers the raw ResponseBody of ClipViewModel.getProfileData to the supplied LiveData. The body
 * is posted for any HTTP status, and a transport failure is logged under VideoError without
 * posting.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Callback for getProfileData API call.
 */
public final class ProfileCallback implements Callback<ResponseBody> {
    final MutableLiveData<ResponseBody> profileResponse;

    public ProfileCallback(MutableLiveData<ResponseBody> profileResponse) {
        this.profileResponse = profileResponse;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(response, "response");
        // The posted ResponseBody is a one-shot stream, readable once by whichever observer
        // consumes it; it is null for a non-2xx status.
        profileResponse.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        Intrinsics.checkNotNullParameter(call, "call");
        Intrinsics.checkNotNullParameter(t, "t");
        Log.d("VideoError", "......" + t);
    }
}
