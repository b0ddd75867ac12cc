/*
 * Turns the asynchronous Retrofit block-clip call from ClipViewModel2 into a LiveData update.
 * onResponse writes the parsed ErrorResponse into the LiveData that the view model returned.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.chat.pickzon.app.new_ui.model_class.ErrorResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class BlockUserCallback implements Callback<ErrorResponse> {
    final MutableLiveData<ErrorResponse> liveData;

    public BlockUserCallback(MutableLiveData<ErrorResponse> liveData) {
        this.liveData = liveData;
    }

    @Override
    public void onResponse(Call<ErrorResponse> call, Response<ErrorResponse> response) {
        // response.body() is set as is, even when it is null.
        liveData.setValue(response.body());
    }

    @Override
    public void onFailure(Call<ErrorResponse> call, Throwable t) {
        // Only a debug log is written here. After a network or parsing failure the LiveData gets
        // no value, so observers are never called.
        Log.d("VideoError", "......" + t);
    }
}
