/*
 * Publishes each BaseResponseNew reply's body to a LiveData with no status check, and logs
 * transport failures under the tag VideoError.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.chat.model2.BaseResponseNew;

public final class ClipsBlockLoggingCallback implements Callback<BaseResponseNew> {

    final MutableLiveData<BaseResponseNew> clipsBlockResponse;

    public ClipsBlockLoggingCallback(MutableLiveData<BaseResponseNew> clipsBlockResponse) {
        this.clipsBlockResponse = clipsBlockResponse;
    }

    @Override
    public void onResponse(@NonNull Call<BaseResponseNew> call, @NonNull Response<BaseResponseNew> response) {
        // For a status such as 500 the body is null, so observers get null rather than an error.
        clipsBlockResponse.setValue(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<BaseResponseNew> call, @NonNull Throwable t) {
        // On failure the LiveData keeps its prior value, and only this log shows the failure.
        Log.e("VideoError", "......" + t);
    }
}
