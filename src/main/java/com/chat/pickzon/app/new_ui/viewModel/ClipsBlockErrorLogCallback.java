/*
 * Publishes the body of every ErrorResponse reply to a LiveData, whatever its status, and logs
 * transport failures under the tag VideoError.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ClipsBlockErrorLogCallback implements Callback<ErrorResponse> {

    final MutableLiveData<ErrorResponse> clipsBlockResponse;

    public ClipsBlockErrorLogCallback(MutableLiveData<ErrorResponse> clipsBlockResponse) {
        this.clipsBlockResponse = clipsBlockResponse;
    }

    @Override
    public void onResponse(@NonNull Call<ErrorResponse> call, @NonNull Response<ErrorResponse> response) {
        // Retrofit gives a null body for non-2xx replies, so observers receive null for those.
        clipsBlockResponse.setValue(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<ErrorResponse> call, @NonNull Throwable t) {
        // Nothing is published here, so observers keep the previous value after a transport
        // failure.
        Log.e("VideoError", "......" + t);
    }
}
