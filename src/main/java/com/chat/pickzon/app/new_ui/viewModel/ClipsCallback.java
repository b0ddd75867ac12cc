/*
 * Carries a page of clips from ClipViewModel2.getClipsData into its LiveData. onResponse stores
 * the parsed ApiResponse. onFailure writes only a "VideoError" debug log, so a failed request
 * leaves the LiveData without a value.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.model3.ApiResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsCallback implements Callback<ApiResponse> {
    final MutableLiveData<ApiResponse> liveData;

    public ClipsCallback(MutableLiveData<ApiResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {
        // A null response.body() is published too, so observers must handle it.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ApiResponse> call, Throwable t) {
        Log.d("VideoError", "......" + t);
    }
}
