/*
 * Delivers the result of ClipViewModel2.postClipS3url to the LiveData that method returned.
 * onResponse stores the parsed ErrorResponse. onFailure only logs under "VideoError", so a failed
 * upload notice never reaches observers.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PostClipS3Callback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public PostClipS3Callback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        // response.body() is published unchanged, including null.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        Log.d("VideoError", "......" + t);
    }
}
