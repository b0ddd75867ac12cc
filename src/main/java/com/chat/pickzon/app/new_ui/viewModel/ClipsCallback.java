package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import app.model3.ApiResponse;

import ii.b_2;
import ii.d_2;
import ii.n_2;

/**
 * Delivers one page of clips to the LiveData returned by getClipsData.
 */
public final class ClipsCallback implements d_2<ApiResponse> {
    final MutableLiveData<ApiResponse> liveData;

    public ClipsCallback(MutableLiveData<ApiResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(b_2<ApiResponse> call, n_2<ApiResponse> response) {
        // A null response.b is published too, so observers must handle it.
        liveData.setValue(response.b);
    }

    @Override
    public void onFailure(b_2<ApiResponse> call, Throwable t) {
        // No value is set when the request fails.
        Log.d("VideoError", "......" + t);
    }
}
