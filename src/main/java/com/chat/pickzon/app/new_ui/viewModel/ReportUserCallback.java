/*
 * Passes the outcome of ClipViewModel2.reportUserClip to its LiveData. onResponse stores the
 * parsed ErrorResponse. onFailure only writes a "VideoError" debug log, so on failure the observer
 * receives nothing.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ReportUserCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public ReportUserCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        Log.d("VideoError", "......" + t);
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        // response.body() is published as is, even when null.
        liveData.setValue(response.body());
    }
}
