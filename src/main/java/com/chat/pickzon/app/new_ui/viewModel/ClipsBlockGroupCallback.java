/*
 * Hands the body of each MallSuggestionsHint reply to a LiveData without checking the status, and
 * logs transport failures under VideoError.
 */
package com.chat.pickzon.app.new_ui.viewModel;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.chat.model2.MallSuggestionsHint;

public final class ClipsBlockGroupCallback implements Callback<MallSuggestionsHint> {

    final MutableLiveData<MallSuggestionsHint> clipsBlockResponse;

    public ClipsBlockGroupCallback(MutableLiveData<MallSuggestionsHint> clipsBlockResponse) {
        this.clipsBlockResponse = clipsBlockResponse;
    }

    @Override
    public void onResponse(@NonNull Call<MallSuggestionsHint> call, @NonNull Response<MallSuggestionsHint> response) {
        // A reply outside 200 to 299 has a null body in Retrofit, so observers see null for it.
        clipsBlockResponse.setValue(response.body());
    }

    @Override
    public void onFailure(@NonNull Call<MallSuggestionsHint> call, @NonNull Throwable t) {
        // The LiveData is not updated on failure, so only the log records it.
        Log.e("VideoError", "......" + t);
    }
}
